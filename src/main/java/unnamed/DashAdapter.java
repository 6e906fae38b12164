/*
 * Adapter for a fixed set of six dash styles, drawing each position as a preview line in the color
 * held by the base class. Each bind makes a fresh bitmap that is one dash period wide and one item
 * tall. A single stroked line with that position's path effect runs across its middle. The bitmap
 * is then tiled horizontally as the stub view's background, so the pattern repeats along the row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import ru.cydatec.schematicdemo.R;

public final class DashAdapter extends ColorAdapterBase {

    private final Paint paint;
    private final float density;
    private final float itemHeight;

    /**
     * Used both as the stroke width and as the scale passed for the dash pattern: 2dp in pixels,
     * for example 4px at a density of 2.0.
     */
    private final float dashWidth;

    public DashAdapter(Context context) {
        super(context);

        this.density = context.getResources().getDisplayMetrics().density;
        this.dashWidth = 2.0F * this.density;

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.dashWidth);

        this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.small_list_item_height);
    }

    private DashPathEffect createDashEffect(int index) {
        return SchematicUtils.getPathEffect(index, this.dashWidth);
    }

    @Override
    @SuppressLint({"NewApi"})
    public final View getItemView(int position, View view, ViewGroup parent, int layout) {
        ExtendedViewHolder extendedViewHolder;
        if (view == null) {
            view = inflater.inflate(layout, parent, false);
            extendedViewHolder = new ExtendedViewHolder();
            extendedViewHolder.stubView = view.findViewById(R.id.stub_view);
            view.setTag(extendedViewHolder);
        } else {
            extendedViewHolder = (ExtendedViewHolder) view.getTag();
        }
        float length = 0.0F;

        // The tile width is the sum of the dash array, which is one full on-off period; a null
        // array falls back to a 20px tile.
        float[] dashArray = SchematicUtils.getStrokeDashArray(position, this.dashWidth);
        if (dashArray != null) {
            int j = 0;
            while (true) {
                if (j >= dashArray.length) {
                    break;
                }
                length += dashArray[j];
                j++;
            }
        } else {
            length = 20.0F;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) length, (int) this.itemHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The Paint is shared across rows, so color and effect are reset on every bind; otherwise
        // a row would keep the previous row's settings.
        this.paint.setColor(this.color);
        this.paint.setPathEffect(this.createDashEffect(position));
        canvas.drawLine(0.0F, this.itemHeight / 2.0F, length, this.itemHeight / 2.0F, this.paint);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        // Repeating only on X turns one period into a continuous dashed line across the stub's
        // width.
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);

        // setBackground exists only from API 16, so older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            extendedViewHolder.stubView.setBackgroundDrawable(bitmapDrawable);
        } else {
            extendedViewHolder.stubView.setBackground(bitmapDrawable);
        }
        return view;
    }

    @Override
    public final int getCount() {
        return 6;
    }

    @Override
    public final Object getItem(int position) {
        return this.createDashEffect(position);
    }
}
