/*
 * Writes each switch change into the screen_on preference through the editor it is given,
 * committing at once so the stored value follows the switch.
 */
package app.alarm;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class ScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public ScreenOnListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        editor.putBoolean("screen_on", isChecked);
        editor.commit();
    }
}
