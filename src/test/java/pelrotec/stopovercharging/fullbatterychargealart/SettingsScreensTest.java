/*
 * Checks each settings screen inside a started MainActivity. For each it checks what the screen
 * shows from mPref or the audio service, and what a click or a seek-bar release writes back. It
 * also checks that a fresh start shows the saved value again. Restoring is tested by calling start
 * a second time, which builds a new activity that reads the same preferences. The last tests cover
 * the help images, the package name of the resources and the error raised when a layout lacks a
 * required view.
 */
package pelrotec.stopovercharging.fullbatterychargealart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.prefs;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.screen;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.start;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.alarm.AlarmOnCallFragment;
import app.alarm.BatteryLevelFragment;
import app.alarm.HelpFragment;
import app.alarm.RepeatAlarmFragment;
import app.alarm.SilentModeFragment;
import app.alarm.SnoozeAlarmFragment;
import app.alarm.StatusFragment;
import app.alarm.VibrationFragment;
import app.alarm.VolumeFragment;
import app.util.PackageUtils;
import pelrotec.stopovercharging.fullbatterychargealart.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * setProgress alone does not call onStopTrackingTouch, so the release callback is invoked by
     * hand, as lifting a finger would do.
     */
    private static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void batteryLevelIsChosenDraggedAndRestored() {
        MainActivity activity = start();
        TextView label = view(activity, BatteryLevelFragment.class, R.id.level);
        SeekBar bar = view(activity, BatteryLevelFragment.class, R.id.sbLevel);
        // Nothing is saved yet, so these are the screen's defaults.
        assertEquals("100%", label.getText().toString());
        assertEquals(100, bar.getProgress());

        // The two radio buttons write 0 for do not notify and 1 for notify me, not a percent.
        view(activity, BatteryLevelFragment.class, R.id.donot_notify).performClick();
        assertEquals(0, prefs().getInt("level_battery", -1));
        view(activity, BatteryLevelFragment.class, R.id.notify_me).performClick();
        assertEquals(1, prefs().getInt("level_battery", -1));

        release(bar, 80);
        // After a release the label has a space before the percent sign. A fresh start shows none,
        // as the following asserts check.
        assertEquals("80 %", label.getText().toString());
        assertEquals(80, prefs().getInt("level_battery", -1));

        activity = start();
        assertEquals("80%", ((TextView) view(activity, BatteryLevelFragment.class, R.id.level)).getText().toString());
        assertEquals(80, ((SeekBar) view(activity, BatteryLevelFragment.class, R.id.sbLevel)).getProgress());
    }

    @Test
    public void batteryLevelRules() {
        // A saved 0 is the do-not-notify value, so the screen starts with the bar hidden.
        prefs().edit().putInt("level_battery", 0).commit();
        MainActivity activity = start();
        SeekBar bar = view(activity, BatteryLevelFragment.class, R.id.sbLevel);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(((RadioButton) view(activity, BatteryLevelFragment.class, R.id.donot_notify)).isChecked());
        assertEquals("100%", ((TextView) view(activity, BatteryLevelFragment.class, R.id.level)).getText().toString());

        // A release at 0 is stored as 1, so 0 keeps meaning "do not notify".
        view(activity, BatteryLevelFragment.class, R.id.notify_me).performClick();
        release(bar, 80);
        release(bar, 0);
        assertEquals(1, prefs().getInt("level_battery", -1));
    }

    @Test
    public void repeatAlarmChecksOneButtonAndIsRestored() {
        MainActivity activity = start();
        RepeatAlarmFragment repeat = screen(activity, RepeatAlarmFragment.class);
        assertTrue(repeat.binding.neverRepeat.isChecked());
        repeat.binding.repeatTwo.performClick();
        assertEquals(2, prefs().getInt("repeat_alarm", -1));
        assertFalse(repeat.binding.neverRepeat.isChecked());

        repeat = screen(start(), RepeatAlarmFragment.class);
        assertTrue(repeat.binding.repeatTwo.isChecked());
        // After a restore exactly one button is checked: the one saved as 2.
        assertFalse(repeat.binding.neverRepeat.isChecked() || repeat.binding.repeatOne.isChecked() || repeat.binding.repeatThree.isChecked());
    }

    @Test
    public void neverRepeatAlsoClearsSnooze() {
        prefs().edit().putInt("repeat_alarm", 3).putInt("snooze_alarm", 5).commit();
        // One click on never repeat resets both repeat_alarm and snooze_alarm, from 3 and 5, to 0.
        screen(start(), RepeatAlarmFragment.class).binding.neverRepeat.performClick();
        assertEquals(0, prefs().getInt("repeat_alarm", -1));
        assertEquals(0, prefs().getInt("snooze_alarm", -1));
    }

    @Test
    public void snoozeIsSavedAndRestored() {
        // A non-zero repeat_alarm lets the snooze click go through without the repeat-first toast.
        prefs().edit().putInt("repeat_alarm", 1).commit();
        view(start(), SnoozeAlarmFragment.class, R.id.rbSnoozeThree).performClick();
        assertEquals(3, prefs().getInt("snooze_alarm", -1));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(((RadioButton) view(start(), SnoozeAlarmFragment.class, R.id.rbSnoozeThree)).isChecked());
    }

    @Test
    public void snoozeRules() {
        // While repeat_alarm is 0 the click is saved and a toast asks for a repeat first.
        view(start(), SnoozeAlarmFragment.class, R.id.rbSnoozeFive).performClick();
        assertEquals("First select repeat alarm.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, prefs().getInt("snooze_alarm", -1));

        // 4 has no button of its own, so after a fresh start all four snooze buttons stay
        // unchecked.
        prefs().edit().putInt("snooze_alarm", 4).commit();
        MainActivity activity = start();
        for (int id : new int[]{R.id.rbNeverSnooze, R.id.rbSnoozeTwo, R.id.rbSnoozeThree, R.id.rbSnoozeFive}) {
            assertFalse(((RadioButton) view(activity, SnoozeAlarmFragment.class, id)).isChecked());
        }
    }

    @Test
    public void volumeShowsAndSetsTheAlarmStream() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The bar's maximum is the stream's step count, not 100, so its progress is counted in
        // volume steps.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, max, 0);
        MainActivity activity = start();
        TextView label = view(activity, VolumeFragment.class, R.id.volume);
        SeekBar bar = view(activity, VolumeFragment.class, R.id.sbVolume);
        assertEquals("100%", label.getText().toString());
        assertEquals(max, bar.getMax());

        // The alarm stream has 7 steps here: 3 of 7 is 42.86 %, cut at the point, not rounded.
        assertEquals(7, max);
        release(bar, 3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("42%", label.getText().toString());
    }

    /**
     * Each call starts its own activity. The switch must be off by default, a click must save true
     * under the key, and a second start must show it on again.
     */
    private static void assertSwitchSaved(Class<? extends Fragment> screen, String key) {
        CompoundButton button = view(start(), screen, R.id.switch_btn);
        assertFalse(button.isChecked());
        button.performClick();
        assertTrue(prefs().getBoolean(key, false));
        assertTrue(((CompoundButton) view(start(), screen, R.id.switch_btn)).isChecked());
    }

    @Test
    public void vibrationSwitchIsSavedAndRestored() {
        assertSwitchSaved(VibrationFragment.class, "alarm_on_call");
    }

    @Test
    public void silentModeSwitchIsSavedAndRestored() {
        assertSwitchSaved(SilentModeFragment.class, "mode_silent");
    }

    @Test
    public void screenOnSwitchIsSavedAndRestored() {
        assertSwitchSaved(StatusFragment.class, "screen_on");
    }

    @Test
    public void alarmOnCallSwitchIsSavedAndRestored() {
        assertSwitchSaved(AlarmOnCallFragment.class, "alarm_on_call");
    }

    @Test
    public void helpPagesShowTheirImages() {
        int[] images = {R.drawable.ss1, R.drawable.ss2, R.drawable.ss3};
        int page = 0;
        // Help pages are matched in fragment-manager order, which must be pages 0, 1 and 2 for the
        // images ss1, ss2 and ss3.
        for (Fragment fragment : start().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HelpFragment) {
                ImageView image = fragment.requireView().findViewById(R.id.img);
                assertEquals(images[page++], shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
        // Exactly three help pages must be found, so a missing page fails the test even if the
        // others match.
        assertEquals(3, page);
    }

    @Test
    public void resourcesBelongToTheAppPackage() {
        // resolvePackageName must return the app's own package for the application context.
        assertEquals("pelrotec.stopovercharging.fullbatterychargealart", PackageUtils.resolvePackageName(RuntimeEnvironment.getApplication()));
    }

    /** A volume screen whose layout lacks the label. */
    public static class VolumeWithoutLabel extends VolumeFragment {
        /**
         * Wraps the normal inflater so that the volume label is removed right after inflation. The
         * screen's binding step then meets a layout without R.id.volume.
         */
        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            return new LayoutInflater(super.onGetLayoutInflater(savedInstanceState), requireContext()) {
                @Override
                public LayoutInflater cloneInContext(Context context) {
                    // Returning this keeps the same wrapper when the inflater is cloned for
                    // another context, so the inflate that removes the label is the one used.
                    return this;
                }

                @Override
                public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                    ViewGroup layout = (ViewGroup) super.inflate(resource, root, attachToRoot);
                    // findViewById searches the whole tree, but removeView acts only on direct
                    // children, so this works only while the label sits directly in the root
                    // layout.
                    layout.removeView(layout.findViewById(R.id.volume));
                    return layout;
                }
            };
        }
    }

    @Test
    public void aLayoutWithoutARequiredViewNamesIt() {
        try {
            // commitNow runs the transaction at once, so the exception comes out of this call and
            // not out of a later looper step.
            start().getSupportFragmentManager().beginTransaction().add(R.id.screens, new VolumeWithoutLabel()).commitNow();
            fail();
        } catch (NullPointerException e) {
            // The message names the missing ID in package:type/name form.
            assertEquals("Missing required view with ID: pelrotec.stopovercharging.fullbatterychargealart:id/volume", e.getMessage());
        }
    }
}
