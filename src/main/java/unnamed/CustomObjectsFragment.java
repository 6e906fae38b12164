/*
 * Shows the custom objects of one group in a grid filled by loader 400, passing the "group"
 * argument to CustomObjectLoader. The sort menu uses the same preference keys as the group list
 * and reloads when one is chosen. Tapping an object that has XML raises its used count and hands
 * it to the host, which must implement OnItemPickedListener. The action bar subtitle shows the
 * "name" argument.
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

public final class CustomObjectsFragment extends BaseDialogFragment implements
		LoaderManager.LoaderCallbacks, OnItemClickListener {

	/**
	 * "group" selects what the loader lists and "name" becomes the subtitle; "listId" is stored as
	 * null and not read here.
	 */
	public static CustomObjectsFragment newInstance(String group, String name) {
		CustomObjectsFragment fragment = new CustomObjectsFragment();

		Bundle args = new Bundle();
		args.putString("group", group);
		args.putString("name", name);
		args.putString("listId", null);
		fragment.setArguments(args);
		return fragment;
	}

	private CustomObjectDao objectDao;

	/**
	 * Created in onCreate before onViewCreated attaches it to the grid, so a view built before
	 * onCreate would get a null adapter.
	 */
	private CustomObjectAdapter adapter;

	/**
	 * Abandoning and restarting loader 400 makes the grid load again under the new sort
	 * preference.
	 */
	private void reloadObjects() {

		getLoaderManager().getLoader(400).abandon();
		getLoaderManager().restartLoader(400, null, this);
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Reuses a loader already registered under id 400 instead of starting a second load.
		getLoaderManager().initLoader(400, null, this);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		adapter = new CustomObjectAdapter(this);

		// Writable, because picking an object writes its used count.
		objectDao = new CustomObjectDao(CustomObjectDatabase.getInstance(
				getSherlockActivity()).getWritableDatabase());
	}

	@Override
	public final Loader onCreateLoader(final int id,
			final Bundle bundle) {

		// Progress bar shown and grid hidden until onLoadFinished reverses both.
		SchematicUtils.setVisible(getView().findViewById(R.id.progress_bar), true);
		SchematicUtils.setVisible(getView().findViewById(R.id.items), false);

		return new CustomObjectLoader(getSherlockActivity(), getArguments()
				.getString("group"));
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {

		inflater.inflate(R.menu.custom_object_activity_menu, menu);

		final String objectOrderBy = SchematicPreferences.instance
				.getCustomObjectOrderBy();

		// Case-insensitive match on the stored key; an unknown value checks no item.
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
		return inflater.inflate(R.layout.custom_object_fragment, container,
				false);
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {

		final CustomObject customObject = (CustomObject) parent
				.getItemAtPosition(position);

		// Objects without XML cannot be picked, and their used count stays unchanged.
		if (SchematicUtils.isEmpty(customObject.xml)) {
			Toast.makeText(getSherlockActivity(),
					R.string.custom_object_cannot_be_selected, Toast.LENGTH_LONG)
					.show();
		} else {
			// A host that doesn't implement OnItemPickedListener makes this cast throw; a detached
			// fragment gets null and skips both steps.
			final OnItemPickedListener listener = (OnItemPickedListener) getSherlockActivity();

			if (listener != null) {
				// The count is written before the host gets the object, so the write happens even
				// if the host then closes this screen.
				objectDao.incrementUsedCount(customObject.objectId);
				listener.onItemSelected(customObject);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onLoadFinished(final Loader loader,
			final Object data) {

		final List<CustomObject> list = (List<CustomObject>) data;

		// Cleared before adding so each load replaces the list instead of appending to it.
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();

		SchematicUtils.setVisible(getView().findViewById(R.id.progress_bar), false);
		SchematicUtils.setVisible(getView().findViewById(R.id.items), true);
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
		// Empties the grid so it keeps no objects from a reset loader.
		adapter.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {

		final SchematicPreferences preferences = SchematicPreferences.instance;

		final int itemId = item.getItemId();

		// Stores the sort key, reloads, then invalidates the menu so onCreateOptionsMenu checks
		// the new item.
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
	public final void onViewCreated(final View view,
			final Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		final GridView gridView = (GridView) view.findViewById(R.id.items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		// Sets the subtitle from "name"; CustomObjectGroupsFragment clears it again in its own
		// onViewCreated.
		getSherlockActivity().getSupportActionBar().setSubtitle(
				getArguments().getString("name"));
	}

}
