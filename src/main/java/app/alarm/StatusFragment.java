/*
 * Inflates the screen-status layout and sets its single switch from the "screen_on" boolean in
 * "mPref", which reads as false when the key is missing. It then attaches a ScreenOnListener,
 * which receives the editor. The switch's checked state comes only from that stored key when the
 * view is created.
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

public class StatusFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_screen_status, container, false);
        View switchView = Views.findChildViewById(rootView,R.id.switch_btn);
        if (switchView != null){
            SwitchBinding bind = SwitchBinding.bind(switchView);
            LinearLayout linearLayout = (LinearLayout) rootView;
            // One editor is made here and handed to the listener for later writes.
            SharedPreferences preferences = requireContext().getSharedPreferences("mPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // The stored value is applied before the listener is attached, so restoring it raises
            // no change callback.
            boolean isActive = preferences.getBoolean("screen_on", false);
            bind.switchBtn.setChecked(isActive);

            bind.switchBtn.setOnCheckedChangeListener(new ScreenOnListener(editor));
            return linearLayout;
        }else{
            // Thrown when fragment_screen_status has no switch_btn; getResourceName turns the ID
            // into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_btn)));
        }
    }
}
