/*
 * Dialog listing share formats from a ShareFormatAdapter, where a tapped row becomes the selected
 * one. The selected index is saved and restored, and it defaults to the first row. The positive
 * button passes the chosen item's value to the activity when that activity is a ShareListener, and
 * then the dialog closes.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ru.cydatec.schematicdemo.R;

public final class ShareDialogFragment
    extends BaseDialogFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener {

  public static ShareDialogFragment newInstance() {
    return new ShareDialogFragment();
  }

  private ShareFormatAdapter adapter;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.positive:
        // An activity that is not a ShareListener is skipped silently, so the button then just
        // closes the dialog.
        if (getSherlockActivity() instanceof ShareListener) {
          ((ShareListener) getSherlockActivity()).onShareTargetSelected(((ListItem) adapter.getItem(adapter.getSelectedIndex())).value);
        }
      // Reached by fall-through from positive, so confirming also cancels the dialog.
      case R.id.negative:
      default:
        getDialog().cancel();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.share_dialog_fragment, container, false);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    adapter.setSelectedIndex(position);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putInt("index", adapter.getSelectedIndex());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new ShareFormatAdapter(getSherlockActivity());

    final ListView list = (ListView) view.findViewById(R.id.list);
    list.setAdapter(adapter);
    list.setOnItemClickListener(this);

    // Set current selection.
    adapter.setSelectedIndex((savedInstanceState != null)
        ? savedInstanceState.getInt("index", 0)
        : 0);

    view.findViewById(R.id.positive).setOnClickListener(this);
    view.findViewById(R.id.negative).setOnClickListener(this);

    getDialog().setTitle(R.string.share);
  }
}
