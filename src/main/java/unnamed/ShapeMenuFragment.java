/*
 * Menu shown while shapes are edited, built from one layout that updateMenuItems prunes to fit the
 * editor's current selection. Items are taken out of the view hierarchy rather than hidden.
 * Nothing removed comes back until the view is inflated again, and a later call cannot find what
 * an earlier one removed. Clicks on the wired buttons go through the base class to the host, and
 * long clicks show a hint naming the item.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.cydatec.schematicdemo.R;

public final class ShapeMenuFragment
    extends BaseMenuFragment {

  public static ShapeMenuFragment newInstance() {
    return new ShapeMenuFragment();
  }

  @Override
  protected void updateMenuItems(WorkspaceTouchHandler touchHandler, View view) {
    // Each check reads the editor afresh, so pruning reflects the selection at the moment
    // updateMenu runs.
    final ShapeEditor editor = touchHandler.editor;

    if (editor.hasSelection()) {
      // With a selection the prompt text is dropped and the selection tools remain, subject to the
      // checks below.
      SchematicUtils.removeViewFromParent(view.findViewById(R.id.action));

      // Rotation items stay only when exactly one shape is selected and that shape is closed.
      if (!(editor.hasSingleSelection() && editor.getFirstSelected().isClosed())) {
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.rotate_divider));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_rotate_left));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_rotate_right));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_rotate_right_divider));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_rotate));
      }

      // Text editing stays only for a single selected shape that has text.
      if (!(editor.hasSingleSelection() && editor.getFirstSelected().hasText())) {
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.edit_text_divider));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_edit_text));
      }

      // Properties are dropped for a multiple selection or for a lone shape whose shapeId is 8.
      if ((editor.hasSingleSelection() && editor.getFirstSelected().shapeId == 8)
          || editor.hasMultipleSelected()) {
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.properties_divider));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_properties));
      }

      // Flip items are dropped for a multiple selection or for a lone shape whose shapeId is 0.
      if ((editor.hasSingleSelection() && editor.getFirstSelected().shapeId == 0)
          || editor.hasMultipleSelected()) {
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.flip_divider));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_flip));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_flip_horizontal));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_flip_vertical_divider));
        SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_flip_vertical));
      }
    } else {
      // Without a selection, the done button and both scroll views go, leaving the prompt text.
      SchematicUtils.removeViewFromParent(view.findViewById(R.id.menu_done));
      SchematicUtils.removeViewFromParent(view.findViewById(R.id.done_divider));
      SchematicUtils.removeViewFromParent(view.findViewById(R.id.scroll_view));
      SchematicUtils.removeViewFromParent(view.findViewById(R.id.horizontal_scroll_view));

      final TextView action = (TextView) view.findViewById(R.id.action);
      // The prompt may already be gone if an earlier call on this view ran with a selection, and
      // in that case no text is set.
      if (action != null) {
        // Shapes waiting in the clipboard ask for a tap to paste. Otherwise the text embeds the
        // editor's deselect message.
        if (editor.clipboard.isActive()) {
          action.setText(R.string.tap_to_paste_shapes);
        } else {
          // The deselect message is fetched as a string and passed as the format argument of
          // shape_action.
          action.setText(getString(R.string.shape_action, getString(editor.getDeselectMessageId())));
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.shape_menu_fragment, container, false);

    // Undo and redo hints come from the base class; done, and items not wired here, get no
    // long-click handling.
    registerListeners(view.findViewById(R.id.menu_done));
    registerListeners(view.findViewById(R.id.menu_undo));
    registerListeners(view.findViewById(R.id.menu_redo));
    registerListeners(view.findViewById(R.id.menu_delete));
    registerListeners(view.findViewById(R.id.menu_cut));
    registerListeners(view.findViewById(R.id.menu_copy));
    registerListeners(view.findViewById(R.id.menu_properties));
    registerListeners(view.findViewById(R.id.menu_edit_text));
    registerListeners(view.findViewById(R.id.menu_send_to_back));
    registerListeners(view.findViewById(R.id.menu_send_backward));
    registerListeners(view.findViewById(R.id.menu_bring_forward));
    registerListeners(view.findViewById(R.id.menu_bring_to_front));
    registerListeners(view.findViewById(R.id.menu_flip_horizontal));
    registerListeners(view.findViewById(R.id.menu_flip_vertical));
    registerListeners(view.findViewById(R.id.menu_rotate_left));
    registerListeners(view.findViewById(R.id.menu_rotate_right));

    return view;
  }

  @Override
  public boolean onLongClick(View v) {
    switch (v.getId()) {
      case R.id.menu_delete:
        SchematicUtils.showHint(v, R.string.delete, true);
        break;
      case R.id.menu_cut:
        SchematicUtils.showHint(v, R.string.cut, true);
        break;
      case R.id.menu_copy:
        SchematicUtils.showHint(v, R.string.copy, true);
        break;
      case R.id.menu_edit_text:
        SchematicUtils.showHint(v, R.string.edit_text, true);
        break;
      case R.id.menu_properties:
        SchematicUtils.showHint(v, R.string.properties, true);
        break;
      case R.id.menu_send_to_back:
        SchematicUtils.showHint(v, R.string.send_to_back, true);
        break;
      case R.id.menu_send_backward:
        SchematicUtils.showHint(v, R.string.send_backward, true);
        break;
      case R.id.menu_bring_forward:
        SchematicUtils.showHint(v, R.string.bring_forward, true);
        break;
      case R.id.menu_bring_to_front:
        SchematicUtils.showHint(v, R.string.bring_to_front, true);
        break;
      case R.id.menu_flip_horizontal:
        SchematicUtils.showHint(v, R.string.flip_horizontal, true);
        break;
      case R.id.menu_flip_vertical:
        SchematicUtils.showHint(v, R.string.flip_vertical, true);
        break;
      case R.id.menu_rotate_left:
        SchematicUtils.showHint(v, R.string.rotate_left, true);
        break;
      case R.id.menu_rotate_right:
        SchematicUtils.showHint(v, R.string.rotate_right, true);
        break;
      default:
        // Undo and redo fall to the base class; any other id shows no hint, though the long click
        // is still consumed.
        super.onLongClick(v);
    }
    return true;
  }
}
