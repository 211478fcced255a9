package attrs;

import pelrotec.stopovercharging.fullbatterychargealart.R;

/**
 * WaveView's attributes, read by index: wave colour, back colour, progress, size, density, speed.
 */
public final class WaveViewAttrs {
    public static final int[] styleable = R.styleable.WaveView;
}
