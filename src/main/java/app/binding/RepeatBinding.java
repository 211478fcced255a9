/*
 * Holds the repeat screen's root layout and its four repeat radio buttons in final fields. Callers
 * reach the buttons through these fields, as the settings tests do with neverRepeat and repeatTwo
 * to click and to read back the checked state.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Binding of fragment_repeat_alarm. The constructor takes Three before Two.
 */
public final class RepeatBinding {
    public final LinearLayout root;
    public final RadioButton neverRepeat;
    public final RadioButton repeatOne;
    public final RadioButton repeatThree;
    public final RadioButton repeatTwo;

    public RepeatBinding(LinearLayout root, RadioButton neverRepeat, RadioButton repeatOne, RadioButton repeatThree, RadioButton repeatTwo) {
        this.root = root;
        this.neverRepeat = neverRepeat;
        this.repeatOne = repeatOne;
        this.repeatThree = repeatThree;
        this.repeatTwo = repeatTwo;
    }
}
