package c4;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of fragment_alarm_tone: f is the root, g the alarmTone view.
 */
public final class q61 {
    public final LinearLayout f;
    public final AppCompatTextView g;

    public q61(LinearLayout f, AppCompatTextView g) {
        this.f = f;
        this.g = g;
    }
}
