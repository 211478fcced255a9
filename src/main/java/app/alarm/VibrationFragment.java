/*
 * Binds one switch to the "alarm_on_call" boolean in "mPref". The stored value, false if absent,
 * sets the switch. A CallAlarmSwitchListener then takes the editor and commits each later toggle
 * to the same key.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import databinding.SwitchBinding;
import pelrotec.stopovercharging.fullbatterychargealart.R;
import util.Views;

public class VibrationFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_vibration, container, false);
        // i holds the only ID looked up, so the exception below can name it.
        int i = R.id.switch_btn;
        View switchView = Views.findChildViewById(rootView, R.id.switch_btn);
        if (switchView != null) {
            SwitchBinding bind = SwitchBinding.bind(switchView);
            LinearLayout linearLayout = (LinearLayout) rootView;
            SharedPreferences preferences = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            boolean isActive = preferences.getBoolean("alarm_on_call", false);
            // Setting the state before the listener exists keeps this restore from writing back to
            // the preferences.
            bind.switchBtn.setChecked(isActive);

            bind.switchBtn.setOnCheckedChangeListener(new CallAlarmSwitchListener(editor));
            return linearLayout;
        }
        // Thrown only when fragment_vibration lacks switch_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
