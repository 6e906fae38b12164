/*
 * Lets the user pick an ARGB colour by touch. The colour is kept as separate alpha, hue,
 * saturation and value fields rather than as one int. getColor and setColor convert between those
 * fields and an ARGB int. onSizeChanged (and setAlphaSliderVisible) call layoutPanels to place
 * three rectangles, which onDraw paints and onTouchEvent hit-tests. A touch picks its panel on
 * ACTION_DOWN. Later moves update only that panel's component, redraw, and report getColor() to
 * the listener.
 */
package ru.cydatec.schematicdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.GridDrawable;
import unnamed.OnColorChangedListener;

/**
 * Colour picker: a saturation/value square, a hue bar at its right and an optional alpha bar
 * under it (drawn over a checkerboard). Touching a part sets that component and reports the new
 * ARGB colour to the listener.
 */
public class ColorPickerView extends View {

    private static final int PANEL_NONE = 0;
    private static final int PANEL_SAT_VAL = 1;
    private static final int PANEL_HUE = 2;
    private static final int PANEL_ALPHA = 3;

    /**
     * Pixels per dp. All sizes below are dp values multiplied by it.
     */
    private final float density;
    private final float barSize;
    private final float spacing;

    private int alpha = 0xff;
    private float hue = 0f;
    private float sat = 0f;
    private float val = 0f;
    private boolean alphaSliderVisible = true;
    /**
     * Chosen on ACTION_DOWN and kept through the moves, so a drag that leaves its panel still
     * edits the same component.
     */
    private int touchedPanel = PANEL_NONE;

    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GridDrawable alphaPattern;

    private OnColorChangedListener listener;

