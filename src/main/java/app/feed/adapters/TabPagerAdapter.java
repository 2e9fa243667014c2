/*
 * A pager adapter over a list of fragments with titles kept in a parallel list. addFragment
 * appends to both lists together, so the fragment and the title at the same index belong together.
 * Nothing here notifies the pager of changes, so pages should be added before the adapter is
 * handed to a pager.
 */
package app.feed.adapters;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the added pages throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
