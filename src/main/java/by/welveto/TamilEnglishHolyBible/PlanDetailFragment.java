/*
 * Builds a month-by-month checklist for the Model's current plan. The current mode picks the
 * period label and the plan length, and the start time plus that length give the date range shown
 * at the top. The plan's items for that mode are collected once into itemPlanCards. A calendar
 * then walks the plan one day at a time, filling collapsible month cards with one row per day.
 * Each row lists that day's chapters as links and has a checkbox derived from the chapters' read
 * flags in the Model, which it also writes back and saves through DAO. Tapping a link selects that
 * chapter in the Model and navigates to the article list.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.ItemPlanCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlanDetailFragment extends Fragment {
    Calendar calendar;
    TextView tvDate, tvPeriod;
    LinearLayout llPlan;
    /**
     * Plan length in days, chosen from the current mode; it stays 0 when the mode is not 1, 2 or
     * 3.
     */
    int count = 0;
    /**
     * Holds the current plan's items for its current mode; an item's index in this list is what
     * each chapter link carries as its target.
     */
    ArrayList<ItemPlanCard> itemPlanCards;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_plan_detail, container, false);


        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity)getActivity()).setSupportActionBar(toolbar);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_reading_plan));
        setHasOptionsMenu(true);

        tvPeriod = root.findViewById(R.id.tvPeriod);
        // Modes 1, 2 and 3 give 365, 180 and 90 days; count sets the end date and also stops the
        // month cards.
        if(Model.getInstance().getCurPlanCard().getCurMode()  == 1){
            tvPeriod.setText(getResources().getString(R.string.plan_period1));
            count = 365;
        }
        if(Model.getInstance().getCurPlanCard().getCurMode()  == 2){
            tvPeriod.setText(getResources().getString(R.string.plan_period2));
            count = 180;
        }
        if(Model.getInstance().getCurPlanCard().getCurMode()  == 3){
            tvPeriod.setText(getResources().getString(R.string.plan_period3));
            count = 90;
        }

        tvDate = root.findViewById(R.id.tvDate);
        DateFormat formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        String dateString = formatter.format(new Date(Model.getInstance().getCurPlanCard().getTimeStart())) + " - ";
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Model.getInstance().getCurPlanCard().getTimeStart());
        // The end date is the start plus count-1 days, because the start day counts as day one: a
        // 90-day plan starting on 1 January of a non-leap year ends on 31 March.
        calendar.add(Calendar.DAY_OF_YEAR, count-1);
        dateString = dateString + formatter.format(calendar.getTime());
        tvDate.setText(dateString);

        // The calendar was moved to the end date above, so it is reset to the start before the
        // plan is walked day by day.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Model.getInstance().getCurPlanCard().getTimeStart());


        SimpleDateFormat sdfMonth = new SimpleDateFormat("LLLL, yyyy");
        SimpleDateFormat sdfDay = new SimpleDateFormat("LLLL, dd");

        int curCount = 0;
        // curMonth tracks the month being filled, so a change of month can close the current card.
        int  curMonth = calendar.get(Calendar.MONTH);
        llPlan = root.findViewById(R.id.llPlan);
        llPlan.removeAllViews();
        itemPlanCards = new ArrayList<>();
        for(ItemPlanCard itemPlanCard: Model.getInstance().getCurPlanCard().getDayPlanCards()){
            if(itemPlanCard.getModeId() == Model.getInstance().getCurPlanCard().getCurMode()){
                itemPlanCards.add(itemPlanCard);
            }
        }
        boolean planEnded = false;
        // At most 15 month cards are built; planEnded normally stops the loop sooner, once count
        // days have been laid out.
        for(int i = 0; i < 15; i++){
            LinearLayout ll = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.card_plan_detail, null, false);
            final MaterialButton btnTitle = ll.findViewById(R.id.btnTitle);
            btnTitle.setText(sdfMonth.format(calendar.getTime()));
            final LinearLayout llDetail = ll.findViewById(R.id.llDetail);
            btnTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's checked state decides whether the card's day list is expanded,
                    // with a matching background and arrow icon.
                    if (btnTitle.isChecked()) {
                        btnTitle.setBackgroundColor(getResources().getColor(R.color.color_setting_categoryFon));
                        llDetail.setVisibility(View.VISIBLE);
                        btnTitle.setIconResource(R.drawable.ic_up_arrow);
                    } else {
                        btnTitle.setBackgroundColor(getResources().getColor(R.color.color_trans));
                        btnTitle.setIconResource(R.drawable.ic_down_arrow);
                        llDetail.setVisibility(View.GONE);
                    }
                }
            });
            // Cards start collapsed.
            llDetail.setVisibility(View.GONE);

            llDetail.removeAllViews();

            // Each card allows up to 35 days, but the month-change check below breaks out first,
            // since no month has more than 31.
            for(int j = 0; j < 35; j++){
                LinearLayout mll = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.card_plan_month, null, false);
                final CheckBox cbRead = mll.findViewById(R.id.cbRead);
                cbRead.setText(sdfDay.format(calendar.getTime()));
                // The row starts checked and is cleared as soon as one of the day's chapters is
                // unread. It ends checked only when every chapter for the day is read, or when the
                // day has no chapters at all.
                cbRead.setChecked(true);
                TextView tvChapter = mll.findViewById(R.id.tvChapter);
                String str = "";
                // curCount is 0-based while plan days are 1-based, so the row for curCount 0
                // matches items whose day is 1. The copy is final so the listener below can
                // capture it.
                final int finalCurCount = curCount;
                for(int k = 0; k < itemPlanCards.size(); k++) {
                    if (itemPlanCards.get(k).getDay() == (finalCurCount + 1)) {
                        String chapterString = Model.getInstance().getBookCards().get(itemPlanCards.get(k).getChapterOrder() -1).getTitle() + " " + itemPlanCards.get(k).getChapterNum();
                        // Non-breaking spaces keep a book title and its chapter number on one line
                        // when the text wraps.
                        chapterString  = chapterString.replace(' ', '\u00A0');
                        // Each link's href is the item's index k in itemPlanCards, which
                        // makeLinkClickable parses back when the link is tapped.
                        str =  str + "<a href='" + String.valueOf(k) + "'>"+ chapterString + "</a>" + "\u00A0\u00A0\u00A0 ";
                        // The 1-based chapter order and number are reduced by one to index books
                        // and chapters, and the resulting position indexes the Model's flat
                        // chapter list.
                        int chapterPos =  (Model.getInstance().getBookCards().get(itemPlanCards.get(k).getChapterOrder()-1).getChapterCards().get(itemPlanCards.get(k).getChapterNum()-1).getPosition());
                        boolean bRead = Model.getInstance().getChapterCards().get(chapterPos).isRead();
                        if(!bRead){
                            cbRead.setChecked(false);
                        }
                    }
                }
                // The listener is attached after the initial setChecked calls, so building the row
                // writes no read flags.
                cbRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking or unchecking marks every chapter of this row's day as read or
                        // unread together.
                        if (b) {
                            for (int k = 0; k < itemPlanCards.size(); k++) {
                                if (itemPlanCards.get(k).getDay() == (finalCurCount + 1)) {
                                    int chapterPos = (Model.getInstance().getBookCards().get(itemPlanCards.get(k).getChapterOrder()-1).getChapterCards().get(itemPlanCards.get(k).getChapterNum() - 1).getPosition());
                                    Model.getInstance().getChapterCards().get(chapterPos).setRead(true);
                                }
                            }
                        } else {
                            for (int k = 0; k < itemPlanCards.size(); k++) {
                                if (itemPlanCards.get(k).getDay() == (finalCurCount + 1)) {
                                    int chapterPos = (Model.getInstance().getBookCards().get(itemPlanCards.get(k).getChapterOrder()-1).getChapterCards().get(itemPlanCards.get(k).getChapterNum() - 1).getPosition());
                                    Model.getInstance().getChapterCards().get(chapterPos).setRead(false);
                                }
                            }
                        }
                        // The read table is saved after every toggle.
                        DAO.getInstance().saveReadChapterTable();
                    }
                });

                // The HTML built above is turned into spans, and each URLSpan is replaced by a
                // click handler, so a link opens its chapter instead of acting as a URL.
                Spanned spanned = Html.fromHtml(str);
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(spanned);
                URLSpan[] urls = ssBuilder.getSpans(0,spanned.length(), URLSpan.class);
                for (final URLSpan span : urls) {
                    makeLinkClickable(ssBuilder, span);
                }
                tvChapter.setText(ssBuilder);
                // Without LinkMovementMethod the TextView would not pass taps to the clickable
                // spans.
                tvChapter.setMovementMethod(LinkMovementMethod.getInstance());
                llDetail.addView(mll);

                calendar.add(Calendar.DAY_OF_YEAR, 1);
                curCount++;
               // A month change starts a new card and records the new month for the next title.
               // The day that caused it has already been added, so the loop resumes at the first
               // day of the new month, unless that day was the plan's last.
               if(calendar.get(Calendar.MONTH) != curMonth) {
                    curMonth = calendar.get(Calendar.MONTH);
                    planEnded = curCount >= count;
                    break;
                }
               // Reaching the plan length ends both loops through planEnded, so the last card can
               // be partly filled.
               if (curCount >= count) {
                    planEnded = true;
                    break;
                }
            }
            // The card is added even when the plan's end cut it short.
            llPlan.addView(ll);
            if (planEnded) {
                break;
            }
        }


        return root;
    }
    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and with the same flags, then
     * removes the URLSpan so only the new handler reacts. On a tap, the href is parsed as an index
     * into itemPlanCards. That item's chapter position is stored as the selected chapter with text
     * position 0, and the app navigates to the article list.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span)
    {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
               int pos =  Integer.parseInt(span.getURL());
                Model model = Model.getInstance();
                model.setSelChapterNum(model.getBookCards().get(itemPlanCards.get(pos).getChapterOrder()-1).getChapterCards().get(itemPlanCards.get(pos).getChapterNum()-1).getPosition());
                model.setSelTextPosition(0);

                ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The toolbar's back arrow acts as the system back action; any other item gets the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
