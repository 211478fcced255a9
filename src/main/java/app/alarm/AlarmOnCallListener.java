/*
 * Writes each switch change into alarm_on_call through the editor it is given, committing at once
 * so the stored value follows the switch.
 */
package app.alarm;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class AlarmOnCallListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public AlarmOnCallListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        editor.putBoolean("alarm_on_call", isChecked);
        editor.commit();
    }
}
