/*
 * Wraps the single switch of a switch screen. bind casts the given view itself, so it must be
 * passed the SwitchCompat, not a layout around it.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding of the switch_btn view that the switch screens share.
 */
public final class SwitchBinding {
    public final SwitchCompat switchBtn;

    public SwitchBinding(SwitchCompat switchBtn) {
        this.switchBtn = switchBtn;
    }

    public static SwitchBinding bind(View view) {
        return new SwitchBinding((SwitchCompat) view);
    }
}
