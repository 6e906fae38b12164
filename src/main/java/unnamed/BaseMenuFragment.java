/*
 * Base for menu fragments that route every button click and toggle change to the host activity,
 * which onAttach requires to be a MenuListener. Subclasses inflate their buttons, hook them up
 * through registerListeners, and rebuild item state in updateMenuItems, which updateMenu runs only
 * once a view exists. Long clicks show hints for undo and redo, and onResume reports the fragment
 * to the host.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.actionbarsherlock.app.SherlockFragment;

import ru.cydatec.schematicdemo.R;

/** Menu fragment. */
public abstract class BaseMenuFragment
    extends SherlockFragment
    implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

  private MenuListener listener;

  /** Attaches {@link #onClick(View)} and {@link #onLongClick(View)} listeners to {@link View}. */
  protected final void registerListeners(View target) {
    target.setOnClickListener(this);
    target.setOnLongClickListener(this);
  }

  /** Updates menu items if the fragment's view has been created. */
  public final void updateMenu(WorkspaceTouchHandler touchHandler) {
    final View view = getView();
    if (view != null) {
      updateMenuItems(touchHandler, view);
    }
  }

  /** Updates menu items. */
  protected abstract void updateMenuItems(WorkspaceTouchHandler touchHandler, View view);

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // A host that is not a MenuListener fails here at attach time, with a message naming the
      // activity, rather than on the first click.
      listener = (MenuListener) activity;
    } catch (final ClassCastException e) {
      throw new ClassCastException(activity.toString() + " should implement MenuListener");
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    listener.onMenuCheckedChange(buttonView.getId(), isChecked);
  }

  @Override
  public void onClick(View v) {
    listener.onMenuClick(v.getId());
  }

  @Override
  public boolean onLongClick(View v) {
    switch (v.getId()) {
      case R.id.menu_undo:
        SchematicUtils.showHint(v, R.string.undo, true);
        break;
      case R.id.menu_redo:
        SchematicUtils.showHint(v, R.string.redo, true);
        break;
    }
    // Returns true for every id, so a long click is always consumed even when no hint is shown.
    return true;
  }

  @Override
  public void onResume() {
    listener.onMenuFragmentResumed(this);
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Intentionally saves no state.
  }
}
