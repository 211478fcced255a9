/*
 * Shows the alarm screen and reads the tone choice from the mPref preferences. Unless the silent
 * flag is set, it plays that tone on the alarm stream. Stop silences the tone, clears the shared
 * MyApp.alarmRunning flag and closes the screen.
 */
package pelrotec.stopovercharging.fullbatterychargealart.activities;

import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import pelrotec.stopovercharging.fullbatterychargealart.R;

/**
 * The alarm started by MyForegroundService. It plays the tone chosen in AlarmToneFragment on the
 * alarm stream until Stop is pressed.
 */
public class AlarmActivity extends AppCompatActivity {
    /**
     * Stays null when null_alarm is set or no Ringtone could be made for the URI; the tests read
     * this field to check playback.
     */
    public Ringtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        SharedPreferences prefs = getSharedPreferences("mPref", MODE_PRIVATE);
        // null_alarm means the silent entry was picked, so no tone is played.
        if (!prefs.getBoolean("null_alarm", false)) {
            // With no saved URI the device's default alarm tone is used, so an alarm still rings
            // before any tone has been picked.
            Uri uri = Uri.parse(prefs.getString("uri_alarm_tone", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()));
            ringtone = RingtoneManager.getRingtone(this, uri);
            if (ringtone != null) {
                // Alarm usage sends playback to the alarm stream, which is the stream
                // VolumeFragment's seek bar changes.
                ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                ringtone.play();
            }
        }
        findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ringtone != null) {
                    ringtone.stop();
                }
                // The flag is reset before finish, so it is already false when the screen closes.
                MyApp.alarmRunning = false;
                finish();
            }
        });
    }
}
