/*
 * Wraps one string, fixed at construction in a public final field.
 */
package unnamed;

public final class TextLabel {

    public final String text;

    public TextLabel(final String text) {
        this.text = text;
    }

}
