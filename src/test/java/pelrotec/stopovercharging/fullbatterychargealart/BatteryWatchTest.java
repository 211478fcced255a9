/*
 * Drives MyForegroundService with battery broadcasts and checks three things: its foreground
 * notification, when it starts AlarmActivity, and what happens at the target level with and
 * without a charger. It also checks that AlarmActivity plays the saved tone and stops it on Stop.
 * Each test resets MyApp.alarmRunning itself, since the static field is shared. Each test also
 * writes the target level_battery into mPref before the service reads it.
 */
package pelrotec.stopovercharging.fullbatterychargealart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelrotec.stopovercharging.fullbatterychargealart.Screens.prefs;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pelrotec.stopovercharging.fullbatterychargealart.activities.AlarmActivity;
import pelrotec.stopovercharging.fullbatterychargealart.activities.MainActivity;
import pelrotec.stopovercharging.fullbatterychargealart.activities.MyApp;
import pelrotec.stopovercharging.fullbatterychargealart.services.MyForegroundService;

@RunWith(RobolectricTestRunner.class)
public class BatteryWatchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends a non-sticky battery broadcast and idles the main looper, so the receivers have run
     * before the next assertion.
     */
    private void battery(int level, int plugged) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a text extra from the latest foreground notification; it throws if that extra is
     * missing.
     */
    private static String text(MyForegroundService service, String extra) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification.extras.getCharSequence(extra).toString();
    }

    @Test
    public void serviceNotifiesAndStartsTheAlarmOnce() {
        MyApp.alarmRunning = false;
        prefs().edit().putInt("level_battery", 80).commit();
        Screens.start();
        // The service is built from the intent MainActivity started, so the test follows the same
        // path the app takes.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<MyForegroundService> controller = Robolectric.buildService(MyForegroundService.class, started).create().startCommand(0, 1);
        MyForegroundService service = controller.get();

        battery(35, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(123, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Alarm play when battery reach 80%.", text(service, Notification.EXTRA_TITLE));
        // Both asserted estimates fit two minutes per missing percent: 65 points give 130 minutes
        // here, and 40 points give 80 minutes in the next test.
        assertEquals("2 hr 10 min left to fully charge", text(service, Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent().getComponent().getClassName());
        // Below the target, no alarm is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        battery(80, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(AlarmActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyApp.alarmRunning);
        // A second broadcast at the target, while alarmRunning is still true, must not start
        // another alarm.
        battery(80, BatteryManager.BATTERY_PLUGGED_AC);
        assertNull(shadowOf(app).getNextStartedActivity());

        // At 100 percent and still plugged in, the text changes but the service stays in the
        // foreground.
        battery(100, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("Battery fully charged", text(service, Notification.EXTRA_TEXT));
        assertFalse(shadowOf(service).isForegroundStopped());

        // Destroying the service must unregister its battery receiver.
        controller.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }

    @Test
    public void targetReachedUnpluggedRemovesTheNotification() {
        MyApp.alarmRunning = false;
        prefs().edit().putInt("level_battery", 80).commit();
        // The sticky battery state is delivered as soon as the service registers.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 60));
        // Built directly, without MainActivity, so only the sticky 60 percent sets the first
        // notification text.
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 hr 20 min left to fully charge", text(service, Notification.EXTRA_TEXT));
        // A power broadcast has no level: the estimate still comes from the battery state.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 hr 20 min left to fully charge", text(service, Notification.EXTRA_TEXT));

        // Reaching the target with plugged 0 stops the foreground state and starts no alarm,
        // leaving the flag false.
        battery(80, 0);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertFalse(MyApp.alarmRunning);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alarmPlaysTheSavedToneUntilStop() {
        AlarmToneTest.installTones();
        prefs().edit().putString("uri_alarm_tone", AlarmToneTest.TONE.toString()).commit();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // Set to true first, so the test can see Stop clear it.
        MyApp.alarmRunning = true;
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        // The tone starts playing from onCreate itself, with alarm usage.
        assertTrue(alarm.ringtone.isPlaying());
        assertEquals(AudioAttributes.USAGE_ALARM, alarm.ringtone.getAudioAttributes().getUsage());

        alarm.findViewById(R.id.stop).performClick();
        assertFalse(alarm.ringtone.isPlaying());
        assertFalse(MyApp.alarmRunning);
        assertTrue(alarm.isFinishing());

        prefs().edit().putBoolean("null_alarm", true).commit();
        // With null_alarm true no Ringtone is created, so the field stays null.
        assertNull(Robolectric.buildActivity(AlarmActivity.class).setup().get().ringtone);
    }
}
