/*
 * ViewPager2 adapter that pages through one plan's days, creating a PlanDayFragment for plan
 * numbPlan on each page; count sets how many pages there are.
 */
package by.welveto.TamilEnglishHolyBible;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class PlanListAdapter extends FragmentStateAdapter {
    int numbPlan;
    int count;


    public PlanListAdapter(@NonNull FragmentActivity fragmentActivity, int numbPlan, int count) {
        super(fragmentActivity);
        this.numbPlan = numbPlan;
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Page positions are 0-based and plan days are 1-based, so position 0 shows day 1.
        return PlanDayFragment.newInstance(numbPlan,position+1);

    }

    @Override
    public int getItemCount() {
        return count;
    }


}
