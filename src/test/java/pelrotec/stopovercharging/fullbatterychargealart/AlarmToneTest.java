/*
 * Drives AlarmToneFragment through MainActivity. It checks the picker intent that a click on the
 * tone label starts. It then checks how a cancelled, a chosen and a silent pick change the mPref
 * keys uri_alarm_tone and null_alarm. Finally it checks that the label shows the saved choice both
 * at once and after a fresh start. Each pick result is returned through the activity's shadow, as
 * the system picker would return it.
 */
package pelrotec.stopovercharging.fullbatterychargealart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.prefs;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.start;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.view;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.alarm.AlarmToneFragment;
import pelrotec.stopovercharging.fullbatterychargealart.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AlarmToneTest {
    static final Uri TONE = Uri.parse("content://media/internal/audio/media/31");
    static final Uri OTHER = Uri.parse("content://media/internal/audio/media/32");

    /** Gives the device the tones, as a phone has them. */
    static void installTones() {
        // Registering media info for each URI, the default alarm URI included, lets Robolectric's
        // media player accept these sources when they are loaded.
        for (Uri uri : new Uri[]{TONE, OTHER, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo());
        }
    }

    /**
     * Clicks the tone label and returns the intent it started for a result, which the test then
     * answers.
     */
    private static Intent pick(MainActivity activity) {
        view(activity, AlarmToneFragment.class, R.id.alarmTone).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void toneIsPickedSavedAndShown() {
        installTones();
        prefs().edit().putString("uri_alarm_tone", TONE.toString()).commit();
        MainActivity activity = start();
        TextView label = view(activity, AlarmToneFragment.class, R.id.alarmTone);
        assertEquals("31", label.getText().toString());

        Intent picker = pick(activity);
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        assertEquals(RingtoneManager.TYPE_ALARM, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
        assertTrue(picker.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false));
        assertTrue(picker.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false));
        assertEquals(TONE, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));

        Intent picked = new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, OTHER);
        // A cancelled result must change nothing, even though it carries a picked URI.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, picked);
        assertEquals(TONE.toString(), prefs().getString("uri_alarm_tone", null));
        assertFalse(prefs().contains("null_alarm"));

        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_OK, picked);
        assertEquals(OTHER.toString(), prefs().getString("uri_alarm_tone", null));
        // A non-silent pick writes null_alarm as false; the true default in the read proves the
        // key was actually written.
        assertFalse(prefs().getBoolean("null_alarm", true));
        assertEquals("32", label.getText().toString());
        // A fresh MainActivity must show the same label, which shows the pick was saved and not
        // only displayed.
        assertEquals("32", ((TextView) view(start(), AlarmToneFragment.class, R.id.alarmTone)).getText().toString());
    }

    @Test
    public void silentPickStoresNoToneAndTheDefaultUri() {
        installTones();
        MainActivity activity = start();
        TextView label = view(activity, AlarmToneFragment.class, R.id.alarmTone);
        // With no saved tone the label shows the default text, and the trailing space is part of
        // what is asserted.
        assertEquals("Default tone ", label.getText().toString());
        // An OK result without a picked URI counts as the silent entry. null_alarm becomes true
        // and the default alarm URI is stored, so AlarmActivity sees the flag and plays nothing.
        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_OK, new Intent());
        assertEquals("None ", label.getText().toString());
        assertTrue(prefs().getBoolean("null_alarm", false));
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), prefs().getString("uri_alarm_tone", null));
        assertEquals("None ", ((TextView) view(start(), AlarmToneFragment.class, R.id.alarmTone)).getText().toString());
    }
}
