/*
 * Main toolbar offering the drawing tools, undo and redo, open, save, settings and a
 * rectangle-selection toggle. onCreateView wires the plain buttons so their clicks go through the
 * base class to the host. updateMenuItems keeps the toggle in step with the editor's rectSelection
 * flag. Long clicks show a hint naming the item, and undo and redo are handled by the base class.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import ru.cydatec.schematicdemo.R;

public final class MainMenuFragment
    extends BaseMenuFragment {

  public static MainMenuFragment newInstance() {
    return new MainMenuFragment();
  }

  @Override
  protected void updateMenuItems(WorkspaceTouchHandler touchHandler, View view) {
    // The toggle is not wired in onCreateView; it only gets its check and long-click listeners
    // here, so its changes reach the host after the first updateMenu call.
    final CompoundButton select = (CompoundButton) view.findViewById(R.id.menu_rect_selection);

    // Don't trigger listeners.
    select.setOnCheckedChangeListener(null);
    select.setOnLongClickListener(null);

    // The toggle mirrors touchHandler.editor.rectSelection.
    select.setChecked(touchHandler.editor.rectSelection);

    // Reattached after setChecked so that only user taps, not this sync, call onCheckedChanged and
    // reach the host.
    select.setOnCheckedChangeListener(this);
    select.setOnLongClickListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching to the container, since the returned view is added by the
    // fragment manager.
    final View view = inflater.inflate(R.layout.menu_fragment, container, false);

    registerListeners(view.findViewById(R.id.menu_point));
    registerListeners(view.findViewById(R.id.menu_line));
    registerListeners(view.findViewById(R.id.menu_polygon));
    registerListeners(view.findViewById(R.id.menu_bezier));
    registerListeners(view.findViewById(R.id.menu_arc));
    registerListeners(view.findViewById(R.id.menu_ellipse));
    registerListeners(view.findViewById(R.id.menu_rectangle));
    registerListeners(view.findViewById(R.id.menu_text));
    registerListeners(view.findViewById(R.id.menu_custom_object));
    registerListeners(view.findViewById(R.id.menu_undo));
    registerListeners(view.findViewById(R.id.menu_redo));
    registerListeners(view.findViewById(R.id.menu_open));
    registerListeners(view.findViewById(R.id.menu_save));
    registerListeners(view.findViewById(R.id.menu_settings));

    return view;
  }

  @Override
  public boolean onLongClick(View v) {
    switch (v.getId()) {
      case R.id.menu_point:
        SchematicUtils.showHint(v, R.string.point, true);
        break;
      case R.id.menu_line:
        SchematicUtils.showHint(v, R.string.line, true);
        break;
      case R.id.menu_polygon:
        SchematicUtils.showHint(v, R.string.polygon, true);
        break;
      case R.id.menu_bezier:
        SchematicUtils.showHint(v, R.string.bezier, true);
        break;
      case R.id.menu_arc:
        SchematicUtils.showHint(v, R.string.arc, true);
        break;
      case R.id.menu_ellipse:
        SchematicUtils.showHint(v, R.string.ellipse, true);
        break;
      case R.id.menu_rectangle:
        SchematicUtils.showHint(v, R.string.rectangle, true);
        break;
      case R.id.menu_text:
        SchematicUtils.showHint(v, R.string.text, true);
        break;
      case R.id.menu_custom_object:
        SchematicUtils.showHint(v, R.string.custom_object, true);
        break;
      case R.id.menu_open:
        SchematicUtils.showHint(v, R.string.open, true);
        break;
      case R.id.menu_save:
        SchematicUtils.showHint(v, R.string.save, true);
        break;
      case R.id.menu_settings:
        SchematicUtils.showHint(v, R.string.settings, true);
        break;
      case R.id.menu_rect_selection:
        SchematicUtils.showHint(v, R.string.rect_selection, true);
        break;
      default:
        // Undo and redo get their hints from the base class; any other id shows nothing, yet the
        // long click is still consumed.
        super.onLongClick(v);
    }
    return true;
  }
}
