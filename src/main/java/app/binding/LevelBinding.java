/*
 * Holds the battery-level screen's root layout and its three widgets in final fields. The
 * constructor sets each field once, taking the widgets in the same order as they are declared.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of fragment_battery_level.
 */
public final class LevelBinding {
    public final LinearLayout root;
    public final AppCompatTextView levelText;
    public final RadioGroup radioGroup;
    public final AppCompatSeekBar levelBar;

    public LevelBinding(LinearLayout root, AppCompatTextView levelText, RadioGroup radioGroup, AppCompatSeekBar levelBar) {
        this.root = root;
        this.levelText = levelText;
        this.radioGroup = radioGroup;
        this.levelBar = levelBar;
    }
}
