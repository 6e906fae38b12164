/*
 * Paints a checkerboard background of white and light gray squares. onBoundsChange renders the
 * squares once into a bitmap the size of the new bounds. draw only stretches that bitmap into the
 * bounds, so bounds of positive width and height must have been set before draw. Alpha and color
 * filters are refused with UnsupportedOperationException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class GridDrawable extends Drawable {
	private Bitmap gridBitmap;
	private int cellSize = 10, rows, columns;
	private Paint bitmapPaint = new Paint();
	private Paint lightPaint = new Paint();
	private Paint darkPaint = new Paint();

	public GridDrawable(int cellSize) {
		this.cellSize = cellSize;
		lightPaint.setColor(Color.WHITE);
		darkPaint.setColor(0xFFCBCBCB);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawBitmap(gridBitmap, null, getBounds(), bitmapPaint);
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	// Renders a checkerboard of light and dark cells into a bitmap of the new bounds
	@Override
	protected final void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		int availableWidth = bounds.width();
		int availableHeight = bounds.height();
		// Integer division truncates before ceil sees the value: width 95 with cell 10 gives 9.
		// The inclusive loops below then draw indexes 0 to 9, which is ten columns, so the partial
		// strip is covered.
		columns = (int) Math.ceil(availableWidth / cellSize);
		rows = (int) Math.ceil(availableHeight / cellSize);
		if (getBounds().width() <= 0 || getBounds().height() <= 0) return;
		gridBitmap = Bitmap.createBitmap(getBounds().width(), getBounds().height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(gridBitmap);
		Rect r = new Rect();
		boolean evenColumn = true, evenRow = true;
		for (int lineIndex = 0; lineIndex <= rows; lineIndex++) {
			// Each row starts with the opposite color of the row above, so row 0 starts light and
			// row 1 starts dark.
			evenColumn = evenRow;
			for (int columnIndex = 0; columnIndex <= columns; columnIndex++) {
				r.top = lineIndex * cellSize;
				r.left = columnIndex * cellSize;
				r.bottom = r.top + cellSize;
				r.right = r.left + cellSize;
				canvas.drawRect(r, evenColumn ? lightPaint : darkPaint);
				evenColumn = (evenColumn ? false : true);
			}
			evenRow = (evenRow ? false : true);
		}
	}

	@Override
	public final void setAlpha(int alpha) {
		throw new UnsupportedOperationException("Alpha is not supported by this drawable.");
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		throw new UnsupportedOperationException("ColorFilter is not supported by this drawwable.");
	}
}
