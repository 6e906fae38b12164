package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches typefaces loaded from the app's assets, keyed by the bare font name, so each font file is
 * read at most once per successful load.
 */
public final class FontCache {
    public static FontCache instance;

    // ==========================================================
    // Fields
    // ==========================================================
    private final Context context;
    private final Map        typefaces; // <String, Typeface>

    // ==========================================================
    // Constructors
    // ==========================================================
    public FontCache(Context c) {
        this.context = c;
        this.typefaces = new HashMap();
    }

    /**
     * Fonts bundles should be placed in the ./assets/fonts/ directory
     * All fonts loaded from these bundles should have .ttf extension
     * The names of those fonts should be listed below.
     */
    public static List getDefaultFontNames() {
        List fonts = new ArrayList();
        fonts.add("GOST_A");
        fonts.add("Roboto-Thin");
        fonts.add("RobotoCondensed-Light");
        return fonts;
    }

    /**
     * Loads "fonts/<name>.ttf" on first request. When loading fails nothing is stored, so this
     * call returns null and the next call for the same name tries the asset again.
     */
    public final Typeface loadTypeface(String name) {
        if (!this.typefaces.containsKey(name)) {
            try {
                Typeface typeface = Typeface.createFromAsset(
                        this.context.getAssets(), "fonts/" + name + ".ttf");
                this.typefaces.put(name, typeface);
            } catch (RuntimeException e) {
                // Typeface.createFromAsset throws when a typeface
                // cannot be loaded
            }
        }
        return (Typeface) this.typefaces.get(name);
    }
}
