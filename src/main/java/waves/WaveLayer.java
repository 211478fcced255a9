/*
 * Draws two filled sine waves, the back one first, then the front one. Both share a shift that
 * grows by speed on every draw, which moves them sideways. The owner sets the public fields before
 * drawing. A speed of 0 draws one still frame and stops requesting new frames.
 */
package waves;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The moving wave on top of WaveView's fill: a back wave in backPaint and, in front of it, a wave
 * in wavePaint, offset pixels apart along the x axis. Each frame moves both by speed pixels.
 */
public class WaveLayer extends View {
    public float speed, density, offset;
    public int amplitude, backColor;
    public Paint wavePaint = new Paint(), backPaint = new Paint();
    private float shift;
    private final Path path = new Path();

    public WaveLayer(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas, offset, backPaint);
        drawWave(canvas, 0, wavePaint);
        shift += speed;
        if (speed != 0) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Fills the area below a sine wave of height amplitude and frequency density.
     */
    private void drawWave(Canvas canvas, float dx, Paint paint) {
        int width = getWidth(), height = getHeight();
        // The path is reused between calls, so it must be reset, or each wave would add to the
        // previous one.
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            // The y axis points down, so the curve spans 0 to twice amplitude. With amplitude 10,
            // sin 1 gives y 0 and sin -1 gives y 20. The period is 2π divided by density pixels:
            // density 0.02 repeats about every 314 pixels.
            path.lineTo(x, amplitude - amplitude * (float) Math.sin(density * (x + shift + dx)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
