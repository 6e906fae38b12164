/*
 * Builds the About dialog: it titles it in onCreateDialog, builds a fixed list of four translation
 * entries and inflates the layout in onCreateView, then fills in the views in onViewCreated. Those
 * views are the version, the build date, one row per translation and an author line with the
 * current year. The version comes from the package manager and the build date from the timestamp
 * of the classes.dex entry inside the installed package file; each falls back to an empty string
 * on failure. onCreateView must run before onViewCreated, because onViewCreated reads the
 * translations list that onCreateView creates.
 */
package unnamed;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ru.cydatec.schematicdemo.R;

public final class AboutDialogFragment extends BaseDialogFragment {
    private LayoutInflater inflater;
    private List translations;

    public static final AboutDialogFragment newInstance() {
        return new AboutDialogFragment();
    }

    /**
     * Reads versionName for this app's own package; if the lookup throws, the empty default is
     * returned and the version text shows with an empty value.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Eat dirty exception
        }
        return versionName;
    }

    /**
     * Opens the installed package file as a zip and uses the modification time of its classes.dex
     * entry as the build date, in the user's short date format. Any failure, including a missing
     * entry, leaves the empty default.
     */
    private String getBuildDate() {
        String buildDate = "";
        try {
            ApplicationInfo app = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), 0);
            ZipFile zFile = new ZipFile(app.sourceDir);
            long time;
            try {
                ZipEntry entry = zFile.getEntry("classes.dex");
                time = entry.getTime();
            } finally {
                zFile.close();
            }
            buildDate = DateFormat.getDateFormat(getActivity()).format(time);
        } catch (Exception e) {
            // Eat dirty exception
        }
        return buildDate;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.about);

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is rebuilt on every view creation, so recreating the view does not add
        // duplicate entries.
        translations = new ArrayList();
        translations.add(new ListItem(R.drawable.flag_uk, R.string.english));
        translations.add(new ListItem(R.drawable.flag_france, R.string.french));
        translations.add(new ListItem(R.drawable.flag_italy, R.string.italian));
        translations.add(new ListItem(R.drawable.flag_russia, R.string.russian));

        return inflater.inflate(R.layout.about_dialog_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflater kept in the field is built from the hosting activity and is used only for
        // the translation rows below.
        inflater = LayoutInflater.from(getSherlockActivity());

        TextView appVersion = (TextView) view.findViewById(R.id.app_version);
        appVersion.setText(String.format(getString(R.string.version), getVersionName()));

        TextView appBuildDate = (TextView) view.findViewById(R.id.app_build_date);
        appBuildDate.setText(String.format(getString(R.string.app_build_date), getBuildDate()));

        ViewGroup translationsGroup = (ViewGroup) view.findViewById(R.id.translations);
        // Rows left from an earlier call are removed, so the group holds only the rows added in
        // this loop.
        translationsGroup.removeAllViews();
        int translationCount = translations.size();
        for (int i = 0; i < translationCount; i++) {
            ListItem item = (ListItem) translations.get(i);
            // The group is passed only for layout parameters; attachToRoot is false because each
            // row is added by hand after its icon and text are set.
            View v = inflater.inflate(R.layout.simple_spinner_item, translationsGroup, false);

            TextView itemName = (TextView) v.findViewById(android.R.id.text1);
            itemName.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.padding));
            // As set in onCreateView, iconId holds the flag drawable and value holds the label
            // string.
            itemName.setCompoundDrawablesWithIntrinsicBounds(item.iconId, 0, 0, 0);
            itemName.setText(item.value);

            translationsGroup.addView(v);
        }

        TextView appAuthor = (TextView) view.findViewById(R.id.app_author);
        Calendar calendar = Calendar.getInstance();
        // The current calendar year is formatted into the author string, so the year follows the
        // device clock.
        appAuthor.setText(String.format(getString(R.string.app_author), calendar.get(Calendar.YEAR)));
    }
}
