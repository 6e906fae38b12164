package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Implements filename filter by the specified extension; directories are
 * always accepted.
 */
public final class ExtensionFilter implements FilenameFilter {

    /**
     * File extension.
     */
    private final String extension;

    /**
     * Construct filter.
     *
     * @param extension the extension
     */
    public ExtensionFilter(final String extension) {
        this.extension = extension;
    }

    @Override
    public final boolean accept(final File dir,
                                final String fileName) {
        // Directories always pass. The extension check ignores case and needs the leading dot, so
        // "png" accepts "A.PNG" but not "apng".
        return new File(dir + File.separator + fileName).isDirectory() ||
                fileName.toLowerCase(Locale.getDefault()).
                        endsWith("." + extension.toLowerCase(Locale.getDefault()));
    }
}
