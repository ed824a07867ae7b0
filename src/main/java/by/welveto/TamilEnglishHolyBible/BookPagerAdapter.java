/*
 * Supplies the two book tabs. Each page is a BookDetailFragment for tab number position + 1, and
 * each title comes from a string resource.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class BookPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;

    public BookPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes tab 1 and position 1 becomes tab 2, matching the filter in
        // BookDetailFragment.
        return BookDetailFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TAB_TITLES has exactly two entries, matching getCount.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
