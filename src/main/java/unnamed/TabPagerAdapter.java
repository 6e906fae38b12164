/*
 * Keeps added page configs in order. When the pager asks for a position, it builds a new
 * UpgradePromptFragment from the config at that index. The count is the list size at the time of
 * the call.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter that creates a fragment for each added page config. */
public final class TabPagerAdapter extends FragmentPagerAdapter {
  private final List pages;

  public TabPagerAdapter(final FragmentManager fragmentManager) {
    super(fragmentManager);
    pages = new ArrayList();
  }

  /** Adds a new page. */
  public final void addPage(final DialogConfig page) {
    pages.add(page);
  } 

  @Override
  public final int getCount() {
    return pages.size();
  }

  @Override
  public final Fragment getItem(final int position) {
    return UpgradePromptFragment.newInstance((DialogConfig) pages.get(position));
  }  
}
