/*
 * Writes each switch toggle to the "mode_silent" boolean through the supplied editor and commits
 * at once; SilentModeFragment attaches it and reads the same key to set the switch's starting
 * state.
 */
package app.alarm;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class StatusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public StatusSwitchListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        editor.putBoolean("mode_silent", isChecked);
        this.editor.commit();
    }
}
