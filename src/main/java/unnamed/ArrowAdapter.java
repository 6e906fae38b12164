/*
 * Renders ten arrow styles as spinner rows. The constructor lays out one horizontal line across a
 * square item in unscaled coordinates. Each getItemView then draws that line, plus the arrow head
 * for the row's position, into a fresh bitmap and sets it as the stub view's background. One
 * ArrowHead is shared by all rows, and setColor updates both the screen paint and the head's
 * stroke style, so rows drawn afterwards use the new color.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import ru.cydatec.schematicdemo.R;

/** Arrows quick select adapter. */
public final class ArrowAdapter extends ColorAdapterBase {

  private ArrowHead arrowDrawer;
  private final float itemHeight;
  private final Paint strokePaint;
  private final StrokeStyle colorHolder;
  private CanvasObject startArrow;
  private CanvasObject endArrow;
  private final ScaleHelper arrowSpec;

  public ArrowAdapter(final Context context, final int type) {
    super(context);

    // Set up the unscaled arrow view
    final ArrowPathBuilder builder = new ArrowPathBuilder(this.context);
    builder.setOffset(0f, 0f);
    builder.setZoom(1f);
    arrowSpec = new ScaleHelper(builder);
    colorHolder = new StrokeStyle();
    // The style width is the paint width divided by arrowSpec.scale: with lineWidth 1.5 and scale
    // 2, the paint strokes 3 and the style holds 1.5.
    colorHolder.setWidth(2 * arrowSpec.getOwner().lineWidth / arrowSpec.scale);

    // Setup graphics elements
    itemHeight = context.getResources().getDimensionPixelSize(
        R.dimen.small_list_item_height);
    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeWidth(2 * arrowSpec.getOwner().lineWidth);
    arrowDrawer = new ArrowHead();
    arrowDrawer.position = type;
    arrowDrawer.stroke = colorHolder;
    // Both endpoints sit on the vertical middle; with itemHeight 48, offset 8 and scale 1 the line
    // runs from (8, 24) to (40, 24).
    float pos = itemHeight / 2 / arrowSpec.scale;
    float offset = this.context.getResources().getDimensionPixelSize(
        R.dimen.small_padding);
    startArrow = new CanvasObject();
    startArrow.setPositionSilently(offset / arrowSpec.scale, pos);
    startArrow.updateScreenPosition(arrowSpec);
    endArrow = new CanvasObject();
    endArrow.setPositionSilently((itemHeight - offset) / arrowSpec.scale, pos);
    endArrow.updateScreenPosition(arrowSpec);
    // The constructor's type chooses which endpoint is the tip: 0 puts the tip at the start point,
    // and any other value puts it at the end point.
    if (arrowDrawer.position == 0) {
      arrowDrawer.tip = startArrow;
      arrowDrawer.base = endArrow;
    } else {
      arrowDrawer.tip = endArrow;
      arrowDrawer.base = startArrow;
    }
  }

  /** Returns an arrow prototype of the given {@code type} */
  private ArrowHead prepareArrow(final int type) {
    // The list position becomes the arrow type, so rows 0 to 9 show types 0 to 9; the same
    // ArrowHead is reconfigured and returned on every call.
    arrowDrawer.setType(type);
    arrowDrawer.updateWings();
    return arrowDrawer;
  }

  @Override
  @SuppressLint("NewApi")
  public final View getItemView(final int position,
      final View convertView, final ViewGroup parent,
      final int resourceId) {
    final View view;
    final ExtendedViewHolder holder;

    if (convertView == null) {
      view = inflater.inflate(resourceId, parent, false);
      holder = new ExtendedViewHolder();
      holder.stubView = view.findViewById(R.id.stub_view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ExtendedViewHolder) view.getTag();
    }

    // Draw arrow and line
    Bitmap bitmap = Bitmap.createBitmap((int) itemHeight, (int) itemHeight,
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    strokePaint.setStyle(Paint.Style.STROKE);
    canvas.drawLine(startArrow.getScreenX(), startArrow.getScreenY(),
        endArrow.getScreenX(), endArrow.getScreenY(), strokePaint);
    prepareArrow(position).draw(canvas, arrowSpec, false, strokePaint);
    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
    // With CLAMP, a stub view larger than the bitmap extends the edge pixels instead of repeating
    // the square.
    drawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    // setBackground exists only from Jelly Bean on, so older devices go through
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      holder.stubView.setBackgroundDrawable(drawable);
    } else {
      holder.stubView.setBackground(drawable);
    }

    return view;
  }

  @Override
  public final void setColor(final int color) {
    super.setColor(color);
    strokePaint.setColor(color);
    colorHolder.setColor(color);
  }

  @Override
  public final int getCount() {
    return 10;
  }

  @Override
  public final View getDropDownView(final int position,
      final View convertView, final ViewGroup parent) {
    return getItemView(position, convertView, parent, R.layout.arrow_list_item);
  }

  @Override
  public final Object getItem(final int position) {
    // Callers receive the shared ArrowHead, which changes again on the next getItem or getItemView
    // call.
    return prepareArrow(position);
  }

  @Override
  public final View getView(final int position, final View convertView,
      final ViewGroup parent) {
    return getItemView(position, convertView, parent, R.layout.arrow_list_item);
  }

}