    public ColorPickerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barSize = 30f * density;
        spacing = 10f * density;
        trackerPaint.setStyle(Paint.Style.STROKE);
        trackerPaint.setStrokeWidth(2f * density);
        trackerPaint.setColor(0xff1c1c1c);
    }

    public void setOnColorChangedListener(final OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        // Rebuilt from the stored components each time. Saturation and value are fractions 0..1,
        // hue is in degrees 0..360, and alpha is 0..255.
        return Color.HSVToColor(alpha, new float[] {hue, sat, val});
    }

    /**
     * Sets the colour shown; the listener hears of it only when callback is true.
     */
    public void setColor(final int color, final boolean callback) {
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        invalidate();
        if (callback) {
            // The listener is called without a null check, so it must be set before a call with
            // callback true.
            listener.onColorChanged(getColor());
        }
    }

    public void setAlphaSliderVisible(final boolean visible) {
        if (alphaSliderVisible != visible) {
            alphaSliderVisible = visible;
            // Re-places the panels at the current size at once, since the alpha band's presence
            // changes the square's room.
            layoutPanels(getWidth(), getHeight());
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit the picker takes 300 dp.
            width = (int) (300 * density);
        }
        // The square takes what the hue bar leaves of the width.
        int height = (int) (width - barSize - spacing);
        if (alphaSliderVisible) {
            // The alpha bar adds a band of bar height plus spacing under the square. With density
            // 2 and width 600, the square gets 600 - 60 - 20 = 520 and the total height is 600.
            height += (int) (barSize + spacing);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPanels(w, h);
    }

    /** Places the square, the hue bar and the alpha bar in a view of the given size. */
    private void layoutPanels(final int w, final int h) {
        // The alpha band comes off the height first. The square's side is then the smaller of the
        // room left beside the hue bar and above the band. For 600 x 600 at density 2 this gives a
        // side of 520, a hue bar at x 540..600 and an alpha bar at y 540..600 across the full 600.
        final float bottom = alphaSliderVisible ? h - barSize - spacing : h;
        // Never below 1, so a view too small for its bars still gets non-empty rectangles. onDraw
        // treats a side of 1 or less as "nothing to draw".
        final float side = Math.max(1f, Math.min(w - barSize - spacing, bottom));
        satValRect.set(0, 0, side, side);
        hueRect.set(side + spacing, 0, side + spacing + barSize, side);
        alphaRect.set(0, side + spacing, side + spacing + barSize, side + spacing + barSize);
        // Checkerboard with cells of 5 dp, rebuilt on every layout to fit the alpha bar's new
        // bounds.
        alphaPattern = new GridDrawable((int) (5 * density));
        alphaPattern.setBounds((int) alphaRect.left, (int) alphaRect.top, (int) alphaRect.right,
                (int) alphaRect.bottom);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Skips drawing before the first layout, while the square still has zero size.
        if (satValRect.width() <= 1f) {
            return;
        }
        final int pureHue = Color.HSVToColor(new float[] {hue, 1f, 1f});

        // Saturation grows to the right, value to the top.
        final Shader valShader = new LinearGradient(0, satValRect.top, 0, satValRect.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        final Shader satShader = new LinearGradient(satValRect.left, 0, satValRect.right, 0,
                Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        // Multiplying a white-to-black vertical ramp by a white-to-hue horizontal ramp gives white
        // at the top left, the pure hue at the top right and black along the bottom.
        paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(satValRect, paint);
        // The ring sits at sat across and at 1 - val down, so val 1 is the top edge.
        canvas.drawCircle(satValRect.left + sat * satValRect.width(),
                satValRect.top + (1f - val) * satValRect.height(), 5f * density, trackerPaint);

        final int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Hues 360, 300 ... 0 from top to bottom, so the bar starts and ends in red. This
            // matches hueY below, where hue 360 is the top and 0 the bottom.
            hues[i] = Color.HSVToColor(new float[] {360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        final float hueY = hueRect.top + (1f - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hueY - density, hueRect.right, hueY + density, trackerPaint);

        if (alphaSliderVisible) {
            alphaPattern.draw(canvas);
            final int opaque = Color.HSVToColor(new float[] {hue, sat, val});
            // Opaque at the left, fully transparent at the right. Alpha 255 therefore puts the
            // tracker at the left edge and alpha 0 at the right edge.
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
                    opaque, opaque & 0x00ffffff, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
            final float alphaX = alphaRect.left + (1f - alpha / 255f) * alphaRect.width();
            canvas.drawRect(alphaX - density, alphaRect.top, alphaX + density, alphaRect.bottom,
                    trackerPaint);
        }
        paint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        // getAction without masking, so only single-pointer down and move are recognised; every
        // other action ends the touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (satValRect.contains(x, y)) {
                    touchedPanel = PANEL_SAT_VAL;
                } else if (hueRect.contains(x, y)) {
                    touchedPanel = PANEL_HUE;
                } else if (alphaSliderVisible && alphaRect.contains(x, y)) {
                    touchedPanel = PANEL_ALPHA;
                } else {
                    touchedPanel = PANEL_NONE;
                    // Returning false on down declines the gesture, so the view gets none of its
                    // later events.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // Up, cancel and anything else end the touch without changing the colour, but are
                // still consumed.
                touchedPanel = PANEL_NONE;
                return true;
        }

        switch (touchedPanel) {
            case PANEL_SAT_VAL:
                sat = fraction(x, satValRect.left, satValRect.width());
                val = 1f - fraction(y, satValRect.top, satValRect.height());
                break;
            case PANEL_HUE:
                // Top is 360 and bottom 0. A touch a quarter of the way down gives 360 * 0.75 =
                // 270.
                hue = 360f * (1f - fraction(y, hueRect.top, hueRect.height()));
                break;
            case PANEL_ALPHA:
                // Left is 255 and right 0. A touch a fifth of the way across gives round(255 *
                // 0.8) = 204.
                alpha = Math.round(255f * (1f - fraction(x, alphaRect.left, alphaRect.width())));
                break;
            default:
                return false;
        }
        invalidate();
        // Every down or move inside the panel reports, so the listener hears each intermediate
        // colour of a drag.
        listener.onColorChanged(getColor());
        return true;
    }

    private static float fraction(final float pos, final float start, final float length) {
        // The touch position as a share of the panel, clamped to 0..1, so a drag past either edge
        // pins the component at its limit.
        return Math.max(0f, Math.min(1f, (pos - start) / length));
    }
}
