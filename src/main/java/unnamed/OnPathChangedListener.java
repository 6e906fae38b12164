/*
 * Callback that receives the new path as a string.
 */
package unnamed;

/**
 * Told when the user picks another directory in a BreadcrumbsView.
 */
public interface OnPathChangedListener {
    void onPathChanged(String path);
}
