/*
 * Sets up a simulated device in Robolectric and follows the app's start path: a sticky battery
 * broadcast, a registered default alarm tone, the main screen, then the service built from the
 * intent that MainActivity started. It then prints the foreground notification's title and text
 * and whether an alarm activity was started. It also prints the tree of visible views. Finally it
 * draws the window into a PNG, using native graphics at the configured tall screen size.
 */
package pelrotec.stopovercharging.fullbatterychargealart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;

import pelrotec.stopovercharging.fullbatterychargealart.activities.MainActivity;
import pelrotec.stopovercharging.fullbatterychargealart.services.MyForegroundService;
import pelrotec.stopovercharging.fullbatterychargealart.waveview.WaveView;

/**
 * The README's start command, not part of the test run: plays the device's part (a battery state
 * from -Dlevel and -Dplugged, the default alarm tone, running the service that the app starts),
 * starts MainActivity, prints the screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1800dp-mdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sticky, so the activity and the service, both created later, read this state when they
        // register. Integer.getInteger reads the level and plugged system properties and falls
        // back to 35 and to AC charging when a property is absent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 35))
                .putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged", BatteryManager.BATTERY_PLUGGED_AC)));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo());
        // windowFocusChanged(true) gives the window focus, as on a device, before the screen is
        // drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // Built from the very intent MainActivity started, then created and sent one start
        // command, as the system would do.
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // Idling the main looper lets pending broadcasts and posted work run before the
        // notification and started activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE) + " / " + notification.extras.get(Notification.EXTRA_TEXT));
        Intent alarm = shadowOf(app).getNextStartedActivity();
        System.out.println("alarm started: " + (alarm != null));
        print(activity.getWindow().getDecorView(), "");

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The target folder must already exist,
        // because FileOutputStream does not create folders.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    private static void print(View view, String indent) {
        // isShown is false for a hidden view and for any view under a hidden parent, so the whole
        // hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // A view with no positive ID prints only its class name. A view with an ID prints its
        // resource entry name first, for example level followed by the class.
        String line = indent + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + " " : "") + view.getClass().getSimpleName();
        // These checks are not exclusive. A CompoundButton is also a TextView, so a switch or
        // radio button prints both its checked state and its text.
        if (view instanceof CompoundButton) {
            line += " checked=" + ((CompoundButton) view).isChecked();
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ProgressBar) {
            line += " progress=" + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        }
        if (view instanceof WaveView) {
            // WaveView's progress is read straight from its field.
            line += " progress=" + ((WaveView) view).progress;
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
