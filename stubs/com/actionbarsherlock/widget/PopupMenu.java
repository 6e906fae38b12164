/*
 * Stand-in for com.actionbarsherlock.widget.PopupMenu, which ActionBarSherlock 4.4.0 lacks. A small
 * working replacement, own code written from its callers (AbsEditorActivity, SchematicUtils), built
 * on ActionBarSherlock's own MenuBuilder, MenuPopupHelper and MenuInflater.
 */
package com.actionbarsherlock.widget;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuPopupHelper;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * A menu shown in a popup anchored to a view. Item clicks go to the OnMenuItemClickListener.
 */
public class PopupMenu implements MenuBuilder.Callback {

    /**
     * Told when an item of the popup menu is clicked.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Context context;
    private final MenuBuilder menu;
    private final MenuPopupHelper popup;
    private OnMenuItemClickListener listener;

    public PopupMenu(final Context context, final View anchor) {
        this.context = context;
        menu = new MenuBuilder(context);
        menu.setCallback(this);
        popup = new MenuPopupHelper(context, menu, anchor);
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflate(final int menuRes) {
        new MenuInflater(context).inflate(menuRes, menu);
    }

    public void show() {
        popup.show();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem item) {
        return listener != null && listener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(final MenuBuilder menu) {
    }
}
