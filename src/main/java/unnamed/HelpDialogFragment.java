/*
 * Help dialog that shows four pages in a ViewPager with a line page indicator, plus a checkbox for
 * not showing the dialog again. The checkbox starts from the stored DoNotShowHelpDialogAgain
 * value, and every change is written straight back to the shared preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ru.cydatec.schematicdemo.R;
import ru.cydatec.schematicdemo.widget.pageindicator.LinePageIndicator;

public final class HelpDialogFragment extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener 
{
    public static HelpDialogFragment newInstance() 
    {
        return new HelpDialogFragment();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
    {
        // commit writes synchronously, so the choice is stored before this method returns.
        SharedPreferences.Editor editor = SchematicPreferences.instance.preferences.edit();
        editor.putBoolean("DoNotShowHelpDialogAgain", isChecked);
        editor.commit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        return inflater.inflate(R.layout.help_content_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);

        CheckBox showHelp = (CheckBox) view.findViewById(R.id.show_help);
        // The state is set before the listener is attached, so loading the stored value is not
        // written back as a change.
        showHelp.setChecked(SchematicPreferences.instance.getDoNotShowHelpDialogAgain());
        showHelp.setOnCheckedChangeListener(this);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        LinePageIndicator indicator = (LinePageIndicator) view.findViewById(R.id.page_indicator);
        // The child fragment manager is used because the pages live inside this dialog fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Pages appear in the order added: welcome first, then pages one to three, each pairing a
        // title string with a page layout.
        adapter.addPage(new DialogConfig(R.string.help_content_page_welcome, R.layout.help_content_page_welcome));
        adapter.addPage(new DialogConfig(R.string.help_content_page1, R.layout.help_content_page1));
        adapter.addPage(new DialogConfig(R.string.help_content_page2, R.layout.help_content_page2));
        adapter.addPage(new DialogConfig(R.string.help_content_page3, R.layout.help_content_page3));
        pager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it can read the page count.
        indicator.setViewPager(pager);
    }
}
