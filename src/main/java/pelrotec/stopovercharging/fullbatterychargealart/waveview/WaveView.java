/*
 * Draws a fill-level display as a vertical LinearLayout holding a WaveLayer strip followed by a
 * WaveOverlay that shares its paints. The constructor reads colors, progress and three 1-to-3
 * choices from XML or theme attributes and maps them to the strip's speed, amplitude, density and
 * offset. Progress is turned into the strip's top margin, so a lower percentage pushes the wave
 * line further down. updateTopMargin needs the laid-out height, so it runs on setProgress and
 * again when the window gains focus. Progress survives configuration changes through
 * WaveSavedState.
 */
package pelrotec.stopovercharging.fullbatterychargealart.waveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pelrotec.stopovercharging.fullbatterychargealart.R;

import waves.WaveLayer;
import waves.WaveOverlay;

public class WaveView extends LinearLayout {
    /**
     * Progress is a percent capped at 100; size, density and speed are choices 1 to 3 mapped to
     * wave parameters in the constructor.
     */
    public int progress, waveSize, waveDensity, waveSpeed;
    public int waveColor, backColor;
    public WaveLayer waveDrawable;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defWaveColor = Color.parseColor("#41c300"), defBackColor = Color.parseColor("#90ee02");

        // Vertical stacking puts the strip directly above the overlay, so changing its top margin
        // moves the wave line.
        setOrientation(VERTICAL);
        // 获取自定义属性和默认值
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WaveView, R.attr.waveViewStyle, 0);
        waveColor = mTypedArray.getColor(R.styleable.WaveView_wave_color, defWaveColor);
        backColor = mTypedArray.getColor(R.styleable.WaveView_wave_back_color, defBackColor);
        progress = mTypedArray.getInt(R.styleable.WaveView_wave_progress, 80);
        waveSize = mTypedArray.getInt(R.styleable.WaveView_wave_size, 2);
        waveSpeed = mTypedArray.getInt(R.styleable.WaveView_wave_speed, 1);
        waveDensity = mTypedArray.getInt(R.styleable.WaveView_wave_density, 2);
        mTypedArray.recycle();
        // 设置波纹的属性
        // 波速
        waveDrawable = new WaveLayer(context);
        // A higher choice gives slower waves: 1 maps to 1.5, 3 to 0.5, and any value outside 1 to
        // 3 to 0.
        switch (waveSpeed) {
            case 1:
                waveDrawable.speed = 1.5f;
                break;
            case 2:
                waveDrawable.speed = 1.0f;
                break;
            case 3:
                waveDrawable.speed = 0.5f;
                break;
            default:
                waveDrawable.speed = 0.0f;
                break;
        }
        // Sizes outside 1 to 3 leave amplitude at 0, which also makes the offset and the strip
        // height below zero.
        int amplitude = 0;
        // 波大小
        switch (waveSize) {
            case 1:
                amplitude = 16;
                break;
            case 2:
                amplitude = 8;
                break;
            case 3:
                amplitude = 5;
                break;
        }
        waveDrawable.amplitude = amplitude;
        // 波疏密
        float density = 0;
        // Density uses the same 1-to-3 mapping; any other value leaves 0.
        switch (waveDensity) {
            case 1:
                density = 0.13f;
                break;
            case 2:
                density = 0.09f;
                break;
            case 3:
                density = 0.05f;
                break;
        }
        waveDrawable.density = density;
        // With the default size 2, amplitude is 8, the offset 3.2 and the strip height set below
        // 16 pixels.
        waveDrawable.offset = amplitude * 0.4f;

        waveDrawable.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, waveDrawable.amplitude * 2));
        waveDrawable.backColor = backColor;
        waveDrawable.wavePaint.setColor(waveColor);
        waveDrawable.wavePaint.setStyle(Paint.Style.FILL);
        waveDrawable.wavePaint.setAntiAlias(true);
        waveDrawable.backPaint.setColor(waveDrawable.backColor);
        waveDrawable.backPaint.setStyle(Paint.Style.FILL);
        waveDrawable.backPaint.setAntiAlias(true);

        // 波浪遮罩层
        WaveOverlay waveOverlay = new WaveOverlay(context);
        // The overlay holds the very same Paint objects, so a color later set on either one
        // changes both.
        waveOverlay.wavePaint = waveDrawable.wavePaint;
        waveOverlay.backPaint = waveDrawable.backPaint;

        addView(waveDrawable);
        addView(waveOverlay);

        // Must run after the addView calls for the cast in updateTopMargin to hold; the height is
        // still 0 here, so the margin stays 0 until onWindowFocusChanged recomputes it.
        setProgress(progress);
    }

    /**
     * Pixel distance from this view's top to the wave strip, recomputed by updateTopMargin.
     */
    public int waveTopMargin;

    /**
     * 同步最新的高度变化。
     */
    public final void updateTopMargin() {
        // Example: height 400 at progress 80 gives 400 × 0.2 = 80; progress 100 gives 0 and
        // progress 0 gives the full height.
        waveTopMargin = (int) (getHeight() * (1.0f - progress / 100.0f));
        ViewGroup.LayoutParams layoutParams = waveDrawable.getLayoutParams();
        // The cast holds because adding the strip to this LinearLayout converted its plain
        // ViewGroup params into LinearLayout.LayoutParams.
        if (layoutParams != null)
            ((LinearLayout.LayoutParams) layoutParams).topMargin = waveTopMargin;
        // Setting the params again requests a relayout so the new margin takes effect.
        waveDrawable.setLayoutParams(layoutParams);
    }

    /**
     * 设置当前进度。
     */
    public void setProgress(int progress) {
        // Only the upper bound is clamped before the value drives the margin.
        this.progress = progress > 100 ? 100 : progress;
        updateTopMargin();
    }



    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By the time the window gains focus the view has normally been laid out, so getHeight
        // returns its real size.
        if (hasFocus) updateTopMargin();
    }

    public static final class WaveSavedState extends BaseSavedState {
        public int progress;

        public WaveSavedState(Parcelable superState) {
            super(superState);
        }

        public WaveSavedState(Parcel source) {
            super(source);
            // Reads must follow writeToParcel's order: superclass state first, then progress.
            this.progress = source.readInt();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
        }

        /**
         * The platform uses CREATOR to rebuild this state from a Parcel.
         */
        public static final Creator<WaveSavedState> CREATOR = new Creator<WaveSavedState>() {
            public WaveSavedState createFromParcel(Parcel source) {
                return new WaveSavedState(source);
            }

            public WaveSavedState[] newArray(int size) {
                return new WaveSavedState[size];
            }
        };
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        WaveSavedState savedState = (WaveSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Going through setProgress reapplies the clamp and the margin for the restored value.
        setProgress(savedState.progress);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        WaveSavedState savedState = new WaveSavedState(superState);
        savedState.progress = this.progress;
        return savedState;
    }
}
