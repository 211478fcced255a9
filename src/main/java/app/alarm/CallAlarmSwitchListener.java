/*
 * Copies a switch's checked state into the "alarm_on_call" boolean through the editor it is given,
 * committing on every toggle; VibrationFragment reads that key to set the switch's starting state.
 */
package app.alarm;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class CallAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public CallAlarmSwitchListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        editor.putBoolean("alarm_on_call", isChecked);
        this.editor.commit();
    }
}
