/*
 * Dialog with one text row per shape the host returns from getInputFields, each keyed by the
 * shape's hashCode. The inputs map holds the current text per key. It is seeded from the shapes'
 * text blocks, refreshed from the rows before saving or submitting, and restored on recreation, so
 * edits override the shapes' stored text. The positive button sends the map to the host, which
 * onAttach requires to be a MultipleTextInputListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class MultipleTextInputDialogFragment
    extends BaseDialogFragment
    implements View.OnClickListener {

  public static MultipleTextInputDialogFragment newInstance() {
    return new MultipleTextInputDialogFragment();
  }

  private MultipleTextInputListener listener;
  private SerializableMap inputs;
  /**
   * Rows built by onViewCreated; recreated empty in onCreate, and collectInputs reads each row's
   * Integer tag as its map key.
   */
  private List editTexts;

  private void collectInputs() {
    EditText editText;
    for (int i = 0, count = editTexts.size(); i < count; i++) {
      editText = (EditText) editTexts.get(i);
      inputs.put((Integer) editText.getTag(), editText.getText().toString());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      listener = (MultipleTextInputListener) activity;
    } catch (final ClassCastException e) {
      throw new ClassCastException(activity.toString() + " should implement MultipleTextInputListener");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.positive:
        // No break: after submitting, control falls through and the dialog is cancelled as for
        // negative.
        collectInputs();
        listener.onInputsSubmitted(inputs);
      case R.id.negative:
      default:
        getDialog().cancel();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState == null) {
      inputs = new SerializableMap();
    } else {
      inputs = (SerializableMap) savedInstanceState.getSerializable("inputs");
    }

    editTexts = new ArrayList<EditText>();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.multiple_text_input_fragment, container, false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Copies the rows' current text into inputs first, so unsubmitted edits survive recreation.
    collectInputs();

    outState.putSerializable("inputs", inputs);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    final LayoutInflater inflater = LayoutInflater.from(getSherlockActivity());
    final LinearLayout rows = (LinearLayout) view.findViewById(R.id.rows);

    final List textFields = listener.getInputFields();
    final int textFieldsCount = textFields.size();

    View row;
    TextView number;
    EditText text;
    BaseShape field;
    int hash;
    TextBlock textBlock;
    String value;
    for (int i = 0; i < textFieldsCount; i++) {
      row = inflater.inflate(R.layout.multiple_text_input_fragment_row, rows, false);
      rows.addView(row);

      number = (TextView) row.findViewById(R.id.number);
      // Rows are numbered only when there are several fields, e.g. three fields give 1:, 2:, 3:,
      // while a lone field shows no number.
      if (textFieldsCount > 1) {
        number.setText(String.valueOf(i + 1) + ":");
        number.setVisibility(View.VISIBLE);
      } else {
        number.setVisibility(View.GONE);
      }

      field = (BaseShape) textFields.get(i);
      hash = field.hashCode();

      text = (EditText) row.findViewById(R.id.text);
      // Each row inflates the same text id, so a distinct id per field keeps the framework's saved
      // view state from mixing up rows; the tag carries the same key for collectInputs.
      text.setId(hash);
      text.setTag(hash);
      editTexts.add(text);

      textBlock = ((SizedShape) field).getTextBlock();
      // A restored value wins over the shape's text; otherwise the shape's text is both shown and
      // recorded as the starting value.
      if (inputs.containsKey(hash)) {
        value = (String) inputs.get(hash);
      } else {
        inputs.put(hash, value = textBlock.text);
      }

      text.setText(value);
    }

    getDialog().setTitle(R.string.edit_text);

    view.findViewById(R.id.positive).setOnClickListener(this);
    view.findViewById(R.id.negative).setOnClickListener(this);
  }
}
