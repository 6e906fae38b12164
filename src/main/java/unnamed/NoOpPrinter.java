/*
 * Printer implementation that discards every line passed to println.
 */
package unnamed;

import android.util.Printer;

public final class NoOpPrinter implements Printer {
    @Override
    public final void println(String x) {
    }
}
