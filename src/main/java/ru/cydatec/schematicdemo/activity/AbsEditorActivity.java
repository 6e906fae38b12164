/*
 * Runs the schematic editor screen around a WorkspaceView and a TaskHost. Both survive
 * configuration changes, are handed over through the non-config instance, and are rebound to each
 * new activity. Clicks from the options menu, the shape popup and the menu fragments all reach
 * onMenuClick. That method changes the ShapeEditor's mode, selection, z-order, clipboard or shape
 * kinds, then redraws the view. onCreateOptionsMenu swaps the details pane between the main and
 * the shape menu according to selection state. updateToolbar shows the workspace, a blocking
 * progress layout or an action-bar spinner from TaskHost state. Results from the settings,
 * shape-settings and custom-object screens return through onActivityResult under the request codes
 * defined here.
 */
package ru.cydatec.schematicdemo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.workspace.view.WorkspaceView;

import unnamed.AlertDialogFragment;
import unnamed.AlertDialogListener;
import unnamed.ArcShape;
import unnamed.ArrowPathBuilder;
import unnamed.BaseMenuFragment;
import unnamed.BaseShape;
import unnamed.Clipboard;
import unnamed.DrawingSettings;
import unnamed.GroupFlipper;
import unnamed.GroupShape;
import unnamed.ListIndexUtils;
import unnamed.MainMenuFragment;
import unnamed.MenuListener;
import unnamed.MultipleTextInputDialogFragment;
import unnamed.MultipleTextInputListener;
import unnamed.OvalShape;
import unnamed.PolygonShape;
import unnamed.PolylineShape;
import unnamed.RetainedEditorState;
import unnamed.SchematicUtils;
import unnamed.SchematicPreferences;
import unnamed.ShapeCopier;
import unnamed.ShapeEditor;
import unnamed.ShapeMenuFragment;
import unnamed.ShapeSettingsDialog;
import unnamed.ShapeSettingsListener;
import unnamed.SizedShape;
import unnamed.TaskHost;
import unnamed.TaskListener;

