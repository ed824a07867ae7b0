/*
 * Shows one day of a reading plan: the date that day falls on, its day number, and a two-column
 * grid of the plan items set for that day in the plan's current mode. newInstance puts the plan
 * index and the 1-based day number into the fragment arguments. onCreate reads them back, and
 * onCreateView uses them to look up the plan in the shared Model singleton. openText stores a
 * chosen item's chapter position in that same Model and then navigates to the article list.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.ItemPlanCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PlanDayFragment extends Fragment {
    TextView tvDate, tvDay;
    RecyclerView rv;
    View root;
    /**
     * Both stay 0 when the fragment has no arguments; curDay is 1-based, so 0 would date the page
     * one day before the plan start.
     */
    int curPlan = 0, curDay = 0;
    PlanCard planCard;
    LinearLayout llBook;

    public static PlanDayFragment newInstance(int curPlan, int day) {
        PlanDayFragment fragment = new PlanDayFragment();
        Bundle args = new Bundle();
        args.putInt("curPlan", curPlan);
        args.putInt("curDay", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            curPlan = getArguments().getInt("curPlan");
            curDay = getArguments().getInt("curDay");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_plan_day, container, false);

        planCard = Model.getInstance().getPlanCards().get(curPlan);



        tvDate = root.findViewById(R.id.tvDate);
        // Day 1 falls on the start time itself, and each later day adds one 86,400,000 ms span, so
        // day 3 is the start time plus 172,800,000 ms.
        long timeDay = planCard.getTimeStart() + 24*60*60*1000L*(curDay-1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, EEEE");
        Date date = new Date(timeDay);
        tvDate.setText(sdf.format(date));


        tvDay = root.findViewById(R.id.tvDay);
        tvDay.setText(getResources().getString(R.string.day) + " " + String.valueOf(curDay));

        rv = root.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity().getBaseContext(), 2));
        ArrayList<ItemPlanCard> itemPlanCards = new ArrayList<>();
        for(ItemPlanCard itemPlanCard:planCard.getDayPlanCards()){
            // Items for other days, or for modes other than the plan's current one, are left out,
            // so a day with no matches shows an empty grid.
            if(itemPlanCard.getDay() == curDay && itemPlanCard.getModeId() == planCard.getCurMode()){
                itemPlanCards.add(itemPlanCard);
            }
        }
        // The adapter receives this fragment along with the filtered items.
        PlanDayAdapter adapter = new PlanDayAdapter(this, itemPlanCards);
        rv.setAdapter(adapter);
        rv.getAdapter().notifyDataSetChanged();

        return root;
    }

    void openText(ItemPlanCard itemPlanCard){

        Model model = Model.getInstance();
        // chapterOrder and chapterNum are both 1-based, so each is reduced by one to index the
        // book list and then that book's chapter list. The chapter's position is what gets stored,
        // and the text position is reset to the start.
        model.setSelChapterNum(model.getBookCards().get(itemPlanCard.getChapterOrder()-1).getChapterCards().get(itemPlanCard.getChapterNum()-1).getPosition());
        model.setSelTextPosition(0);

        ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        root.requestLayout();
    }
}
