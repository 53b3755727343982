/*
 * Supplies the two pages of a tabbed screen: page 0 is ContactsFragment, titled with
 * world_tab_add, and page 1 is FastCallsFragment, titled with world_tab_delete.
 */
package world.media.speed.call.widget.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.fragment.ContactsFragment;
import world.media.speed.call.widget.fragment.FastCallsFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    Context context;

    public TabsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 give null; getCount keeps the pager from asking for them.
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ContactsFragment();
                break;
            case 1:
                fragment = new FastCallsFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A single space is the title for any other position.
        String title = " ";
        switch (position) {
            case 0:
                title = context.getResources().getString(R.string.world_tab_add);
                break;
            case 1:
                title = context.getResources().getString(R.string.world_tab_delete);
                break;
        }
        return title;
    }
}
