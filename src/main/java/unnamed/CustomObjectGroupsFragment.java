/*
 * Lists custom object groups in a grid filled by loader 100, showing a progress bar until each
 * load finishes. The sort order lives in SchematicPreferences: the options menu checks the stored
 * order and, when changed, writes it and restarts the loader. Tapping a group destroys the loader,
 * asks the host CustomObjectsActivity to show that group, and stores the tapped position in the
 * arguments so the next finished load reselects it. Objects picked through onItemSelected get
 * their used count raised and go to the host.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.activity.CustomObjectsActivity;

public final class CustomObjectGroupsFragment extends BaseDialogFragment
		implements LoaderManager.LoaderCallbacks, OnItemClickListener,
		OnItemPickedListener {

	/**
	 * "pos" starts at 0, so the first load selects the first grid cell; "group" is stored as null
	 * and not read by this class.
	 */
	public static CustomObjectGroupsFragment newInstance() {
		CustomObjectGroupsFragment dialog = new CustomObjectGroupsFragment();

		Bundle args = new Bundle();
		args.putString("group", null);
		args.putInt("pos", 0);
		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Created in onCreate, attached to the grid in onViewCreated and refilled on every finished
	 * load.
	 */
	private CustomObjectGroupAdapter adapter;

	/**
	 * Opened on the writable database, and used here only to raise an object's used count.
	 */
	private CustomObjectDao objectDao;

	/**
	 * The running loader is abandoned and a new one started, so the grid is filled again after the
	 * sort preference changes.
	 */
	private void reloadObjects() {

		getLoaderManager().getLoader(100).abandon();
		getLoaderManager().restartLoader(100, null, this);
	}

	/**
	 * Same rule as in the objects grid: objects with empty XML are rejected. Otherwise the used
	 * count is bumped and the pick goes to the host, which must implement OnItemPickedListener.
	 */
	@Override
	public final void onItemSelected(final CustomObject customObject) {
		if (SchematicUtils.isEmpty(customObject.xml)) {
			Toast.makeText(getSherlockActivity(),
					R.string.custom_object_cannot_be_selected, Toast.LENGTH_LONG)
					.show();
		} else {
			final OnItemPickedListener listener = (OnItemPickedListener) getSherlockActivity();

			// A fragment detached from its activity gets null here, and then nothing is counted or
			// forwarded.
			if (listener != null) {
				objectDao.incrementUsedCount(customObject.objectId);
				listener.onItemSelected(customObject);
			}
		}
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// initLoader keeps an existing loader with id 100 when one is already registered, instead
		// of starting a new load.
		getLoaderManager().initLoader(100, null, this);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		adapter = new CustomObjectGroupAdapter(this);

		objectDao = new CustomObjectDao(CustomObjectDatabase.getInstance(
				getSherlockActivity()).getWritableDatabase());
	}

	@Override
	public final Loader onCreateLoader(final int id,
			final Bundle bundle) {

		// The view must already exist here; initLoader is called from onActivityCreated, after
		// onCreateView. The grid stays hidden until onLoadFinished swaps it back.
		SchematicUtils.setVisible(getView().findViewById(R.id.progress_bar), true);
		SchematicUtils.setVisible(getView().findViewById(R.id.items), false);

		return new CustomObjectGroupLoader(getSherlockActivity());
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {

		inflater.inflate(R.menu.custom_object_group_activity_menu, menu);

		final String objectOrderBy = SchematicPreferences.instance
				.getCustomObjectOrderBy();

		// Matching ignores case, so a stored "usedcount" checks the most-used item; any other
		// value leaves all three unchecked.
		if ("Name".equalsIgnoreCase(objectOrderBy)) {
			menu.findItem(R.id.menu_alphabetical).setChecked(true);
		} else if ("TimeModified"
				.equalsIgnoreCase(objectOrderBy)) {
			menu.findItem(R.id.menu_recently_modified).setChecked(true);
		} else if ("UsedCount"
				.equalsIgnoreCase(objectOrderBy)) {
			menu.findItem(R.id.menu_most_used).setChecked(true);
		}

	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.custom_object_group_fragment,
				container, false);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		final CustomObjectGroup group = (CustomObjectGroup) parent
				.getItemAtPosition(position);

		// The host must be a CustomObjectsActivity, or this cast throws.
		final CustomObjectsActivity activity = (CustomObjectsActivity) getSherlockActivity();
		if (activity != null) {
			getLoaderManager().destroyLoader(100);
			activity.showDetails(group.listId, group.name);
			// The arguments bundle stays with this fragment instance, so when the grid loads again
			// onLoadFinished calls setSelection with this index.
			getArguments().putInt("pos", position); // save position
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onLoadFinished(final Loader loader,
			final Object data) {

		final List<CustomObjectGroup> list = (List<CustomObjectGroup>) data;

		// Clearing first stops a reload from appending the new list to the old one.
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();

		// restore position
		((GridView) getView().findViewById(R.id.items))
				.setSelection(getArguments().getInt("pos"));

		SchematicUtils.setVisible(getView().findViewById(R.id.progress_bar), false);
		SchematicUtils.setVisible(getView().findViewById(R.id.items), true);
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
		// Drops the old groups so the adapter holds no data from a reset loader.
		adapter.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {

		final SchematicPreferences preferences = SchematicPreferences.instance;

		final int itemId = item.getItemId();

		// Each branch stores the key that onCreateOptionsMenu matches, reloads, and invalidates
		// the menu so the check mark moves; any other item goes straight to the superclass.
		if (itemId == R.id.menu_alphabetical) {
			preferences.setCustomObjectOrderBy("Name");
			reloadObjects();
			getSherlockActivity().supportInvalidateOptionsMenu();
		} else if (itemId == R.id.menu_recently_modified) {
			preferences.setCustomObjectOrderBy("TimeModified");
			reloadObjects();
			getSherlockActivity().supportInvalidateOptionsMenu();
		} else if (itemId == R.id.menu_most_used) {
			preferences.setCustomObjectOrderBy("UsedCount");
			reloadObjects();
			getSherlockActivity().supportInvalidateOptionsMenu();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onStop() {

		SchematicUtils.dismissPopupMenu(null);

		super.onStop();
	}

	@Override
	public final void onViewCreated(final View view,
			final Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		final GridView gridView = (GridView) view.findViewById(R.id.items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		// Clears the subtitle that CustomObjectsFragment sets to a group's name.
		getSherlockActivity().getSupportActionBar().setSubtitle(null);
	}

}
