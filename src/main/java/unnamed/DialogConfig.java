/*
 * Pairs a title and a layout resource id for UpgradePromptFragment.newInstance.
 */
package unnamed;

public final class DialogConfig {

    int title = 0;
    int layout = 0;

    public DialogConfig(final int title, final int layout) {
        this.title = title;
        this.layout = layout;
    }

}
