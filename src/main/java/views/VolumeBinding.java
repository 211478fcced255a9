/*
 * Holds the volume screen's root layout, its seek bar and its percent label as final fields. The
 * constructor takes them in the declared order.
 */
package views;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of fragment_volume.
 */
public final class VolumeBinding {
    public final LinearLayout rootView;
    public final AppCompatSeekBar sbVolume;
    public final AppCompatTextView volume;

    public VolumeBinding(LinearLayout rootView, AppCompatSeekBar sbVolume, AppCompatTextView volume) {
        this.rootView = rootView;
        this.sbVolume = sbVolume;
        this.volume = volume;
    }
}
