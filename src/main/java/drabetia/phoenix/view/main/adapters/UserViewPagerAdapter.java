/*
 * Pager adapter with two fixed pages for the user screen. Position 1 builds a new
 * MyRecordsFragment and any other position a new MyProgressFragment, and getPageTitle picks the
 * matching string resource through the stored context.
 */
package drabetia.phoenix.view.main.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.fragments.progress.MyProgressFragment;
import drabetia.phoenix.view.mainnew.fragments.records.MyRecordsFragment;

/**
 * The pages under the user's voice range: the singing history, then the records. The titles
 * label the tabs of the TabLayout set up with this pager.
 */
public class UserViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_PROGRESS = 0;
    private static final int PAGE_RECORDS = 1;

    private final Context context;

    /**
     * The one-argument FragmentPagerAdapter constructor is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public UserViewPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == PAGE_RECORDS) {
            return new MyRecordsFragment();
        }
        return new MyProgressFragment();
    }

    @Override
    public int getCount() {
        // Must stay in step with PAGE_PROGRESS and PAGE_RECORDS; a third page would also need its
        // own branch in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == PAGE_PROGRESS ? R.string.user_tab_progress : R.string.user_tab_records);
    }
}
