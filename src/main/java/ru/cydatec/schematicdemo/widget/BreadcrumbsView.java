/*
 * Shows an absolute path as a row of tappable TextViews, one per directory. setPath rebuilds the
 * whole row each time and remembers the last crumb as the current one. Each crumb stores its full
 * path as its tag. onClick reads that tag back and passes it to the listener, but only for crumbs
 * other than the current one.
 */
package ru.cydatec.schematicdemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import unnamed.OnPathChangedListener;

/**
 * Path bar of the file browser: one tappable crumb per directory of the path, root first. The
 * last crumb is the current directory; tapping any other reports its path to the listener.
 */
public class BreadcrumbsView extends LinearLayout implements View.OnClickListener {

    /**
     * Must be set before a crumb other than the last can be tapped, since onClick calls it without
     * a check.
     */
    private OnPathChangedListener listener;

    /**
     * The crumb added last. setPath overwrites it on every addCrumb, so it ends as the deepest
     * directory.
     */
    private View current;

    public BreadcrumbsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnPathChangedListener(final OnPathChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The crumb of the current directory, which the strip is scrolled to; null before setPath.
     */
    public View getScrollTargetView() {
        return current;
    }

    public void setPath(final String path) {
        // The row is rebuilt from scratch, so crumbs left over from the previous path never
        // remain.
        removeAllViews();
        File crumbPath = new File("/");
        addCrumb("/", crumbPath);
        // Splitting "/sdcard/Download" gives "", "sdcard" and "Download". The empty pieces from a
        // leading or doubled slash are skipped, giving the crumbs "/", "sdcard" with tag /sdcard,
        // and "Download" with tag /sdcard/Download.
        for (final String name : path.split("/")) {
            if (name.length() > 0) {
                crumbPath = new File(crumbPath, name);
                addCrumb(name, crumbPath);
            }
        }
    }

    private void addCrumb(final String name, final File crumbPath) {
        final TextView crumb = new TextView(getContext());
        crumb.setText(name);
        crumb.setPadding(8, 8, 8, 8);
        // The full path, not the shown name, is what onClick hands to the listener.
        crumb.setTag(crumbPath.getPath());
        crumb.setOnClickListener(this);
        addView(crumb);
        current = crumb;
    }

    @Override
    public void onClick(final View v) {
        // Tapping the current directory's crumb does nothing.
        if (v != current) {
            listener.onPathChanged((String) v.getTag());
        }
    }
}
