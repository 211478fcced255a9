/*
 * Builds the main screen. It starts MyForegroundService and reads the current battery level once
 * into the wave view. It then adds all twelve settings and help screens to the screens container
 * in one transaction. The array order is the order in which the screens are added, and the three
 * HelpFragment pages differ only in their index argument.
 */
package pelrotec.stopovercharging.fullbatterychargealart.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.alarm.AlarmOnCallFragment;
import app.alarm.AlarmToneFragment;
import app.alarm.BatteryLevelFragment;
import app.alarm.HelpFragment;
import app.alarm.RepeatAlarmFragment;
import app.alarm.SilentModeFragment;
import app.alarm.SnoozeAlarmFragment;
import app.alarm.StatusFragment;
import app.alarm.VibrationFragment;
import app.alarm.VolumeFragment;
import pelrotec.stopovercharging.fullbatterychargealart.R;
import pelrotec.stopovercharging.fullbatterychargealart.services.MyForegroundService;
import pelrotec.stopovercharging.fullbatterychargealart.waveview.WaveView;

/**
 * Starts the battery watch and shows the battery level above all the alarm settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment state is restored: HelpFragment has no no-argument constructor, and every
        // screen is added anew below.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Started on every creation; the tests and the launcher take this intent as the next
        // started service and build the service from it.
        startService(new Intent(this, MyForegroundService.class));
        // ACTION_BATTERY_CHANGED is sticky: a null receiver just reads the current state.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Null when no battery state has been broadcast yet; the wave then keeps the progress it
        // started with.
        if (battery != null) {
            ((WaveView) findViewById(R.id.wave)).setProgress(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
        }
        Fragment[] screens = {new AlarmToneFragment(), new BatteryLevelFragment(), new RepeatAlarmFragment(),
                new SnoozeAlarmFragment(), new VolumeFragment(), new VibrationFragment(), new SilentModeFragment(),
                new StatusFragment(), new AlarmOnCallFragment(), new HelpFragment(0), new HelpFragment(1), new HelpFragment(2)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment screen : screens) {
            transaction.add(R.id.screens, screen);
        }
        // A single commit adds every screen together. The help test relies on the HelpFragment
        // pages coming back from the fragment manager in the order 0, 1, 2.
        transaction.commit();
    }
}
