/*
 * Runs a started, non-bound service that listens for battery-changed and power connect/disconnect
 * broadcasts and, on each one, re-posts a foreground notification with a rough time-to-full
 * estimate. onStartCommand registers one shared receiver once, guarded by started; onDestroy
 * unregisters it and drops the notification. Each broadcast reads the alarm threshold from the
 * "mPref" preferences and, when the battery level equals it while plugged in, opens AlarmActivity.
 * The static MyApp.alarmRunning flag is set before the launch so later broadcasts do not open a
 * second alarm screen.
 */
package pelrotec.stopovercharging.fullbatterychargealart.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import pelrotec.stopovercharging.fullbatterychargealart.R;
import pelrotec.stopovercharging.fullbatterychargealart.activities.AlarmActivity;
import pelrotec.stopovercharging.fullbatterychargealart.activities.MainActivity;
import pelrotec.stopovercharging.fullbatterychargealart.activities.MyApp;

import text.TextJoiner;

public class MyForegroundService extends Service {

    public String TAG = "tt";
    /**
     * Guards onStartCommand so repeated start requests register the receiver only once; onDestroy
     * clears it again.
     */
    public boolean started = false;
    /**
     * One receiver instance serves all three filters, so the single unregisterReceiver call in
     * onDestroy removes every registration.
     */
    public BatteryReceiver receiver = new BatteryReceiver();

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            Log.e(TAG, "onStartCommand");
            try {
                // Because battery-changed is a sticky broadcast, registering for it delivers the
                // current value at once, so the notification appears without waiting for a change.
                registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                registerReceiver(receiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
                registerReceiver(receiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
            } catch (IllegalArgumentException e) {
                // A failed registration is only logged; started is still set below, so later start
                // requests do not retry it.
                Log.e(TAG, "onStartCommand Exception");
            }
            started = true;
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // argument is never read here.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onDestroy Exception");
        }
        Log.e(TAG, "onDestroy");
        started = false;
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Called on every broadcast; reusing notification id 123 in startForeground replaces the
     * previous text instead of adding another notification.
     */
    public final void showNotification(String title, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The platform allows creating a channel whose id already exists, so repeating this on
            // each call does not add channels.
            NotificationChannel channel = new NotificationChannel("channel_id", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(new long[]{0});
            channel.enableVibration(true);
            mgr.createNotificationChannel(channel);
        }
        Intent mainIntent = new Intent(MyForegroundService.this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT discards the PendingIntent from the previous call, so tapping always
        // opens MainActivity in a fresh task.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyForegroundService.this, "channel_id");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(R.mipmap.noti);
        startForeground(123, notificationBuilder.build());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Power connected and disconnected broadcasts carry neither extra, so the level and
            // plug state are read from the sticky ACTION_BATTERY_CHANGED intent instead.
            if (!intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
                // With a null receiver this returns the current sticky intent without registering
                // anything.
                intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            // The alarm threshold defaults to 100 when no value has been saved.
            int levelBattery = getSharedPreferences("mPref", MODE_PRIVATE).getInt("level_battery", 100);
            // Assumes two minutes per percent: at 37% this gives 126 min, split into 2 hr and 6
            // min; at 70% it gives 60 min, which prints only "1 hr ".
            int timeMin = (100 - level) * 2;
            int timeHr = timeMin / 60;
            timeMin = timeMin - timeHr * 60;

            String remainingTime = "";
            if (timeHr != 0) {
                remainingTime = remainingTime + timeHr + " hr ";
            }
            if (timeMin != 0) {
                remainingTime = remainingTime + timeMin + " min ";
            }
            // Only level 100 makes both parts zero, giving the fully charged text instead of a
            // joined estimate.
            if (timeMin == 0 && timeHr == 0) {
                remainingTime = "Battery fully charged";
            } else {
                remainingTime = TextJoiner.join(remainingTime, "left to fully charge");
            }
            showNotification("Alarm play when battery reach " + levelBattery + "%.", remainingTime);


            // Fires only on an exact match, so a jump from 79 to 81 with threshold 80 does not
            // trigger the alarm.
            if (levelBattery == level || (levelBattery == 100 && level == 100)) {
                if (plugged != 0 && !MyApp.alarmRunning) {
                    MyApp.alarmRunning = true;
                    Intent alarmIntent = new Intent(MyForegroundService.this, AlarmActivity.class);
                    // A new-task flag is needed to start an activity from a service context.
                    alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(alarmIntent);
                } else {
                    // When unplugged or the alarm is already flagged as running, the notification
                    // is removed; the next broadcast re-posts it through showNotification.
                    stopForeground(true);
                }
            }
        }
    }
}
