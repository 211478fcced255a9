/*
 * Inflates a layout holding one switch and sets it from the "mode_silent" boolean in the private
 * "mPref" preferences, which reads as false when the key is absent. It then hands an editor to
 * StatusSwitchListener, so each later toggle writes the same key back.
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

public class SilentModeFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_silent_mode, container, false);
        View switchView = Views.findChildViewById(rootView,R.id.switch_btn);
        if (switchView != null){
            SwitchBinding bind = SwitchBinding.bind(switchView);
            LinearLayout linearLayout = (LinearLayout) rootView;
            SharedPreferences preferences = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            boolean isActive = preferences.getBoolean("mode_silent", false);
            // The stored state is applied before the listener is attached, so this initial load
            // triggers no write.
            bind.switchBtn.setChecked(isActive);

            bind.switchBtn.setOnCheckedChangeListener(new StatusSwitchListener(editor));
            return linearLayout;
        }else{
            // Reached only when the layout has no switch_btn child; getResourceName turns the ID
            // into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_btn)));
        }
    }
}
