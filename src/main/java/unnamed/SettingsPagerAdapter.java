/*
 * Pager adapter whose tabs depend on which keys the argument Bundle holds: arc, stroke, fill and
 * text each add one page, in that fixed order. Each page is a settings fragment created from the
 * same Bundle, and the titles come from the host dialog fragment's strings. Pages are managed by
 * the host's child fragment manager, so they live inside that dialog.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class SettingsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Integer page tags 7 to 10, fixed at construction; positions index this list, so getItem and
     * getPageTitle must map the same tags.
     */
    private List pageTypes;
    private final Bundle arguments;
    /**
     * Held weakly, so once the host is collected getPageTitle returns null instead of keeping the
     * host reachable.
     */
    private final WeakReference<BaseDialogFragment> hostRef;

    public SettingsPagerAdapter(BaseDialogFragment host, Bundle args) {
        super(host.getChildFragmentManager());
        this.hostRef = new WeakReference<>(host);
        this.arguments = args;
        this.pageTypes = new ArrayList();
        if (this.arguments.containsKey("arc")) {
            this.pageTypes.add(Integer.valueOf(10));
        }
        if (this.arguments.containsKey("stroke")) {
            this.pageTypes.add(Integer.valueOf(7));
        }
        if (this.arguments.containsKey("fill")) {
            this.pageTypes.add(Integer.valueOf(8));
        }
        if (this.arguments.containsKey("text")) {
            this.pageTypes.add(Integer.valueOf(9));
        }
    }

    @Override
    public final int getCount() {
        return this.pageTypes.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // For a Bundle with only stroke and text keys, pageTypes is [7, 9], so position 1 yields
        // TextStyleFragment and the text title.
        int type = ((Integer) this.pageTypes.get(position)).intValue();
        Bundle args = this.arguments;
        BaseShapeFragment fragment;
        switch (type) {
            case 7:
                fragment = StrokeSettingsFragment.newInstance(args);
                break;
            case 8:
                fragment = FillFragment.newInstance(args);
                break;
            case 9:
                fragment = TextStyleFragment.newInstance(args);
                break;
            case 10:
                fragment = ArcFragment.newInstance(args);
                break;
            default:
                // The constructor only adds tags 7 to 10, so a new tag needs a case here and in
                // getPageTitle.
                throw new IllegalStateException("Unable to instantiate settings fragment");
        }
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        BaseDialogFragment host = this.hostRef.get();
        if (host == null) {
            return null;
        }
        switch (((Integer) this.pageTypes.get(position)).intValue()) {
            case 7:
                return host.getString(R.string.stroke);
            case 8:
                return host.getString(R.string.fill);
            case 9:
                return host.getString(R.string.text);
            case 10:
                return host.getString(R.string.arc);
            default:
                return null;
        }
    }
}
