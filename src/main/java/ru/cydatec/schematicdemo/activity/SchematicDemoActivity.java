/*
 * Main editor screen: routes menu actions, file-browser replies and share choices into background
 * tasks queued on taskHost, and reacts to their outcome in onTaskFinished. Saving picks a task by
 * the file's extension, and sharing first saves to a fixed file in the cache directory, then hands
 * it to a send chooser. It also reopens the last saved file on a fresh start and writes a crash
 * copy of the workspace when CrashHandler calls back. While resumed with auto-save on, it
 * re-queues a save every interval through delayHandler. SchematicPreferences.instance keeps the
 * last directories and file between runs.
 */
package ru.cydatec.schematicdemo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;

import java.io.File;
import java.io.IOException;

import ru.cydatec.schematicdemo.R;

import unnamed.AboutDialogFragment;
import unnamed.CrashHandler;
import unnamed.CrashListener;
import unnamed.HelpDialogFragment;
import unnamed.SchematicPreferences;
import unnamed.SchematicUtils;
import unnamed.ShareDialogFragment;
import unnamed.ShareListener;
import unnamed.WeakCallbackHandler;
import unnamed.WorkspaceParams;
import unnamed.WorkspaceXmlWriter;
import unnamed.BitmapExportTask;
import unnamed.SvgExportTask;
import unnamed.OpenWorkspaceTask;
import unnamed.SaveWorkspaceTask;

