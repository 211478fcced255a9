/*
 * Robolectric tests that start MainActivity from a sticky battery broadcast and check the started
 * service, the wave's level and the fragments it shows. The other tests build a WaveView directly
 * from an attribute set and check how layout attributes, progress clamping, layout margins, saved
 * state and drawing reach its WaveLayer child and its WaveOverlay. Each test builds its own views
 * through the wave helper, so the tests share only the application object.
 */
package pelrotec.stopovercharging.fullbatterychargealart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pelrotec.stopovercharging.fullbatterychargealart.activities.MainActivity;
import pelrotec.stopovercharging.fullbatterychargealart.services.MyForegroundService;
import pelrotec.stopovercharging.fullbatterychargealart.waveview.WaveView;
import waves.WaveLayer;
import waves.WaveOverlay;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startRunsTheWatchAndShowsLevelAndScreens() {
        // The sticky intent is sent before the activity is built, so level 42 is already waiting
        // when the activity reads the battery state; the wave progress of 42 checked below comes
        // from it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A rotation rebuilds the same screen.
        MainActivity activity = controller.recreate().get();
        // The shadow application records every started service, and the first one recorded after
        // setup and recreation must be the foreground service.
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(42, ((WaveView) activity.findViewById(R.id.wave)).progress);

        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment, including those restored by the recreation, must sit inside the
            // screens container.
            assertEquals(R.id.screens, ((View) fragment.requireView().getParent()).getId());
            shown.add(fragment.getClass().getSimpleName());
        }
        // The exact list, in fragment manager order and with three HelpFragment entries, also
        // fails if recreation adds the screens again on top of the restored ones.
        assertEquals(Arrays.asList("AlarmToneFragment", "BatteryLevelFragment", "RepeatAlarmFragment", "SnoozeAlarmFragment",
                "VolumeFragment", "VibrationFragment", "SilentModeFragment", "StatusFragment", "AlarmOnCallFragment",
                "HelpFragment", "HelpFragment", "HelpFragment"), shown);
    }

    /** A WaveView as a layout with these attribute names and values builds it. */
    private WaveView wave(String... attributes) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // Arguments come in name and value pairs, so an odd count throws on attributes[i + 1].
        for (int i = 0; i < attributes.length; i += 2) {
            // getIdentifier gives 0 for an attribute name the app does not define.
            builder.addAttribute(app.getResources().getIdentifier(attributes[i], "attr", app.getPackageName()), attributes[i + 1]);
        }
        // The activity is only created, not set up, and serves as the view's context.
        return new WaveView(Robolectric.buildActivity(MainActivity.class).get(), builder.build());
    }

    @Test
    public void layoutAttributesReachTheWave() {
        // Values are strings, as they would appear in XML; the wave parses and converts them.
        WaveView view = wave("wave_color", "#ff0000", "wave_back_color", "#0000ff", "wave_progress", "30",
                "wave_size", "1", "wave_density", "3", "wave_speed", "3");
        assertEquals(30, view.progress);
        // Speed, amplitude, density and offset are the values WaveView derives from these
        // attributes, not the raw numbers given.
        assertEquals(0.5f, view.waveDrawable.speed, 0);
        assertEquals(16, view.waveDrawable.amplitude);
        assertEquals(0.05f, view.waveDrawable.density, 0);
        assertEquals(6.4f, view.waveDrawable.offset, 0.001);
        assertEquals(Color.RED, view.waveDrawable.wavePaint.getColor());
        assertEquals(Color.BLUE, view.waveDrawable.backPaint.getColor());
    }

    @Test
    public void progressIsClampedSetsTheMarginAndSurvivesState() {
        WaveView view = wave();
        // The view is measured and laid out at 300 by 400 first, because the margin set by
        // setProgress depends on the height.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 400);
        view.setProgress(150);
        // A progress of 150 is clamped to 100.
        assertEquals(100, view.progress);
        view.setProgress(50);
        // At 50 percent of the 400 px height, the unfilled half, 200 px, becomes the wave layer's
        // top margin.
        assertEquals(200, ((LinearLayout.LayoutParams) view.waveDrawable.getLayoutParams()).topMargin);

        Parcel parcel = Parcel.obtain();
        view.onSaveInstanceState().writeToParcel(parcel, 0);
        // The read position is reset to 0 so that createFromParcel reads what was just written.
        parcel.setDataPosition(0);
        WaveView restored = wave();
        restored.onRestoreInstanceState(WaveView.WaveSavedState.CREATOR.createFromParcel(parcel));
        assertEquals(50, restored.progress);
    }

    @Test
    public void layerDrawsAMovingWaveAndOverlayTheFill() {
        WaveView view = wave("wave_color", "#ff0000", "wave_back_color", "#0000ff");
        WaveLayer layer = view.waveDrawable;
        // The layer is laid out 100 wide and two amplitudes tall.
        layer.layout(0, 0, 100, 2 * layer.amplitude);
        Canvas canvas = new Canvas();
        // Two draws give two frames, each drawing the back path and then the front path, so paths
        // 0 and 1 are frame one and paths 2 and 3 are frame two.
        layer.draw(canvas);
        layer.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(Color.BLUE, drawn.getDrawnPathPaint(0).getColor());
        assertEquals(Color.RED, drawn.getDrawnPathPaint(1).getColor());
        // The front wave's height at x = 0 changes from one frame to the next.
        assertNotEquals(shadowOf(drawn.getDrawnPath(1)).getPoints().get(1).getY(), shadowOf(drawn.getDrawnPath(3)).getPoints().get(1).getY(), 0.01);

        // The overlay is the view's second child.
        WaveOverlay overlay = (WaveOverlay) view.getChildAt(1);
        overlay.layout(0, 0, 100, 50);
        Canvas fill = new Canvas();
        overlay.draw(fill);
        // The first rectangle drawn must cover the whole 100 by 50 overlay in the front wave's
        // color.
        ShadowCanvas.RectPaintHistoryEvent rect = shadowOf(fill).getDrawnRect(0);
        assertEquals(Color.RED, rect.paint.getColor());
        assertEquals(100, rect.rect.width(), 0);
        assertEquals(50, rect.rect.height(), 0);
    }
}
