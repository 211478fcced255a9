/*
 * Shows one switch tied to the boolean preference alarm_on_call in the private preferences file
 * mPref. The layout is inflated and the switch is found and bound. Its checked state is then
 * restored from the stored value, with false when nothing is stored. Only after that is an
 * AlarmOnCallListener attached, so restoring the state writes nothing back, and each later toggle
 * is saved through that listener.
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

public class AlarmOnCallFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_alarm_on_call, viewGroup, false);
        View switchView = Views.findChildViewById(inflate, R.id.switch_btn);
        // A missing switch stops view creation with an exception naming the absent resource,
        // instead of returning a half-built view.
        if (switchView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.switch_btn);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        SwitchBinding bind = SwitchBinding.bind(switchView);
        LinearLayout linearLayout = (LinearLayout) inflate;
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
        // One editor is created here and handed to the listener, which reuses it for every toggle.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        boolean isActive = sharedPreferences.getBoolean("alarm_on_call", false);
        bind.switchBtn.setChecked(isActive);
        bind.switchBtn.setOnCheckedChangeListener(new AlarmOnCallListener(edit));
        return linearLayout;
    }
}
