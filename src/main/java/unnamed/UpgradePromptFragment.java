/*
 * Dialog page that inflates the layout and shows the title given to newInstance, both stored as
 * fragment arguments so they come back when the fragment is recreated. If the layout has a button
 * with the get_on_google_play id, that button opens the store listing through SchematicUtils. When
 * the page becomes visible while attached, its title goes to the parent fragment's dialog if there
 * is one, and otherwise to the activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockDialogFragment;

public final class UpgradePromptFragment extends BaseDialogFragment implements View.OnClickListener {

    public static UpgradePromptFragment newInstance(DialogConfig config) {
        final UpgradePromptFragment fragment = new UpgradePromptFragment();

        final Bundle args = new Bundle();
        args.putInt("title", config.title);
        args.putInt("layout", config.layout);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClick(final View view) {
        SchematicUtils.openSchematicProOnGooglePlay(this.getSherlockActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied.
        return inflater.inflate(this.getArguments().getInt("layout"), null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up upgrading button
        final View button = view.findViewById(ru.cydatec.schematicdemo.R.id.get_on_google_play);
        // Layouts without this button are allowed.
        if (button != null) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A page is made visible before the pager attaches it; onResume sets the title then.
        if (isVisibleToUser && getActivity() != null) {
            // When nested inside a dialog fragment, the title goes to that fragment's dialog;
            // otherwise, or before that dialog exists, the activity takes it.
            final SherlockDialogFragment parent = (SherlockDialogFragment)this.getParentFragment();
            if (parent != null && parent.getDialog() != null) {
                parent.getDialog().setTitle(this.getArguments().getInt("title"));
            } else {
                this.getSherlockActivity().setTitle(this.getArguments().getInt("title"));
            }
        }
    }

}
