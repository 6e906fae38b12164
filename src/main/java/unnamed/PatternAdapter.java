/*
 * Shows eight fill patterns as spinner rows. Each row paints a small square through PatternShaders
 * in the current color and uses it as a repeating background for the stub view. getItem builds a
 * new shader for the same index on each call, so items reflect the color at the time of the call.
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

/** Patterns quick select adapter. */
public final class PatternAdapter extends ColorAdapterBase {

  private final Paint paint;
  private final float tileSize;
  private final float scale;  

  public PatternAdapter(final Context context) {
    super(context);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    // The scale is the inverse of screen density: at density 2 it is 0.5, giving tileSize 20 * 0.5
    // = 10 and a bitmap of 10 by 10 pixels.
    scale = 1f / context.getResources().getDisplayMetrics().density;
    tileSize = 20 * scale;
  }  

  private Shader createShader(final int index) {
    return PatternShaders.createShader(index, scale, color);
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
    
    // Draw pattern
    Bitmap bitmap = Bitmap.createBitmap((int) tileSize, (int) tileSize,
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // The shared paint gets this row's shader and draws at once, so no row keeps another row's
    // pattern.
    paint.setShader(createShader(position));
    canvas.drawRect(0, 0, tileSize, tileSize, paint);
    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
    // REPEAT tiles the small square across the whole stub view.
    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      holder.stubView.setBackgroundDrawable(drawable);
    } else {
      holder.stubView.setBackground(drawable);
    }

    return view;
  }

  @Override
  public final int getCount() {
    return 8;
  }

  @Override
  public final Object getItem(final int position) {
    return createShader(position);
  }  

}
