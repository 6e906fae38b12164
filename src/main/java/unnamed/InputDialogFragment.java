/*
 * Single-field text dialog whose id, title, initial text, hint and filter travel in the fragment
 * arguments, so they survive recreation. onViewCreated fills the EditText from them. The positive
 * button or the keyboard's Done action hands the id and text to the parent fragment, or to the
 * activity when there is no parent, and both are taken as InputListener. The keyboard is then
 * hidden and the dialog cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ru.cydatec.schematicdemo.R;

public final class InputDialogFragment
    extends BaseDialogFragment
    implements View.OnClickListener, TextView.OnEditorActionListener {

  /**
   * The title and hint are string resource ids, and text is the initial content. A filter of 0
   * means no input filter; any other value goes to SchematicUtils.getInputFilter.
   */
  public static InputDialogFragment newInstance(int id, int titleId, String text, int hintId, int filter) {
    final InputDialogFragment instance = new InputDialogFragment();

    final Bundle args = new Bundle();
    args.putInt("id", id);
    args.putInt("title", titleId);
    args.putString("text", text);
    args.putInt("hint", hintId);
    args.putInt("filter", filter);

    instance.setArguments(args);

    return instance;
  }

  /**
   * Set in onViewCreated, and read by submitInput and hideKeyboard, so both only work once the
   * view exists.
   */
  private EditText editText;

  private void hideAndDismiss() {
    hideKeyboard();
    getDialog().cancel();
  }

  private void submitInput() {
    hideKeyboard();

    // A parent fragment that is not an InputListener throws ClassCastException here; only a null
    // parent falls back to the activity.
    final InputListener parent = (InputListener) getParentFragment();
    ((parent == null)
      ? (InputListener) getSherlockActivity()
      : parent).onInputSubmitted(getArguments().getInt("id"), editText.getText().toString());
  }

  private void hideKeyboard() {
    ((InputMethodManager) getSherlockActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.positive:
        // No break: after submitting, control falls through so the dialog also closes, while any
        // other id only closes it.
        submitInput();
      case R.id.negative:
      default:
        hideAndDismiss();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setTitle(getArguments().getInt("title"));
    // Touches outside the dialog are ignored, so a stray tap cannot discard the typed text.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.input_fragment, null);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (actionId) {
      case EditorInfo.IME_ACTION_DONE:
        submitInput();
        hideAndDismiss();
        return true;
      default:
        // Other IME actions are left unhandled so the editor applies its default behaviour.
        return false;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final Bundle args = getArguments();

    editText = (EditText) view.findViewById(R.id.edit);
    editText.setText(args.getString("text"));
    editText.setHint(args.getInt("hint"));
    editText.setOnEditorActionListener(this);
    // A filter code of 0 keeps the field unfiltered; any other code replaces the field's filters
    // with the single one it maps to.
    if (args.getInt("filter") != 0) {
      editText.setFilters(new InputFilter[] { SchematicUtils.getInputFilter(args.getInt("filter")) });
    }

    view.findViewById(R.id.positive).setOnClickListener(this);
    view.findViewById(R.id.negative).setOnClickListener(this);
  }
}
