/*
 * Supplies one ArticleFragment per chapter index to the pager, with the page count fixed when the
 * adapter is built.
 */
package by.welveto.TamilEnglishHolyBible;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ArticleListAdapter extends FragmentPagerAdapter {
    int count;

    public ArticleListAdapter(FragmentManager fm, int value) {
        super(fm);
        count = value;
    }

    /**
     * FragmentPagerAdapter calls this only when it has no fragment yet for that page, and the page
     * index is used directly as the chapter index.
     */
    public Fragment getItem(int position) {

        return ArticleFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
