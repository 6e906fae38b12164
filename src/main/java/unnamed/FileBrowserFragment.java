/*
 * Browses directories to choose a file to open (mode 0) or a place and name to save one (mode 1).
 * Most state lives in the arguments bundle: "path" is the shown directory, "extension" and
 * "filename" the result, "currentDirectory" the directory just left, and "backPressedTime" the
 * last back-press warning. navigateTo drives each move: it checks readability, updates the
 * breadcrumbs, pushes history into a RingBuffer, sets currentDirectory and restarts loader 300,
 * whose onLoadFinished builds a fresh grid and destroys the loader. Back presses pop that history,
 * and at its end a second press within two seconds leaves.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Locale;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.activity.FileBrowserActivity;
import ru.cydatec.schematicdemo.widget.BreadcrumbsView;

public final class FileBrowserFragment extends BaseDialogFragment implements
		LoaderManager.LoaderCallbacks, OnClickListener, OnItemClickListener,
		OnItemSelectedListener, InputListener, AlertDialogListener,
		OnPathChangedListener {

	/**
	 * Starts in "LastOpenDirectory" or external storage. Because backPressedTime is the creation
	 * time, a back press with empty history within 2000 ms of creation returns false at once.
	 */
	public static FileBrowserFragment newInstance(String extension) {

		FileBrowserFragment dialog = new FileBrowserFragment();

		Bundle args = new Bundle();
		args.putString("path", SchematicPreferences.instance.preferences
				.getString("LastOpenDirectory",
						Environment.getExternalStorageDirectory()
								.getAbsolutePath()));
		args.putInt("mode", 0);
		args.putString("extension", extension);
		args.putString("currentDirectory", null);
		args.putLong("backPressedTime", System.currentTimeMillis());

		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Save mode starts in "LastSaveDirectory" and prefills the name field with filename, which
	 * onViewCreated copies only on a fresh view.
	 */
	public static FileBrowserFragment newSaveInstance(String extension,
			String filename) {

		FileBrowserFragment dialog = new FileBrowserFragment();

		Bundle args = new Bundle();
		args.putString("path", SchematicPreferences.instance.preferences
				.getString("LastSaveDirectory",
						Environment.getExternalStorageDirectory()
								.getAbsolutePath()));
		args.putInt("mode", 1);
		args.putString("extension", extension);
		args.putString("filename", filename);
		args.putString("currentDirectory", null);
		args.putLong("backPressedTime", System.currentTimeMillis());

		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Set only in open mode; in save mode FileLoader receives null.
	 */
	private FilenameFilter extensionFilter = null;

	/**
	 * Package-private because BreadcrumbsScrollRunnable reads it directly.
	 */
	BreadcrumbsView breadcrumbs;

	/**
	 * Null until onViewCreated's first navigateTo, so pushHistory must be false on that first
	 * call.
	 */
	private File currentDirectory;

	/**
	 * Stack of absolute paths that back presses return to, kept across recreation through
	 * onSaveInstanceState.
	 */
	private RingBuffer previousDirectories;

	/**
	 * An unreadable path changes nothing and shows no message. With pushHistory true, leaving
	 * /sdcard for /sdcard/Plans pushes "/sdcard" before currentDirectory is replaced.
	 */
	private void navigateTo(String path, boolean pushHistory) {

		File directory = new File(path);
		if (directory.canRead()) {
			// if CAN read, navigate to the folder
			getArguments().putString("path", path);

			breadcrumbs.setPath(path);

			final View view = getView();
			if (view != null) {
				final HorizontalScrollView scrollView = (HorizontalScrollView) view
						.findViewById(R.id.breadcrumbs_scroll);

				// Run 300 ms later on the UI thread instead of now, by which time the breadcrumbs
				// built for the new path can report their target's position.
				view.postDelayed(
						new BreadcrumbsScrollRunnable(this, scrollView), 300);
			}

			if (pushHistory) {
				previousDirectories.push(currentDirectory.getAbsolutePath());
			}
			// Set before the restart because onCreateLoader reads currentDirectory when it builds
			// the FileLoader.
			currentDirectory = directory;

			// Restarted, so a listing still running for the old directory is not reused.
			getLoaderManager().restartLoader(300, null, this);
		}
	}

	private boolean isSaveMode() {

		return getArguments().getInt("mode") == 1;
	}

	/**
	 * Reads the live text of the name field, so it needs the view to exist.
	 */
	private String getFileName() {

		return ((EditText) getView().findViewById(R.id.filename))
				.getEditableText().toString();
	}

	/**
	 * Stores the typed name in the arguments; a host other than FileBrowserActivity gets no
	 * result.
	 */
	private void saveAndFinish() {
		getArguments().putString("filename", getFileName());

		if (getSherlockActivity() instanceof FileBrowserActivity) {
			((FileBrowserActivity) getSherlockActivity()).returnSelection();
		}
	}

	public final int getTitleResId() {

		switch (getArguments().getInt("mode")) {
		case 0:
			return R.string.open;
		case 1:
			return R.string.save;
		default:
			return R.string.empty_string;
		}
	}

	/**
	 * Request code 0 is the create-folder dialog from onOptionsItemSelected. A name such as "a/b"
	 * makes nested folders through mkdirs; if creation fails, navigateTo finds the folder
	 * unreadable and stays put.
	 */
	@Override
	public final void onInputSubmitted(int requestCode, String text) {

		switch (requestCode) {

		case 0:
			// create folder
			if (!SchematicUtils.isEmpty(text)) {
				final File directory = new File(currentDirectory
						.getAbsolutePath()
						+ "/" + text);
				if (!directory.exists()) {
					directory.mkdirs();
				}
				// Nothing to reselect when entering a new folder, so the marker is cleared.
				getArguments().putString("currentDirectory", null);
				navigateTo(directory.getAbsolutePath(), true);
			}
			break;

		default:

			break;
		}
	}

	@Override
	public final void onPositiveClick(int requestCode) {

		// Request code 1 is the overwrite confirmation shown by onClick.
		if (requestCode == 1) {
			saveAndFinish();
		}
	}

	@Override
	public final void onPathChanged(String path) {
		// Records the directory being left so its entry is selected when a parent directory is
		// listed.
		getArguments().putString("currentDirectory",
				currentDirectory.getAbsolutePath());
		navigateTo(path, true);
	}

	@Override
	public final void onNegativeClick(int requestCode) {

	}

	/**
	 * Returning true consumes the press. With empty history, opened at t: a press at t+1500
	 * returns false; a press at t+5000 warns, resets the time, and a second press within 2000 ms
	 * returns false.
	 */
	@Override
	public final boolean onBackPressed() {

		String previousDirectory = (String) previousDirectories.pop();

		// A popped value that SchematicUtils.isEmpty accepts falls through to the double-press
		// check instead of navigating.
		if (!SchematicUtils.isEmpty(previousDirectory)) {
			getArguments().putString("currentDirectory",
					currentDirectory.getAbsolutePath());
			navigateTo(previousDirectory, false);
			return true;
		} else if (getArguments().getLong("backPressedTime") + 2000 > System
				.currentTimeMillis()) {
			return false;
		} else {
			Toast.makeText(getSherlockActivity(),
					R.string.press_back_once_more, Toast.LENGTH_SHORT).show();
			getArguments().putLong("backPressedTime",
					System.currentTimeMillis());
			return true;
		}
	}

	@Override
	public final void onClick(final View v) {

		if (v.getId() == R.id.save) {
			if (SchematicUtils.isEmpty(getFileName())) {
				Toast.makeText(getSherlockActivity(),
						R.string.file_name_cannot_be_empty, Toast.LENGTH_LONG)
						.show();
			} else {
				final Bundle arguments = getArguments();

				// Path, name and extension joined, e.g. "/sdcard/Plans", "house", "wrk" give
				// "/sdcard/Plans/house.wrk".
				final String path = arguments.getString("path") + "/"
						+ getFileName() + "." + arguments.getString("extension");

				final File fileToSave = new File(path);

				// An existing file needs confirmation through dialog 1; onPositiveClick then
				// saves.
				if (fileToSave.exists()) {
					AlertDialogFragment
							.newInstance(1, R.string.confirmation,
									R.string.overwrite_file, R.string.yes,
									R.string.no)
							.show(getChildFragmentManager(), "");
				} else {
					saveAndFinish();
				}
			}
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		// Only open mode filters the listing by extension.
		if (getArguments().getInt("mode") == 0) {
			final String extension = getArguments().getString("extension");

			extensionFilter = new ExtensionFilter(extension);
		}

		// History is restored on recreation so back presses still retrace earlier moves.
		if (savedInstanceState == null) {
			previousDirectories = new RingBuffer();
		} else {
			previousDirectories = (RingBuffer) savedInstanceState
					.getSerializable("previousDirectories");
		}

	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {

		// The grid stays hidden and the progress bar shown until onLoadFinished.
		SchematicUtils.setVisible(getView().findViewById(R.id.progress_bar), true);
		SchematicUtils.setVisible(getView().findViewById(R.id.items), false);

		return new FileLoader(getSherlockActivity(), currentDirectory,
				extensionFilter);
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {

		inflater.inflate(R.menu.file_browser_menu, menu);

		final Bundle arguments = getArguments();
		// Image settings appear only in save mode with jpg or png chosen; the spinner listener
		// invalidates the menu so this runs again.
		menu.findItem(R.id.image_settings).setVisible(
				isSaveMode()
						&& ("jpg".equalsIgnoreCase(arguments
								.getString("extension")) || "png"
								.equalsIgnoreCase(arguments
										.getString("extension"))));

		// "Up" is hidden at the root, where getParentFile returns null, and "create folder" unless
		// the directory is writable.
		menu.findItem(R.id.up).setVisible(
				currentDirectory != null
						&& currentDirectory.getParentFile() != null);

		menu.findItem(R.id.create_folder).setVisible(
				currentDirectory != null && currentDirectory.canWrite());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.file_browser_fragment, container,
				false);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		final File file = (File) parent.getAdapter().getItem(position);

		// A directory opens with history and nothing to reselect; a file fills the name field with
		// its base name.
		if (file.isDirectory()) {
			getArguments().putString("currentDirectory", null);
			navigateTo(file.getAbsolutePath(), true);
		} else {

			final EditText editText = (EditText) getView().findViewById(
					R.id.filename);

			final String text = SchematicUtils.getBaseName(file
					.getName());

			editText.setText(text);
			SchematicUtils.setEditTextCursorToEnd(editText);

			getArguments().putString("filename", text);

			// In open mode, tapping a file returns it at once, with its own extension (PLAN.WRK).
			// In save mode it only fills the name field.
			if (!isSaveMode()) {
				getArguments().putString("extension", SchematicUtils.getExtension(file.getName()));
				saveAndFinish();
			}
		}
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {

		// Spinner entries are shown upper-case and stored lower-case, so "JPG" becomes "jpg" in
		// the path built by onClick.
		if (parent.getId() == R.id.extension && isSaveMode()) {
			getArguments().putString(
					"extension",
					String.valueOf(parent.getItemAtPosition(position))
							.toLowerCase(Locale.getDefault()));

			getSherlockActivity().supportInvalidateOptionsMenu();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onLoadFinished(final Loader loader, Object data) {

		final List<File> list = (List<File>) data;

		// A new adapter each load; a null list leaves the grid empty.
		final FileBrowserAdapter adapter = new FileBrowserAdapter(
				getSherlockActivity());
		if (list != null) {
			adapter.addAll(list);
		}

		final GridView gridView = (GridView) getView().findViewById(R.id.items);
		gridView.setAdapter(adapter);

		int position = 0;
		final String currentDirectory = getArguments().getString(
				"currentDirectory");
		// Selects the directory just left, comparing paths without case: going up from
		// /sdcard/Plans to /sdcard selects "Plans". No match keeps position 0.
		if (!SchematicUtils.isEmpty(currentDirectory)) {
			final int count = adapter.getCount();
			for (int i = 0; i < count; ++i) {
				final File file = (File) adapter.getItem(i);

				if (file.getAbsolutePath()
						.equalsIgnoreCase(currentDirectory)) {
					position = i;
					break;
				}
			}
		}

		// Cleared so a later listing does not reselect a stale entry.
		getArguments().putString("currentDirectory", null);

		gridView.setSelection(position);

		// Each listing is one-shot; the next navigateTo starts a new loader.
		getLoaderManager().destroyLoader(loader.getId());

		SchematicUtils.setVisible(getView().findViewById(R.id.progress_bar), false);
		SchematicUtils.setVisible(getView().findViewById(R.id.items), true);

		// Invalidated because "up" and "create folder" depend on the new currentDirectory.
		getSherlockActivity().supportInvalidateOptionsMenu();
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
		((GridView) getView().findViewById(R.id.items)).setAdapter(null);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {

		final int itemId = item.getItemId();

		// Records the current directory so the parent listing selects it; an empty parent leaves
		// the browser where it is.
		if (itemId == R.id.up) {

			String parent = currentDirectory.getParent();

			if (!SchematicUtils.isEmpty(parent)) {
				getArguments().putString("currentDirectory",
						currentDirectory.getAbsolutePath());
				navigateTo(parent, true);
			}
		} else if (itemId == R.id.create_folder) {

			// create folder
			InputDialogFragment.newInstance(0, R.string.create_folder, "",
					R.string.enter_new_folder_name,
					1).show(
					getChildFragmentManager(), "");
		} else if (itemId == R.id.image_settings) {

			// The dialog gets the current extension, which the spinner keeps lower-case.
			ImageExportSettingsFragment.newInstance(
					getArguments().getString("extension")).show(
					getChildFragmentManager(), "");
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onSaveInstanceState(final Bundle bundle) {
		super.onSaveInstanceState(bundle);

		// Stores the history that onCreate reads back after recreation.
		bundle.putSerializable("previousDirectories", previousDirectories);
	}

	@Override
	public final void onViewCreated(final View view,
			final Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Found before navigateTo below, which calls setPath on it.
		breadcrumbs = (BreadcrumbsView) view.findViewById(R.id.breadcrumbs);

		final EditText editText = (EditText) view.findViewById(R.id.filename);
		editText.setFilters(new InputFilter[] { SchematicUtils
				.getInputFilter(1) });
		// Only on a fresh view; on recreation the field keeps its own text.
		if (savedInstanceState == null) {
			editText.setText(getArguments().getString("filename"));
		}

		SchematicUtils.setVisible(view.findViewById(R.id.bottom), isSaveMode());

		SchematicUtils.capAllText((Button) view.findViewById(R.id.save));

		File path = null;
		final String currentPath = getArguments().getString("path");
		if (!SchematicUtils.isEmpty(currentPath)) {
			path = new File(currentPath);
		}

		// A missing or nonexistent stored path falls back to external storage.
		if (path == null || !path.exists()) {
			path = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath());
		}

		navigateTo(path.getAbsolutePath(), false);

		// Save mode offers four extensions in the spinner.
		if (isSaveMode()) {

			final StringAdapter adapter = new StringAdapter(
					getSherlockActivity());
			adapter.add("wrk".toUpperCase(Locale
					.getDefault()));
			adapter.add("jpg".toUpperCase(Locale
					.getDefault()));
			adapter.add("png".toUpperCase(Locale
					.getDefault()));
			adapter.add("svg".toUpperCase(Locale
					.getDefault()));

			((Spinner) view.findViewById(R.id.extension)).setAdapter(adapter);
		}

		breadcrumbs.setOnPathChangedListener(this);

		((GridView) view.findViewById(R.id.items))
				.setOnItemClickListener(this);

		// The spinner and the save button exist only in save mode, so their listeners are set only
		// there.
		if (isSaveMode()) {
			((Spinner) view.findViewById(R.id.extension))
					.setOnItemSelectedListener(this);

			view.findViewById(R.id.save).setOnClickListener(this);
		}
	}

}