public class SchematicDemoActivity extends AbsEditorActivity implements
        ShareListener, CrashListener, Runnable {

    /**
     * Runs this activity's run() for auto-save; posted in onResume and cleared in onPause, so the
     * loop only runs while the screen is resumed.
     */
    private WeakCallbackHandler delayHandler;

    private void openWorkspace(final String path) {
        taskHost.enqueue(new OpenWorkspaceTask(path));
    }

    /**
     * Chooses the task from the path's extension, ignoring case: none or wrk saves the workspace,
     * jpg or png exports a bitmap, svg exports SVG. Any other extension queues nothing. Example:
     * "/x/plan.PNG" queues a BitmapExportTask.
     */
    private void saveToFile(final String path, final boolean isCloseApp,
            final boolean share) {
        final String extension = SchematicUtils.getExtension(path);
        if (SchematicUtils.isEmpty(extension)
                || "wrk".equalsIgnoreCase(extension)) {
            taskHost.enqueue(new SaveWorkspaceTask(path, isCloseApp, false, share));
        } else if ("jpg".equalsIgnoreCase(extension)
                || "png".equalsIgnoreCase(extension)) {
            taskHost.enqueue(new BitmapExportTask(path, share));
        } else if ("svg".equalsIgnoreCase(extension)) {
            taskHost.enqueue(new SvgExportTask(path, share));
        }

    }

    private void shareFile(final String path) {
        final Uri uri = Uri.parse("file://" + path);
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        final String extension = SchematicUtils.getExtension(path);
        if ("wrk".equalsIgnoreCase(extension)) {
            intent.setType("application/xml");
        } else if ("jpg".equalsIgnoreCase(extension)) {
            intent.setType("image/jpeg");
        } else if ("png".equalsIgnoreCase(extension)) {
            intent.setType("image/png");
        } else if ("svg".equalsIgnoreCase(extension)) {
            intent.setType("image/svg+xml");
        } else {
            return;
        }

        try {
            startActivity(Intent.createChooser(intent, getResources().getText(
                    R.string.share)));
        } catch (final ActivityNotFoundException ex) {
            final String message = getString(R.string.no_app_found_to_share,
                    SchematicUtils.getName(path));
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Large screens show help as a dialog over the editor; other screens open HelpContentActivity,
     * which itself finishes on large screens.
     */
    private void showHelp() {
        if (getResources().getBoolean(R.bool.large)) {
            HelpDialogFragment.newInstance().show(getSupportFragmentManager(),
                    null);
        } else {
            startActivity(new Intent(this, HelpContentActivity.class));
        }
    }

    /**
     * The browser gets the current workspace's base name as the suggested filename and always
     * filters for wrk; its reply comes back to onActivityResult under request code 1003.
     */
    private void startFileBrowser(final int mode) {
        final Intent intent = new Intent(SchematicDemoActivity.this,
                FileBrowserActivity.class);

        final String filename = SchematicUtils.getBaseName(workspaceView
                .getWorkspace().filePath);
        intent.putExtra("mode", mode);
        intent.putExtra("filename", filename);
        intent.putExtra("extension", "wrk");
        startActivityForResult(intent, 1003);
    }

    @Override
    public final void onMenuClick(final int id) {
        switch (id) {
        case R.id.menu_open:
            startFileBrowser(0);
            break;
        case R.id.menu_save:
            // An unsaved workspace has an empty filePath, so Save falls back to the Save As
            // browser.
            final String filePath = workspaceView.getWorkspace().filePath;
            if (SchematicUtils.isEmpty(filePath)) {
                startFileBrowser(1);
            } else {
                saveToFile(filePath, false, false);
            }
            break;
        case R.id.menu_save_as:
            startFileBrowser(1);
            break;
        case R.id.menu_share:
            ShareDialogFragment.newInstance().show(getSupportFragmentManager(),
                    null);
            break;
        case R.id.menu_help_contents:
            showHelp();
            break;
        case R.id.menu_about:
            AboutDialogFragment.newInstance().show(getSupportFragmentManager(),
                    null);
            break;
        default:
            super.onMenuClick(id);
        }
    }

    /**
     * isCloseApp, share and savedTo start as false, false and null, so a missing extras bundle is
     * handled as a plain save that neither shares nor closes. In every case a result of 1 counts
     * as success.
     */
    @Override
    public final void onTaskFinished(final int id, final int result,
            final Bundle extras) {
        boolean isCloseApp = false;
        boolean share = false;
        String savedTo = null;

        switch (id) {
        // A non-empty "path" extra stores that file's directory as LastOpenDirectory; the error
        // toast appears for any result other than 1.
        case 200:
            if (extras != null) {
                final String path = extras.getString("path");
                if (!SchematicUtils.isEmpty(path)) {
                    final SharedPreferences.Editor editor = SchematicPreferences.instance.preferences
                            .edit();
                    editor.putString("LastOpenDirectory",
                            SchematicUtils.getPath(path));
                    editor.commit();
                }
            }
            if (result != 1) {
                Toast.makeText(this,
                        R.string.opening_workspace_internal_error,
                        Toast.LENGTH_LONG).show();
            }
            break;
        case 100:
            if (extras != null) {
                isCloseApp = extras.getBoolean("isCloseApp", false);
                share = extras.getBoolean("share", false);
                savedTo = extras.getString("savedTo");
                // Only a real save updates the last saved file, the workspace's filePath and
                // LastSaveDirectory; a share copy, which onShareTargetSelected writes to the cache
                // directory, leaves them alone so later saves still target the user's file.
                if (!share) {
                    SchematicPreferences.instance
                            .setLastSavedFile(savedTo);
                    final String path = extras.getString("path");
                    workspaceView.getWorkspace().filePath = path;
                    if (!SchematicUtils.isEmpty(path)) {
                        final SharedPreferences.Editor editor = SchematicPreferences.instance.preferences
                                .edit();
                        editor.putString("LastSaveDirectory",
                                SchematicUtils.getPath(path));
                        editor.commit();
                    }
                }
            }
            if (result == 1) {
                if (share) {
                    shareFile(savedTo);
                } else {
                    Toast.makeText(this,
                            R.string.saving_workspace_success,
                            Toast.LENGTH_LONG).show();
                    // The app closes only after a successful save; a failed save shows the error
                    // toast and keeps the editor open.
                    if (isCloseApp) {
                        finish();
                    }
                }
            } else {
                Toast.makeText(this,
                        R.string.saving_workspace_internal_error,
                        Toast.LENGTH_LONG).show();
            }
            break;
        // Same success, share and failure flow as the case above but without the remembered-path
        // updates, and with bitmap messages; the next case repeats it with SVG messages.
        case 101:
            if (extras != null) {
                share = extras.getBoolean("share", false);
                savedTo = extras.getString("savedTo");
            }
            if (result == 1) {
                if (share) {
                    shareFile(savedTo);
                } else {
                    Toast.makeText(this,
                            R.string.saving_bitmap_success,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this,
                        R.string.saving_bitmap_internal_error,
                        Toast.LENGTH_LONG).show();
            }
            break;
        case 103:
            if (extras != null) {
                share = extras.getBoolean("share", false);
                savedTo = extras.getString("savedTo");
            }
            if (result == 1) {
                if (share) {
                    shareFile(savedTo);
                } else {
                    Toast.makeText(this,
                            R.string.saving_svg_success,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this,
                        R.string.saving_svg_internal_error,
                        Toast.LENGTH_LONG).show();
            }
            break;
        }
    }

    @Override
    public final void onPositiveClick(final int id) {
        switch (id) {
        // A positive answer to dialog 101 saves to the current filePath with isCloseApp set, so
        // onTaskFinished finishes the activity once that save succeeds.
        case 101:
            saveToFile(workspaceView.getWorkspace().filePath, true, false);
            break;
        default:
            super.onPositiveClick(id);
        }
    }

    @Override
    public final void onCrash() {
        // The finally block reports this listener as done to CrashHandler even when the crash save
        // throws an unchecked exception.
        try {
            saveCrashFile();
        } finally {
            CrashHandler.getInstance().onThreadDone();
        }
    }

    /**
     * Serialises the current workspace to XML and writes it as crash.wrk in the external cache
     * directory, or the internal one when that is null. A serialisation error prints the trace and
     * stops. If the write succeeds, the file becomes the last saved file with open-on-start set,
     * so onPostCreate reopens it on the next fresh start.
     */
    private void saveCrashFile() {
        final WorkspaceParams workspaceParams = new WorkspaceParams(this,
                workspaceView);

        String data = null;
        try {
            data = new WorkspaceXmlWriter()
                    .toXml(workspaceParams.workspaceView);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
            return;
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            return;
        } catch (final IOException e) {
            e.printStackTrace();
            return;
        }

        if (!SchematicUtils.isEmpty(data)) {
            File dir = workspaceParams.context.getExternalCacheDir();
            if (dir == null) {
                dir = workspaceParams.context.getCacheDir();
            }

            if (dir != null) {
                final String filename = dir.getAbsolutePath() + "/crash.wrk";
                if (SchematicUtils.saveTextFile(filename, data)) {
                    SchematicPreferences.instance
                            .setLastSavedFile(filename);
                    SchematicPreferences.instance.setOpenLastSavedFile(true);
                }
            }
        }
    }

    @Override
    public final void onShareTargetSelected(final int id) {
        // Uses the same cache-directory fallback as the crash save. The share copy is named share
        // plus the extension for the chosen string: R.string.share_png gives "<cache>/share.png",
        // which saveToFile sends to a bitmap export with share set.
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }

        if (dir != null) {
            final String prefix = dir.getAbsolutePath() + "/share.";
            String path;
            switch (id) {
            case R.string.share_jpg:
                path = prefix + "jpg";
                break;
            case R.string.share_png:
                path = prefix + "png";
                break;
            case R.string.share_svg:
                path = prefix + "svg";
                break;
            case R.string.share_wrk:
                path = prefix + "wrk";
                break;
            default:
                return;
            }
            saveToFile(path, false, true);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // Cancelled replies are dropped for every request code, including ones meant for the
        // superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1003:
                if (data != null) {
                    final Bundle extras = data.getExtras();
                    final int mode = extras.getInt("mode");
                    final String path = extras.getString("path");
                    final String filename = extras.getString("filename");
                    final String extension = extras.getString("extension");
                    // Example: path "/sdcard/a", filename "PLAN" and extension "WRK" give
                    // "/sdcard/a/PLAN.WRK", the file that was picked.
                    final String fullPath = path + "/" + filename + "."
                            + extension;
                    // Mode 1 is the save browser that Save and Save As start; any other mode opens
                    // the picked file.
                    if (mode == 1) {
                        saveToFile(fullPath, false, false);
                    } else {
                        openWorkspace(fullPath);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Both are set up before super.onCreate; onDestroy removes the crash listener so a
        // destroyed activity gets no further crash callbacks.
        delayHandler = new WeakCallbackHandler();

        CrashHandler.getInstance().addListener(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.schematic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        CrashHandler.getInstance().removeListener(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        delayHandler.removeCallbacks(this);

        super.onPause();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Only on a fresh start, not after a restore: if open-last is set and the file exists it
        // is reopened; otherwise the stale entry is cleared and a toast names the missing path.
        // Help shows unless the user turned it off.
        if (savedInstanceState == null) {
            final SchematicPreferences prefs = SchematicPreferences.instance;

            final String lastSavedFile = prefs.preferences.getString("LastSavedFile", "");
            if (prefs.isOpenLastSavedFile() && !SchematicUtils.isEmpty(lastSavedFile)) {
                final File file = new File(lastSavedFile);
                if (file.exists()) {
                    openWorkspace(lastSavedFile);
                } else {
                    prefs.setLastSavedFile("");
                    Toast.makeText(this,
                            getString(R.string.file_x_not_found, lastSavedFile),
                            Toast.LENGTH_LONG).show();
                }
            }

            if (!SchematicPreferences.instance
                    .getDoNotShowHelpDialogAgain()) {
                showHelp();
            }
        }
    }

    @Override
    protected void onResume() {
        final SchematicPreferences prefs = SchematicPreferences.instance;
        if (prefs.isAutoSaveEnabled()) {
            // The first auto-save runs one interval after resuming, and run() then re-posts itself
            // until onPause removes it.
            delayHandler.postDelayed(this, prefs.getAutoSaveInterval());
        }

        super.onResume();
    }

    @Override
    public void run() {
        // Auto-save writes to the current filePath with the third task flag set, unlike menu
        // saves. The interval is read again on each cycle, so a changed setting takes effect from
        // the next one.
        final String filePath = workspaceView.getWorkspace().filePath;
        taskHost.enqueue(new SaveWorkspaceTask(filePath, false, true, false));
        delayHandler.postDelayed(this,
                SchematicPreferences.instance.getAutoSaveInterval());
    }

}
