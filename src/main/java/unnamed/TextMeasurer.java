/*
 * Measures the pixel bounds of a string with one shared Paint, held by a lazily created single
 * instance. measureText first loads the named typeface from the font cache and applies it with the
 * size. The paint therefore keeps the last font measured until the next call.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public final class TextMeasurer {
	private static TextMeasurer instance;
	public final Paint paint = new Paint();
	private final Rect bounds = new Rect();

	private TextMeasurer() {
		paint.setStyle(Paint.Style.FILL);
	}

	public static TextMeasurer getInstance() {
		if (instance == null) instance = new TextMeasurer();
		return instance;
	}

	// The returned rectangle is shared and overwritten by the next call
	public final Rect measureText(final String fontName, final float textSize, final String text) {
		applyFont(FontCache.instance.loadTypeface(fontName), textSize);
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds;
	}

	public void applyFont(Typeface typeface, float px) {
		paint.setTypeface(typeface);
		paint.setTextSize(px);
	}
}
