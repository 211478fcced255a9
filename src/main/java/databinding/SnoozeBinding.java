/*
 * Holds the snooze screen's root layout and its four snooze radio buttons in final fields, each
 * set once by the constructor.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Binding of fragment_snooze_alarm.
 */
public final class SnoozeBinding {
    public final LinearLayout rootView;
    public final RadioButton rbNeverSnooze;
    public final RadioButton rbSnoozeFive;
    public final RadioButton rbSnoozeThree;
    public final RadioButton rbSnoozeTwo;

    /**
     * Arguments are matched by position: never, five, three, then two. Two buttons passed in any
     * other order would land under the wrong names.
     */
    public SnoozeBinding(LinearLayout rootView, RadioButton rbNeverSnooze, RadioButton rbSnoozeFive, RadioButton rbSnoozeThree, RadioButton rbSnoozeTwo) {
        this.rootView = rootView;
        this.rbNeverSnooze = rbNeverSnooze;
        this.rbSnoozeFive = rbSnoozeFive;
        this.rbSnoozeThree = rbSnoozeThree;
        this.rbSnoozeTwo = rbSnoozeTwo;
    }
}
