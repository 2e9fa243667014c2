/*
 * Backs a FragmentStatePagerAdapter with fragments and tab titles kept in two parallel lists,
 * where index i of one matches index i of the other.
 */
package app.dashboard.list;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if position is past the end of titles.
        return titles.get(position);
    }
    /**
     * Appends to both lists together so titles stay aligned with fragments; the lists are public
     * and can also be edited directly.
     */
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
