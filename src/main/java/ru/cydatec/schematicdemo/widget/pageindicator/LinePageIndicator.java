/*
 * Indicates the current page of a ViewPager as a row of short centred line segments. setViewPager
 * must run before the first draw, since onDraw reads the page count from the pager's adapter on
 * every frame. After that, the view registers itself as the pager's page-change listener.
 * onPageSelected keeps currentPage in step and triggers a redraw.
 */
package ru.cydatec.schematicdemo.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one short line for each page of a ViewPager, the current page's line highlighted.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the highlighted line, taken from the pager at bind time and then from
     * onPageSelected.
     */
    private int currentPage;

    public LinePageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Line thickness is 4 dp.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Binds the indicator to a pager whose adapter is already set.
     */
    public void setViewPager(final ViewPager pager) {
        viewPager = pager;
        // ViewPager keeps a single listener here, so a listener set earlier is replaced.
        pager.setOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int count = viewPager.getAdapter().getCount();
        // Each page gets a slot of at most 72 px, its line the middle two thirds, centred.
        final float slot = Math.min(getWidth() / (float) count, 72f);
        // Centres the row: with width 720 and 5 pages the slot is min(144, 72) = 72, the row spans
        // 360 and starts at 180. Each line runs from 12 to 60 px into its slot.
        final float left = (getWidth() - slot * count) / 2f;
        final float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? Color.rgb(0x33, 0xB5, 0xE5) : Color.LTGRAY);
            final float x = left + slot * i;
            canvas.drawLine(x + slot / 6f, y, x + slot * 5f / 6f, y, paint);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
