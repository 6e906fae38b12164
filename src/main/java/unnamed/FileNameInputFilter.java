/*
 * Rejects any edit that would insert one of the symbols \ / * ? < > : " | into the text.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * This class provides a filter for EditText that blocks certain symbols.
 */
public final class FileNameInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                                     Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.toString(c).matches("[\\\\/*?<>:\"|]")) {
                // Returning an empty string drops the whole inserted chunk, so pasting a:b inserts
                // nothing; returning null keeps the edit as typed.
                return "";
            }
        }
        return null;
    }
}
