/*
 * Holds the alarm-tone screen's root layout and the label that shows the tone, both in final
 * fields that the constructor sets once.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of fragment_alarm_tone.
 */
public final class AlarmToneBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView alarmTone;

    public AlarmToneBinding(LinearLayout rootView, AppCompatTextView alarmTone) {
        this.rootView = rootView;
        this.alarmTone = alarmTone;
    }
}
