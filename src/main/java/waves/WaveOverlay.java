/*
 * Fills its whole bounds with wavePaint, which the owner must set before the first draw, because
 * onDraw hands it straight to drawRect.
 */
package waves;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The filled part of WaveView below the wave layer, in the wave's colour.
 */
public class WaveOverlay extends View {
    public Paint wavePaint, backPaint;

    public WaveOverlay(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), wavePaint);
    }
}
