/*
 * Base class for the app's list and spinner adapters. It keeps the items in one ArrayList in the
 * order added, and also tracks which row is current. The add, remove and clear methods change the
 * list only; none of them calls notifyDataSetChanged, so a caller must notify after changing
 * items. setSelectedIndex is the one method that notifies.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the app's list and spinner adapters: one list of items in the order added, and an
 * optional current row (selectedIndex) that subclasses highlight when highlightState is set.
 */
public abstract class BaseItemAdapter extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final boolean highlightState;
    private final List items = new ArrayList();
    /**
     * Starts at 0, so the first row is current until setSelectedIndex is called. The value is not
     * checked against the item count.
     */
    private int selectedIndex;

    public BaseItemAdapter(final Context context, final boolean highlightState) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.highlightState = highlightState;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    /** The live item list. */
    public List getItems() {
        // Changes made through the returned list change the adapter's rows directly.
        return items;
    }

    public void addItem(final Object item) {
        items.add(item);
    }

    /** Adds each element of the collection (copied: the caller's list is not kept). */
    public void addItems(final Collection collection) {
        items.addAll(collection);
    }

    /**
     * Same as addItem. addAll and clear below likewise delegate to addItems and clearItems.
     */
    public void add(final Object item) {
        addItem(item);
    }

    public void addAll(final Collection collection) {
        addItems(collection);
    }

    public void removeItem(final Object item) {
        // Removes the first element equal to item, if any.
        items.remove(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void clear() {
        clearItems();
    }

    public boolean isCurrent(final int position) {
        return position == selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Moves the current row and redraws, so the highlight follows. */
    public void setSelectedIndex(final int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }
}