public abstract class AbsEditorActivity extends SherlockFragmentActivity
        implements PopupMenu.OnMenuItemClickListener,
        MultipleTextInputListener,
        MenuListener,
        ShapeSettingsListener,
        AlertDialogListener,
        TaskListener {

    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them.
     */
    private static final int REQUEST_SETTINGS = 1000;
    private static final int REQUEST_SETTINGS_FOR_SHAPE = 1001;
    private static final int REQUEST_CUSTOM_OBJECT = 1002;

    /**
     * Dialog ids given to AlertDialogFragment and read back in onPositiveClick and
     * onNegativeClick; the exit confirmation uses the literal 101 instead.
     */
    private static final int DIALOG_CLEAR_WORKSPACE = 100;
    private static final int DIALOG_DEMO_VERSION = 102;

    /**
     * Retained with workspaceView across recreation; its busy, progress and message state drive
     * updateToolbar.
     */
    protected TaskHost taskHost;
    /**
     * Built on the application context rather than the activity, retained across recreation and
     * rebound with setActivity in every onCreate.
     */
    protected WorkspaceView workspaceView;

    /**
     * The view state's editor, cached once per onCreate and used by nearly every menu action.
     */
    private ShapeEditor workspace;
    /**
     * Last shape popup shown; dismissed before a new one opens and in onStop.
     */
    private PopupMenu popupMenu;
    /**
     * The view's tool settings; its filePath is the subtitle when idle and is cleared when the
     * workspace is cleared.
     */
    private ArrowPathBuilder toolSettings;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; this one provides the
        // action-bar spinner that updateToolbar toggles.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setContentView(R.layout.editor_activity);

        // Non-null only when a previous instance returned its view and task host from
        // onRetainCustomNonConfigurationInstance.
        RetainedEditorState retained = (RetainedEditorState) getLastCustomNonConfigurationInstance();
        if (retained == null) {
            workspaceView = new WorkspaceView(getApplicationContext());
            taskHost = new TaskHost();
        } else {
            workspaceView = retained.workspaceView;
            taskHost = retained.taskHost;
        }
        // Both objects are rebound to this instance whether they are new or retained, before
        // anything else uses them.
        taskHost.setOwner(this);
        workspaceView.setActivity(this);
        workspace = workspaceView.getState().editor;
        toolSettings = workspaceView.getToolSettings();

        ((RelativeLayout) findViewById(R.id.workspace_container))
                .addView(workspaceView);
    }

    /**
     * Reads the persisted menu visibility, defaulting to visible when nothing is stored, and
     * applies it to R.id.menu.
     */
    private void updateMenuVisibility() {
        SchematicPreferences prefs = SchematicPreferences.instance;
        boolean visible = prefs.preferences.getInt(
                "MenuLayoutVisibility", View.VISIBLE) == View.VISIBLE;
        SchematicUtils.setVisible(findViewById(R.id.menu), visible);
    }

    /**
     * The returned holder is read back through getLastCustomNonConfigurationInstance in the next
     * onCreate.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        RetainedEditorState retained = new RetainedEditorState();
        retained.workspaceView = workspaceView;
        retained.taskHost = taskHost;
        return retained;
    }

    /**
     * Each menu invalidation rebuilds the details-pane fragment. The shape menu is chosen only
     * when a menu fragment already exists and the editor has a pending deselect, a selection in
     * the current mode or an active clipboard. Otherwise the main menu is chosen.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final FragmentManager fm = getSupportFragmentManager();
        // The cast assumes the details pane holds only menu fragments.
        BaseMenuFragment existingFragment = (BaseMenuFragment) fm.findFragmentById(R.id.details);
        BaseMenuFragment fragmentToCreate;
        if (existingFragment != null) {
            boolean showShapeMenu = workspace.deselectPending
                    || workspace.hasSelectionInMode()
                    || workspace.clipboard.isActive();
            // A menu fragment that is neither main nor shape gets the main menu even when
            // showShapeMenu holds.
            if (existingFragment instanceof MainMenuFragment && showShapeMenu) {
                fragmentToCreate = ShapeMenuFragment.newInstance();
            } else if (existingFragment instanceof ShapeMenuFragment && showShapeMenu) {
                fragmentToCreate = ShapeMenuFragment.newInstance();
            } else {
                fragmentToCreate = MainMenuFragment.newInstance();
            }
        } else {
            fragmentToCreate = MainMenuFragment.newInstance();
        }
        // commitAllowingStateLoss lets the swap happen even if the menu is rebuilt after state was
        // saved; no back-stack entry is added.
        fm.beginTransaction()
                .replace(R.id.details, fragmentToCreate)
                .commitAllowingStateLoss();
        updateToolbar();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateMenuVisibility();
        updateToolbar();
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                SchematicPreferences prefs = SchematicPreferences.instance;
                View menu = findViewById(R.id.menu);
                if (menu.getVisibility() == View.GONE) {
                    SchematicUtils.setVisible(menu, true);
                    prefs.setMenuLayoutVisibility(View.VISIBLE);
                } else {
                    SchematicUtils.setVisible(menu, false);
                    prefs.setMenuLayoutVisibility(View.GONE);
                }
                // Only on API levels above Jelly Bean MR2 is the workspace view asked to lay out
                // again after the toggle.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    workspaceView.requestLayout();
                }
                // Re-reads the value just stored, so the view matches the preference.
                updateMenuVisibility();
                break;
            case R.id.menu_clear:
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                        DIALOG_CLEAR_WORKSPACE,
                        R.string.warning,
                        R.string.clear_workspace,
                        R.string.yes,
                        R.string.no);
                dialog.show(getSupportFragmentManager(), null);
                break;
            default:
                onMenuClick(id);
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        workspaceView.release();
        ((ViewGroup) findViewById(R.id.workspace_container)).removeAllViews();
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        onMenuClick(item.getItemId());
        return true;
    }

    /**
     * Flattens the text-bearing shapes. A shape with id 8 that reports text is not added itself;
     * its children are searched recursively instead. E.g. [text shape A, group G holding text
     * shape B and a line whose hasText is false] gives [A, B].
     */
    private List collectTextShapes(final List shapes) {
        List list = new ArrayList();
        for (int i = 0, n = shapes.size(); i < n; i++) {
            BaseShape shape = (BaseShape) shapes.get(i);
            if (shape.hasText()) {
                if (shape.shapeId == 8) {
                    list.addAll(collectTextShapes(((GroupShape) shape).children));
                } else {
                    list.add(shape);
                }
            }
        }
        return list;
    }

    public final WorkspaceView getWorkspaceView() {
        return workspaceView;
    }

    /**
     * Places the zero-sized anchor view at the centre of the visible part of boundingRect, which
     * is in workspace-view coordinates, and opens a popup there. oneItemSelected picks the
     * single-shape menu, tuned to the first selected shape; otherwise the group menu is used.
     */
    public final void showShapePopupMenu(final Rect boundingRect, final boolean oneItemSelected) {
        // Any open popup is closed first, so at most one is shown.
        SchematicUtils.dismissPopupMenu(popupMenu);
        final View view = findViewById(R.id.anchor);
        final float wL = workspaceView.getLeft();
        final float wT = workspaceView.getTop();
        final float wR = workspaceView.getRight();
        final float wB = workspaceView.getBottom();
        // rL and rT move the rect into the parent's coordinates for the overlap test against the
        // view's bounds.
        final float rL = workspaceView.getLeft() + boundingRect.left;
        final float rT = workspaceView.getTop() + boundingRect.top;
        // The popup is shown only when the rect overlaps the workspace view
        final boolean visible = !(rL > wR
                || rL + boundingRect.width() < wL
                || rT > wB
                || rT + boundingRect.height() < wT);
        // A rect lying wholly outside the view gets no popup, and the previous one stays
        // dismissed.
        if (!visible) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Zero width and height make the anchor a point; only its margins place the popup.
        layoutParams.width = 0;
        layoutParams.height = 0;
        // The visible part is found in the view's own coordinates; its offset is added once below.
        float top = boundingRect.top;
        float bottom = top + boundingRect.height();
        // Example: view height 500, rect top -100 and height 300. top becomes 0, bottom is 200 and
        // actualBottom is 200, so topMargin is the view top plus 100, the middle of the visible
        // strip 0..200.
        top = 0f > top ? 0f : top;
        float actualBottom = Math.max(0f, Math.min(wB - wT, bottom));
        layoutParams.topMargin = (int) (workspaceView.getTop() + top + (actualBottom - top) / 2f);
        float left = boundingRect.left;
        float right = left + boundingRect.width();
        left = 0f > left ? 0f : left;
        float actualRight = Math.max(0f, Math.min(wR - wL, right));
        layoutParams.leftMargin = (int) (workspaceView.getLeft() + left + (actualRight - left) / 2f);
        view.setLayoutParams(layoutParams);
        popupMenu = new PopupMenu(this, view);
        popupMenu.setOnMenuItemClickListener(this);
        Menu menu = popupMenu.getMenu();
        // Shape ids follow the casts in onMenuClick and collectTextShapes: 1 PolylineShape, 2
        // PolygonShape, 4 ArcShape, 5 OvalShape, 8 GroupShape.
        if (oneItemSelected) {
            popupMenu.inflate(R.menu.shape_menu);
            BaseShape shape = workspace.getFirstSelected();
            int shapeId = shape.shapeId;
            // Flip is hidden only for shape id 0.
            menu.findItem(R.id.menu_flip)
                    .setVisible(shapeId != 0);
            // Points are counted only for the four convertible kinds; any other kind keeps 0,
            // which hides every convert item.
            int points = 0;
            if (shapeId == 1
                    || shapeId == 2
                    || shapeId == 4
                    || shapeId == 5) {
                points = shape.getPoints().size();
            }
            // A polygon converts to a line from 2 points up, a line to a polygon only from 3; arcs
            // and ellipses need at least 2.
            menu.findItem(R.id.menu_convert_to_line)
                    .setVisible(shapeId == 2 && points > 1);
            menu.findItem(R.id.menu_convert_to_polygon)
                    .setVisible(shapeId == 1 && points > 2);
            menu.findItem(R.id.menu_convert_to_arc)
                    .setVisible(shapeId == 5 && points > 1);
            menu.findItem(R.id.menu_convert_to_ellipse)
                    .setVisible(shapeId == 4 && points > 1);
            menu.findItem(R.id.menu_edit_text)
                    .setVisible(shape.hasText());
            // Properties are hidden for id 8, the group kind.
            menu.findItem(R.id.menu_properties)
                    .setVisible(shapeId != 8);
        } else {
            popupMenu.inflate(R.menu.shape_group_menu);
        }
        popupMenu.show();
    }

    /**
     * Maps TaskHost state to three layouts. Idle shows the workspace, the stored menu visibility
     * and the file path as subtitle. A task with progress keeps the workspace with the action-bar
     * spinner and the task message as subtitle. A task without progress hides the workspace and
     * side menu behind progress_layout, which shows the message.
     */
    private void updateToolbar() {
        boolean taskRunning = taskHost.isBusy();
        boolean progress = taskHost.isShowProgress();
        int messageId = taskHost.getMessageId();
        SchematicUtils.setVisible(findViewById(R.id.workspace_container), !taskRunning || progress);
        SchematicUtils.setVisible(findViewById(R.id.progress_layout), taskRunning && !progress);
        setSupportProgressBarIndeterminateVisibility(taskRunning && progress);
        if (taskRunning) {
            if (progress) {
                getSupportActionBar().setSubtitle(messageId);
            } else {
                SchematicUtils.setVisible(findViewById(R.id.menu), false);
                // The shape menu holds an R.id.action too, so the one inside progress_layout is
                // looked up.
                ((TextView) findViewById(R.id.progress_layout).findViewById(R.id.action)).setText(messageId);
                getSupportActionBar().setSubtitle(null);
            }
        } else {
            // Brings back the side menu hidden during a blocking task, as far as the stored
            // preference allows.
            updateMenuVisibility();
            getSupportActionBar().setSubtitle(workspaceView.getToolSettings().filePath);
        }
    }

    @Override
    public final void onMenuFragmentResumed(final BaseMenuFragment menuFragment) {
        menuFragment.updateMenu(workspaceView.getState());
    }

    @Override
    public final void onMenuCheckedChange(int menuId, boolean isChecked) {
        switch (menuId) {
            case R.id.menu_rect_selection:
                if (isChecked) {
                    workspace.rectSelection = true;
                } else {
                    workspace.rectSelection = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final List getInputFields() {
        return collectTextShapes(workspace.selectedShapes);
    }

    @Override
    public final void onInputsSubmitted(final Map inputs) {
        List list = getInputFields();
        for (int i = 0, n = list.size(); i < n; i++) {
            BaseShape shape = (BaseShape) list.get(i);
            int key = shape.hashCode();
            if (inputs.containsKey(key)) {
                ((SizedShape) shape).getTextBlock().setText((String) inputs.get(key));
            }
        }
        workspaceView.invalidate();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void applySettings(final Bundle settings) {
        BaseShape shape = workspace.getFirstSelected();
        shape.restoreState(settings);
        workspaceView.invalidate();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SETTINGS:
                    DrawingSettings newSettings = workspaceView.getToolSettings().settings;
                    DrawingSettings oldSettings = new DrawingSettings();
                    SchematicUtils.copySettings(oldSettings, newSettings);
                    workspaceView.getState().applySettings();
                    workspaceView.invalidate();
                    // The flag gathers changes to grid, page size, unit, orientation and measure
                    // settings; unit and orientation compare without regard to case.
                    boolean resetWorkspace = false;
                    resetWorkspace |= newSettings.gridSpacing != oldSettings.gridSpacing;
                    resetWorkspace |= newSettings.showGrid != oldSettings.showGrid;
                    resetWorkspace |= newSettings.snapToGrid != oldSettings.snapToGrid;
                    resetWorkspace |= newSettings.adaptiveGrid != oldSettings.adaptiveGrid;
                    resetWorkspace |= newSettings.workspaceWidth != oldSettings.workspaceWidth;
                    resetWorkspace |= newSettings.workspaceHeight != oldSettings.workspaceHeight;
                    resetWorkspace |= !oldSettings.unitOfMeasure.equalsIgnoreCase(newSettings.unitOfMeasure);
                    resetWorkspace |= !oldSettings.orientation.equalsIgnoreCase(newSettings.orientation);
                    resetWorkspace |= newSettings.measureVisible != oldSettings.measureVisible;
                    if (resetWorkspace) {
                        SchematicUtils.copySettings(new DrawingSettings(), newSettings);
                    }
                    return;
                case REQUEST_SETTINGS_FOR_SHAPE:
                    // data may be null; the shape state travels under "bundle", the key used when
                    // the settings activity is launched.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        applySettings(extras.getBundle("bundle"));
                    }
                    return;
                // CustomObjectsActivity.onItemSelected puts the XML under "customObject". On a
                // parse failure the mode is cancelled and a toast shown. On success the editor
                // enters mode 8.
                case REQUEST_CUSTOM_OBJECT:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        String xml = extras.getString("customObject");
                        boolean parsed = workspace.shapeFactory.parseCustomObject(xml);
                        if (!parsed) {
                            workspace.cancelMode(true);
                        }
                        if (parsed) {
                            startShapeMode(8);
                        } else {
                            Toast.makeText(this,
                                    R.string.custom_object_cannot_be_selected,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    return;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Enters a drawing mode: clears the selection, marks a deselect pending so onCreateOptionsMenu
     * picks the shape menu when it next runs, sets the mode and redraws. deselect gets false only
     * for mode 8, the custom-object mode.
     */
    private void startShapeMode(int shapeId) {
        workspace.deselect(shapeId != 8);
        workspace.deselectPending = true;
        workspace.setMode(shapeId);
        workspaceView.invalidate();
    }

    @Override
    public void onMenuClick(final int menuId) {
        switch (menuId) {
            case R.id.menu_point: {
                startShapeMode(0);
                break;
            }
            case R.id.menu_line: {
                startShapeMode(1);
                break;
            }
            case R.id.menu_polygon: {
                startShapeMode(2);
                break;
            }
            case R.id.menu_bezier: {
                startShapeMode(3);
                break;
            }
            case R.id.menu_arc: {
                startShapeMode(4);
                break;
            }
            case R.id.menu_ellipse: {
                startShapeMode(5);
                break;
            }
            case R.id.menu_rectangle: {
                startShapeMode(6);
                break;
            }
            case R.id.menu_text: {
                startShapeMode(7);
                break;
            }
            // The chosen object returns through onActivityResult under REQUEST_CUSTOM_OBJECT.
            case R.id.menu_custom_object: {
                startActivityForResult(
                        new Intent(this, CustomObjectsActivity.class),
                        REQUEST_CUSTOM_OBJECT);
                break;
            }
            // Undo, redo and both rotations only show the demo-version dialog.
            case R.id.menu_undo: {
                showDemoVersionDialog();
                break;
            }
            case R.id.menu_redo: {
                showDemoVersionDialog();
                break;
            }
            case R.id.menu_settings: {
                startActivityForResult(
                        new Intent(this, SettingsActivity.class),
                        REQUEST_SETTINGS);
                break;
            }
            case R.id.menu_done: {
                // Done ends the current mode through the editor's back handling.
                workspace.handleBack();
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_delete: {
                // Shapes are removed before the selection list is cleared, since removeShapes
                // receives that same list.
                workspace.removeShapes(workspace.selectedShapes);
                workspace.selectedShapes.clear();
                workspace.cancelMode(true);
                workspaceView.invalidate();
                supportInvalidateOptionsMenu();
                break;
            }
            // Cut hands the selection list to the clipboard and removes those shapes from the
            // workspace. Copy first runs the selection through copyItems and stores the result.
            case R.id.menu_cut: {
                // Cut passes -1 and copy passes 1 as the second argument. The shapes leave the
                // list directly through removeAll, not through removeShapes as in delete.
                workspace.clipboard.put(workspace.selectedShapes, -1);
                workspace.shapes.removeAll(workspace.selectedShapes);
                workspace.handleBack();
                workspace.invalidateMenu();
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_copy: {
                Clipboard clipboard = workspace.clipboard;
                ShapeCopier copier = workspace.shapeFactory;
                List selected = workspace.selectedShapes;
                ArrayList copies = new ArrayList();
                copier.copyItems(copies, selected, false);
                clipboard.put(copies, 1);
                // handleBack and invalidateMenu run after the clipboard is filled, so a menu
                // rebuild sees clipboard.isActive.
                workspace.handleBack();
                workspace.invalidateMenu();
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_edit_text: {
                // This activity is the MultipleTextInputListener whose getInputFields and
                // onInputsSubmitted feed and receive the dialog's fields.
                MultipleTextInputDialogFragment dialog = MultipleTextInputDialogFragment.newInstance();
                dialog.show(getSupportFragmentManager(), null);
                break;
            }
            case R.id.menu_properties: {
                BaseShape shape = workspace.getFirstSelected();
                Bundle bundle = shape.saveState();
                // Large screens get a dialog whose result arrives through applySettings. Others
                // launch ShapeSettingsActivity, and the result returns through onActivityResult.
                if (getResources().getBoolean(R.bool.large)) {
                    ShapeSettingsDialog dialog = ShapeSettingsDialog.newInstanceFromBundle(bundle);
                    dialog.show(getSupportFragmentManager(), "");
                } else {
                    Intent intent = new Intent(this, ShapeSettingsActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, REQUEST_SETTINGS_FOR_SHAPE);
                }
                break;
            }
            case R.id.menu_send_to_back: {
                List shapes = workspace.shapes;
                // The selected shapes are located by index in workspace.shapes and moved to start
                // at index 0.
                ListIndexUtils.moveItems(shapes, ListIndexUtils.indexesOf(shapes, workspace.selectedShapes), 0);
                workspaceView.invalidate();
                break;
            }
            // An index outside 0..size-1 from findLastIntersecting or findFirstIntersecting leaves
            // the order unchanged, but the view is still redrawn.
            case R.id.menu_send_backward: {
                List shapes = workspace.shapes;
                List selected = workspace.selectedShapes;
                int[] indices = ListIndexUtils.indexesOf(shapes, selected);
                int index = ListIndexUtils.findLastIntersecting(shapes, selected, indices);
                if (index >= 0 && index < shapes.size()) {
                    ListIndexUtils.moveItems(shapes, indices, index);
                }
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_bring_forward: {
                List shapes = workspace.shapes;
                List selected = workspace.selectedShapes;
                int[] indices = ListIndexUtils.indexesOf(shapes, selected);
                // Example: 6 shapes, selection at indexes 1 and 2, first intersecting shape at 4.
                // After removal that shape sits at 4 - 2 = 2, and the selection goes in at 3.
                int index = ListIndexUtils.findFirstIntersecting(shapes, selected, indices);
                if (index >= 0 && index < shapes.size()) {
                    // All selected stand below index, so once they are out the shape found sits at
                    // index - length; they go in just past it.
                    ListIndexUtils.moveItems(shapes, indices, index - indices.length + 1);
                }
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_bring_to_front: {
                List shapes = workspace.shapes;
                List selected = workspace.selectedShapes;
                // Target index size minus selection count puts the moved block last; e.g. 5 shapes
                // with 2 selected start at index 3.
                ListIndexUtils.moveItems(shapes, ListIndexUtils.indexesOf(shapes, selected),
                        shapes.size() - selected.size());
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_flip_horizontal: {
                GroupFlipper flipper = workspace.groupFlipper;
                List selected = workspace.selectedShapes;
                // The selection is mirrored about the centre GroupFlipper computes for it; both
                // flips pass 0 as the last argument.
                flipper.flipHorizontal(selected, GroupFlipper.getCenterX(selected), 0);
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_flip_vertical: {
                GroupFlipper flipper = workspace.groupFlipper;
                List selected = workspace.selectedShapes;
                flipper.flipVertical(selected, GroupFlipper.getCenterY(selected), 0);
                workspaceView.invalidate();
                break;
            }
            case R.id.menu_rotate_left: {
                showDemoVersionDialog();
                break;
            }
            case R.id.menu_rotate_right: {
                showDemoVersionDialog();
                break;
            }
            // Each conversion builds the target kind, copies the points, applies that kind's
            // defaults and then the old shape's saved state, and replaces the old shape in place.
            // The id guard turns a stale click into a mere redraw.
            case R.id.menu_convert_to_line: {
                BaseShape shape = workspace.getFirstSelected();
                if (shape.shapeId == 2) {
                    ShapeCopier copier = workspace.shapeFactory;
                    PolygonShape polygon = (PolygonShape) shape;
                    PolylineShape line = new PolylineShape(copier.unitBase);
                    copier.copyPoints(polygon, line);
                    // Defaults go first so the polygon's saved values override any they share.
                    line.restoreState(SchematicUtils.getLineDefaultSettings(copier.source));
                    line.restoreState(polygon.saveState());
                    workspace.replaceShape(shape, line);
                }
                workspaceView.invalidate();
                supportInvalidateOptionsMenu();
                break;
            }
            case R.id.menu_convert_to_polygon: {
                BaseShape shape = workspace.getFirstSelected();
                if (shape.shapeId == 1) {
                    ShapeCopier copier = workspace.shapeFactory;
                    PolylineShape line = (PolylineShape) shape;
                    PolygonShape polygon = new PolygonShape(copier.unitBase);
                    copier.copyPoints(line, polygon);
                    polygon.restoreState(SchematicUtils.getFigureDefaultSettings(copier.source));
                    polygon.restoreState(line.saveState());
                    workspace.replaceShape(shape, polygon);
                }
                workspaceView.invalidate();
                supportInvalidateOptionsMenu();
                break;
            }
            case R.id.menu_convert_to_arc: {
                BaseShape shape = workspace.getFirstSelected();
                if (shape.shapeId == 5) {
                    ShapeCopier copier = workspace.shapeFactory;
                    OvalShape oval = (OvalShape) shape;
                    ArcShape arc = new ArcShape(copier.unitBase);
                    copier.copyPoints(oval, arc);
                    arc.restoreState(SchematicUtils.getArcDefaultSettings(copier.source));
                    arc.restoreState(oval.saveState());
                    workspace.replaceShape(shape, arc);
                }
                workspaceView.invalidate();
                supportInvalidateOptionsMenu();
                break;
            }
            case R.id.menu_convert_to_ellipse: {
                BaseShape shape = workspace.getFirstSelected();
                if (shape.shapeId == 4) {
                    ShapeCopier copier = workspace.shapeFactory;
                    ArcShape arc = (ArcShape) shape;
                    OvalShape oval = new OvalShape(copier.unitBase);
                    copier.copyPoints(arc, oval);
                    oval.restoreState(SchematicUtils.getFigureDefaultSettings(copier.source));
                    oval.restoreState(arc.saveState());
                    workspace.replaceShape(shape, oval);
                }
                workspaceView.invalidate();
                supportInvalidateOptionsMenu();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Clearing also drops the file path shown as subtitle and the remembered last saved file.
     */
    @Override
    public void onPositiveClick(final int requestCode) {
        // For the demo dialog, the positive button is the get-pro button.
        switch (requestCode) {
            case DIALOG_CLEAR_WORKSPACE:
                workspace.clearAll();
                toolSettings.filePath = null;
                workspaceView.invalidate();
                SchematicPreferences.instance.setLastSavedFile("");
                supportInvalidateOptionsMenu();
                break;
            case DIALOG_DEMO_VERSION:
                SchematicUtils.openSchematicProOnGooglePlay(this);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onNegativeClick(final int requestCode) {
        switch (requestCode) {
            case 101:
                super.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Back always asks first. No leaves through onNegativeClick; Yes saves first (see
     * SchematicDemoActivity.onPositiveClick).
     */
    @Override
    public void onBackPressed() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                101,
                R.string.confirmation,
                R.string.save_workspace_before_exit,
                R.string.yes,
                R.string.no);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The positive button opens the pro version through onPositiveClick; the negative one triggers
     * nothing in onNegativeClick.
     */
    private void showDemoVersionDialog() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                DIALOG_DEMO_VERSION,
                R.string.information,
                R.string.not_available_in_demo_version,
                R.string.get_pro_version,
                R.string.ok);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onStop() {
        // The shape popup is dismissed whenever the activity stops.
        SchematicUtils.dismissPopupMenu(popupMenu);
        super.onStop();
    }

}
