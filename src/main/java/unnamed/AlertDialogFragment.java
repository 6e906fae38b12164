/*
 * Generic two-button alert whose title, message and button labels are string resource ids, passed
 * through the argument bundle by newInstance together with a caller-chosen id. A click on either
 * button reports that id to the parent fragment when there is one, otherwise to the hosting
 * activity. The receiver must implement AlertDialogListener, and the dialog cancels itself after
 * each click.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;

import ru.cydatec.schematicdemo.R;

public final class AlertDialogFragment extends SherlockDialogFragment implements View.OnClickListener
{
    /**
     * The id is not shown; it lets one listener tell apart several alerts it has opened.
     */
    public static AlertDialogFragment newInstance(
            int id, 
            int title, 
            int message, 
            int positiveButton, 
            int negativeButton) 
    {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        arguments.putInt("title", title);
        arguments.putInt("message", message);
        arguments.putInt("positiveButton", positiveButton);
        arguments.putInt("negativeButton", negativeButton);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onClick(View view) 
    {
        Bundle arguments = getArguments();
        int id = arguments.getInt("id");
        // getParentFragment is null when the dialog was shown from the activity's fragment
        // manager, so the activity is used instead; whichever is used must implement
        // AlertDialogListener or the cast throws ClassCastException.
        AlertDialogListener alertDialogListener = (AlertDialogListener) getParentFragment();
        if (alertDialogListener == null) 
            alertDialogListener = (AlertDialogListener) getSherlockActivity();
        int viewId = view.getId();
        if (viewId == R.id.positive) 
            alertDialogListener.onPositiveClick(id);
        else if (viewId == R.id.negative) 
            alertDialogListener.onNegativeClick(id);
        // Runs on every click, so the dialog closes whether or not a listener method was called.
        getDialog().cancel();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is stored as an int resource id, so the setTitle(int) overload is used.
        dialog.setTitle(getArguments().getInt("title"));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        return inflater.inflate(R.layout.alert_dialog_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(arguments.getInt("message"));
        Button positive = (Button) view.findViewById(R.id.positive);
        positive.setText(arguments.getInt("positiveButton"));
        positive.setOnClickListener(this);
        Button negative = (Button) view.findViewById(R.id.negative);
        negative.setText(arguments.getInt("negativeButton"));
        negative.setOnClickListener(this);
    }
}
