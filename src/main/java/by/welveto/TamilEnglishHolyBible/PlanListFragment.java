/*
 * Shows the three reading plans as cards and lets the user start, follow, complete, stop and get
 * reminders for them. reload() rebuilds the list from Model's plan cards, drawing an empty card
 * when curMode is 0 and an active card otherwise. Each dialog or button writes to the shared Model
 * singleton, saves through DAO, and then redraws either the whole list or the affected card. The
 * active card reads and writes the plan's curDay, which is the zero-based ViewPager2 page.
 * Reminders go through AlarmManager with one broadcast PendingIntent per plan, whose request code
 * is the plan's id.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.ItemPlanCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fragment for the reading-plan list. It holds no plan state of its own, because every value is
 * read from and written to Model.getInstance().
 */
public class PlanListFragment extends Fragment {
    /**
     * Container that receives one card per plan. It is fetched again in every reload(), after root
     * has been inflated.
     */
    LinearLayout llPlan;

    /**
     * Inflated fragment layout, kept so that reload() and the dialogs can look up views after
     * onCreateView returns.
     */
    View root;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Model.getInstance().setCurPage("");

        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_plan_list, container, false);
        Toolbar myToolbar = root.findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        // Tints the back icon set on the line above so that it matches the text colour.
        myToolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity)getActivity()).setSupportActionBar(myToolbar);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_reading_plans));
        // Without this call the fragment would not receive onOptionsItemSelected for the toolbar's
        // home icon.
        setHasOptionsMenu(true);

        // Builds the cards now. onResume calls reload() again, which is harmless because reload()
        // clears llPlan first.
        reload();

        return root;
    }

    /**
     * Redraws every plan card from the current Model state. It assumes getPlanCards() holds at
     * least three entries, because indexes 0 to 2 are read with no bounds check.
     */
    void reload(){
        llPlan = root.findViewById(R.id.llPlan);
        // Clearing first keeps repeated calls from stacking duplicate cards, for example from
        // onResume and after dialog actions.
        llPlan.removeAllViews();

        for (int i = 0; i < 3; i++){
            // curMode 0 means no variant has been started, so the card offers the start buttons
            // instead of progress.
            if(Model.getInstance().getPlanCards().get(i).getCurMode() == 0)
                setPlanEmpty(Model.getInstance().getPlanCards().get(i));
            else
                setPlanActive(i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // android.R.id.home is the toolbar navigation icon set in onCreateView, and pressing it
        // leaves the screen the same way as the system Back button.
        if(item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks which day to start on for the chosen variant (1, 2 or 3) and previews that day's
     * chapters. Confirming stores the variant and back-dates the start time so the chosen day
     * counts as today.
     */
    void showAddDialog(PlanCard planCard, int numbVariant){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getActivity());
        View viewInflated = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_plan, null);
        NumberPicker npCount = viewInflated.findViewById(R.id.npCount);
        RecyclerView rvChapter = viewInflated.findViewById(R.id.rvChapter);
        rvChapter.setHasFixedSize(true);
        // Chapters are shown three per row.
        rvChapter.setLayoutManager(new GridLayoutManager(getActivity().getBaseContext(), 3));

        // The picker runs up to the variant's length from getCountDay, for example 180 for variant
        // 2.
        npCount.setMaxValue(getCountDay(numbVariant));
        npCount.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Rebuilds the preview for the newly picked day by taking every plan item of this
                // variant whose 1-based day equals the picker value. getChapterOrder() is 1-based
                // into the book list, so 1 is subtracted.
                ArrayList<String> arrChapter = new ArrayList<>();
                for (ItemPlanCard itemPlanCard : planCard.getDayPlanCards()){
                    if(numbVariant == itemPlanCard.getModeId() && itemPlanCard.getDay() == npCount.getValue())
                        arrChapter.add(Model.getInstance().getBookCards().get(itemPlanCard.getChapterOrder() - 1).getTitle() + itemPlanCard.getChapterNum());
                }

                PlanChapterAdapter planChapterAdapter = new PlanChapterAdapter(arrChapter);
                rvChapter.setAdapter(planChapterAdapter);
            }
        });

        // Same filter as the listener above, run once so the dialog opens with the chapters of the
        // picker's starting value already listed.
        ArrayList<String> arrChapter = new ArrayList<>();
        for (ItemPlanCard itemPlanCard : planCard.getDayPlanCards()){
            if(numbVariant == itemPlanCard.getModeId() && itemPlanCard.getDay() == npCount.getValue())
                arrChapter.add(Model.getInstance().getBookCards().get(itemPlanCard.getChapterOrder() - 1).getTitle() + itemPlanCard.getChapterNum());
        }

        PlanChapterAdapter planChapterAdapter = new PlanChapterAdapter(arrChapter);
        rvChapter.setAdapter(planChapterAdapter);

        dlgAlert.setView(viewInflated);
        dlgAlert.setPositiveButton(getResources().getString(R.string.start),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Setting curMode makes reload() draw this plan as active.
                        planCard.setCurMode(numbVariant);
                        // A curDay of -1 tells setPlanActive to work out the current page from
                        // timeStart the next time the card is drawn.
                        planCard.setCurDay(-1);
                        // Moves the start back by (day - 1) whole days. Picking day 3 sets the
                        // start 2 × 86,400,000 ms earlier, and setPlanActive later turns that into
                        // page index 2. The int product stays small, at most 364 × 86,400 before
                        // the long multiply, so it cannot overflow.
                        planCard.setTimeStart(System.currentTimeMillis() - (npCount.getValue() - 1 ) * 24 * 60 * 60 * 1000L);
                        DAO.getInstance().savePlanTable();
                        // Redraws every card so this plan switches from the empty layout to the
                        // active one.
                        reload();
                    }
                }
        );
        dlgAlert.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }
        );
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    /**
     * Joins one day's chapters for a variant as "Title:Num, Title:Num". The trailing ", " left
     * after the last match is cut off by the substring call.
     */
    String getArrChapters(PlanCard planCard, int numbVariant, int day){
        String arrChaprer = "";
        for (ItemPlanCard itemPlanCard : planCard.getDayPlanCards()){
            if(numbVariant == itemPlanCard.getModeId() && itemPlanCard.getDay() == day)
                arrChaprer += Model.getInstance().getBookCards().get(itemPlanCard.getChapterOrder() - 1).getTitle() +  ":" + itemPlanCard.getChapterNum() + ", ";
        }

        return arrChaprer.substring(0, arrChaprer.length() - 2);
    }

    /**
     * Draws the card for a plan that has not been started. It has one button per variant, and only
     * the variants allowed by getModeId() are shown.
     */
    void setPlanEmpty(PlanCard planCard){
        RelativeLayout rlCard = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_plan, null, false);

        ((TextView)rlCard.findViewById(R.id.tvTitle)).setText(planCard.getTitle());
        ((TextView)rlCard.findViewById(R.id.tvText)).setText(planCard.getDesc());

        MaterialButton btnPeriod1 = rlCard.findViewById(R.id.btnPeriod1);
        btnPeriod1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes its variant number, which later becomes curMode and picks
                // 365, 180 or 90 days.
                showAddDialog(planCard, 1);
            }
        });
        MaterialButton btnPeriod2 = rlCard.findViewById(R.id.btnPeriod2);
        btnPeriod2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog(planCard, 2);
            }
        });
        MaterialButton btnPeriod3 = rlCard.findViewById(R.id.btnPeriod3);
        btnPeriod3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog(planCard, 3);
            }
        });

        // All three buttons are hidden first, so only those enabled by the checks below stay
        // visible.
        btnPeriod1.setVisibility(View.GONE);
        btnPeriod2.setVisibility(View.GONE);
        btnPeriod3.setVisibility(View.GONE);

        if(planCard.getModeId().indexOf("1") > 0)
            btnPeriod1.setVisibility(View.VISIBLE);
        if(planCard.getModeId().indexOf("2") > 0)
            btnPeriod2.setVisibility(View.VISIBLE);
        if(planCard.getModeId().indexOf("3") > 0)
            btnPeriod3.setVisibility(View.VISIBLE);

        // Cards are appended in call order, so the list order follows the order of getPlanCards().
        llPlan.addView(rlCard);
    }

    /**
     * Draws the card for a started plan, identified by its index in getPlanCards(). It wires up
     * reminders, day paging, marking the current day done, stopping and opening the detail screen.
     * It also computes days done, days left and overall chapter progress.
     */
    void setPlanActive(int numbPlan){
        RelativeLayout rlCard = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_plan_active, null, false);
        ViewPager2 vpPlan = rlCard.findViewById(R.id.vpPlan);

        CircularProgressIndicator cpProgress = rlCard.findViewById(R.id.cpProgress);
        // Progress is shown as a percentage, so the maximum is 100.
        cpProgress.setMaxProgress(100D);
        MaterialButton btnNotif = rlCard.findViewById(R.id.btnNotif);
        // A negative alarm hour means reminders are off. Any pending alarm is cancelled each time
        // the card is drawn so that it matches the stored setting.
        if(Model.getInstance().getPlanCards().get(numbPlan).getAlarmHour() < 0){
            btnNotif.setIconResource(R.drawable.ic_notif_disable);

            AlarmManager am =(AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(getContext(), AlarmReceiver.class);
            // Uses the same request code, the plan's id, and the same receiver as showDialogNotif,
            // so this PendingIntent matches the one scheduled there. Intent extras do not take
            // part in that matching.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), Model.getInstance().getPlanCards().get(numbPlan).getId(), intent, PendingIntent.FLAG_IMMUTABLE);
            am.cancel(pendingIntent);
        }
        else
            btnNotif.setIconResource(R.drawable.ic_notif_enable);

        btnNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles reminders. If none is set it opens the time picker; otherwise
                // it clears the time to -1 and -1, saves, and cancels the alarm.
                if(Model.getInstance().getPlanCards().get(numbPlan).getAlarmHour() < 0)
                    showDialogNotif(numbPlan, btnNotif);
                else {
                    Model.getInstance().getPlanCards().get(numbPlan).setAlarmHour(-1);
                    Model.getInstance().getPlanCards().get(numbPlan).setAlarmMinute(-1);
                    DAO.getInstance().savePlanTable();
                    btnNotif.setIconResource(R.drawable.ic_notif_disable);

                    AlarmManager am =(AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);

                    Intent intent = new Intent(getContext(), AlarmReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), Model.getInstance().getPlanCards().get(numbPlan).getId(), intent, PendingIntent.FLAG_IMMUTABLE);
                    am.cancel(pendingIntent);
                }
            }
        });

        TextView tvFullPlan = rlCard.findViewById(R.id.tvFullPlan);
        TextView tvCurPlan = rlCard.findViewById(R.id.tvCurPlan);
        TextView tvOstPlan = rlCard.findViewById(R.id.tvOstPlan);
        TextView tvName = rlCard.findViewById(R.id.tvName);

        int countDay = 0;

        // Maps the running variant to its length and label, in the same way as getCountDay. A
        // curMode outside 1 to 3 leaves countDay at 0.
        if(Model.getInstance().getPlanCards().get(numbPlan).getCurMode() == 1){
            countDay = 365;
            tvName.setText(getResources().getString(R.string.plan_period1));
        }
        if(Model.getInstance().getPlanCards().get(numbPlan).getCurMode() == 2){
            countDay = 180;
            tvName.setText(getResources().getString(R.string.plan_period2));
        }
        if(Model.getInstance().getPlanCards().get(numbPlan).getCurMode() == 3){
            countDay = 90;
            tvName.setText(getResources().getString(R.string.plan_period3));
        }

        // Copied into a final local so the click listener below can use it.
        int finalCountDay = countDay;
        MaterialButton btnComplete = rlCard.findViewById(R.id.btnComplete);
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every chapter of the current day as read and then recounts finished days
                // with the same grouping as the loop after this listener. curDay is the zero-based
                // page, while item days are 1-based, so page 4 matches items with day 5.
                int curReadDay = 0;
                int numbDay = 1;
                boolean curDoneDay = true;

                for (ItemPlanCard itemPlanCard : Model.getInstance().getPlanCards().get(numbPlan).getDayPlanCards()) {
                    if (Model.getInstance().getPlanCards().get(numbPlan).getCurMode() == itemPlanCard.getModeId()) {
                        if (itemPlanCard.getDay() == Model.getInstance().getPlanCards().get(numbPlan).getCurDay() + 1) {
                            // Finds the chapter through its book (chapterOrder and chapterNum are
                            // both 1-based) and uses that chapter card's position as the index
                            // into the flat chapter list.
                            Model.getInstance().getChapterCards().get(Model.getInstance().getBookCards().get(itemPlanCard.getChapterOrder() - 1).getChapterCards().get(itemPlanCard.getChapterNum() - 1).getPosition()).setRead(true);
                            // Records the plan item's id as read on the plan itself, in addition
                            // to setting the chapter's flag.
                            Model.getInstance().getPlanCards().get(numbPlan).getIdRead().add(itemPlanCard.getId());
                        }
                        if(itemPlanCard.getDay() > numbDay){
                            if(curDoneDay)
                                curReadDay++;
                            numbDay = itemPlanCard.getDay();
                            curDoneDay = true;
                        }
                        if(!Model.getInstance().getChapterCards().get(Model.getInstance().getBookCards().get(itemPlanCard.getChapterOrder() - 1).getChapterCards().get(itemPlanCard.getChapterNum() - 1).getPosition()).isRead())
                            curDoneDay = false;
                    }
                }
                if(curDoneDay)
                    curReadDay++;
                tvCurPlan.setText(String.valueOf(curReadDay));
                tvOstPlan.setText(String.valueOf(finalCountDay - curReadDay));
                // Both the plan (curDay and idRead) and the chapter read flags changed, so both
                // tables are saved.
                DAO.getInstance().savePlanTable();
                DAO.getInstance().saveReadChapterTable();

                // A new adapter is set so the pages redraw with the new read state, and the pager
                // then returns to the stored curDay without animation.
                PlanListAdapter planListAdapter = new PlanListAdapter(getActivity(), numbPlan, finalCountDay);
                vpPlan.setAdapter(planListAdapter);
                vpPlan.setCurrentItem(Model.getInstance().getPlanCards().get(numbPlan).getCurDay(), false);
                calcRating(Model.getInstance().getPlanCards().get(numbPlan));
                // Progress is the share of all chapters marked read in any plan. For example, 300
                // read out of 1,200 chapters gives 25.
                cpProgress.setCurrentProgress(getCountReadChapters() * 100.0 / Model.getInstance().getChapterCards().size());
                // Below 80 percent the bar and dot use bar_color; from 80 up they switch to
                // selColor4.
                if(cpProgress.getProgress() < 80) {
                    cpProgress.setProgressColor(getResources().getColor(R.color.bar_color));
                    cpProgress.setDotColor(getResources().getColor(R.color.bar_color));
                }
                else{
                    cpProgress.setProgressColor(getResources().getColor(R.color.selColor4));
                    cpProgress.setDotColor(getResources().getColor(R.color.selColor4));
                }
            }
        });

        // Counts the days of the running variant whose chapters are all read. It expects the items
        // in day order, starting at day 1. Each time the day number rises, the group just finished
        // is counted if curDoneDay stayed true. Example: day 1 all read, day 2 one unread, day 3
        // all read gives 2.
        int curReadDay = 0;
        int numbDay = 1;
        boolean curDoneDay = true;

        for (ItemPlanCard itemPlanCard : Model.getInstance().getPlanCards().get(numbPlan).getDayPlanCards()){
            if(Model.getInstance().getPlanCards().get(numbPlan).getCurMode() == itemPlanCard.getModeId()){
                if(itemPlanCard.getDay() > numbDay){
                    if(curDoneDay)
                        curReadDay++;
                    numbDay = itemPlanCard.getDay();
                    curDoneDay = true;
                }
                if(!Model.getInstance().getChapterCards().get(Model.getInstance().getBookCards().get(itemPlanCard.getChapterOrder() - 1).getChapterCards().get(itemPlanCard.getChapterNum() - 1).getPosition()).isRead())
                    curDoneDay = false;
            }
        }
        // The last day group has no following day to trigger its count, so it is counted here.
        if(curDoneDay)
            curReadDay++;

        tvCurPlan.setText(String.valueOf(curReadDay));

        // Days left is the variant length minus the finished days, for example 180 - 2 = 178.
        tvOstPlan.setText(String.valueOf(countDay - curReadDay));

        MaterialButton btnStop = rlCard.findViewById(R.id.btnStop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopDialog(Model.getInstance().getPlanCards().get(numbPlan));
            }
        });

        MaterialButton btnPlan = rlCard.findViewById(R.id.btnPlan);
        btnPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen reads the selected plan from Model, so it must be set before
                // navigating.
                Model.getInstance().setCurPlanCard(Model.getInstance().getPlanCards().get(numbPlan));
                ((MainActivity)getActivity()).navController.navigate(R.id.navigation_plan_detail);
                Model.getInstance().setMainPunkt(false);
            }
        });

            ((TextView) rlCard.findViewById(R.id.tvTitle)).setText(Model.getInstance().getPlanCards().get(numbPlan).getTitle());

            // The pager shows one page per day of the running variant, and pages are zero-based.
            PlanListAdapter planListAdapter = new PlanListAdapter(getActivity(), numbPlan, countDay);
            vpPlan.setAdapter(planListAdapter);
            rlCard.findViewById(R.id.btnPrev).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ViewPager2 limits the index to its valid range, so pressing Prev on the
                    // first page or Next on the last page leaves it where it is.
                    vpPlan.setCurrentItem(vpPlan.getCurrentItem() - 1, true);
                    planListAdapter.notifyDataSetChanged();
                }
            });

            rlCard.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpPlan.setCurrentItem(vpPlan.getCurrentItem() + 1, true);
                    planListAdapter.notifyDataSetChanged();
                }
            });

            // Every page change is stored as curDay, and btnComplete uses it to decide which day
            // to mark. curDay is saved when DAO writes the plan table.
            vpPlan.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    Model.getInstance().getPlanCards().get(numbPlan).setCurDay(position);
                }
            });

            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(Model.getInstance().getPlanCards().get(numbPlan).getTimeStart());

            Calendar calendar = Calendar.getInstance();
            // Fills in a curDay of -1, set when a plan starts, from how far today's day of the
            // year is past the start's day of the year. A start back-dated two days gives 2, which
            // is the page for day 3.
            if (Model.getInstance().getPlanCards().get(numbPlan).getCurDay() < 0) {
                // Each year end passed since the start adds that year's length.
                int curDay = calendar.get(Calendar.DAY_OF_YEAR) - calendarStart.get(Calendar.DAY_OF_YEAR);
                for (int year = calendarStart.get(Calendar.YEAR); year < calendar.get(Calendar.YEAR); year++)
                    curDay += new GregorianCalendar().isLeapYear(year) ? 366 : 365;
                Model.getInstance().getPlanCards().get(numbPlan).setCurDay(curDay);
            }
            // The page callback is already registered, so this jump also fires onPageSelected with
            // the same value.
            vpPlan.setCurrentItem(Model.getInstance().getPlanCards().get(numbPlan).getCurDay(), false);

            tvFullPlan.setText(String.valueOf(countDay));
            // Updates the plan's stored rating for the running variant before progress is drawn.
            calcRating(Model.getInstance().getPlanCards().get(numbPlan));

            cpProgress.setCurrentProgress(getCountReadChapters() * 100.0 / Model.getInstance().getChapterCards().size());
            if(cpProgress.getProgress() < 80) {
                cpProgress.setProgressColor(getResources().getColor(R.color.bar_color));
                cpProgress.setDotColor(getResources().getColor(R.color.bar_color));
            }
            else{
                cpProgress.setProgressColor(getResources().getColor(R.color.selColor4));
                cpProgress.setDotColor(getResources().getColor(R.color.selColor4));
            }

            llPlan.addView(rlCard);
    }

    /**
     * Confirms and stops a plan by setting curMode to 0 and timeStart to 0 and ending its reminder.
     * Read flags are shared by all plans, so they are cleared only when all three plans are stopped.
     */
    void showStopDialog(PlanCard planCard){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getActivity());
        View viewInflated = getActivity().getLayoutInflater().inflate(R.layout.dialog_stop_plan, null);

        ((TextView)viewInflated.findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.confirm_stop_plan));

        dlgAlert.setView(viewInflated);
        dlgAlert.setPositiveButton(getResources().getString(R.string.stop),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        planCard.setCurMode(0);
                        planCard.setTimeStart(0);
                        // The plan's reminder ends with it, as the bell's cancel does.
                        planCard.setAlarmHour(-1);
                        planCard.setAlarmMinute(-1);
                        AlarmManager am =(AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
                        am.cancel(PendingIntent.getBroadcast(getContext(), planCard.getId(), new Intent(getContext(), AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE));

                        // Checks all three plans, including the one just stopped, so read flags
                        // survive while any other plan is still running.
                        if(Model.getInstance().getPlanCards().get(0).getTimeStart() == 0 && Model.getInstance().getPlanCards().get(1).getTimeStart() == 0 && Model.getInstance().getPlanCards().get(2).getTimeStart() == 0){
                            for(ChapterCard itemChapterCard : Model.getInstance().getChapterCards())
                                itemChapterCard.setRead(false);
                        }
                        // Both tables are saved because the plan changed and the read flags may
                        // have changed, and reload() then shows the stopped plan as empty.
                        DAO.getInstance().saveReadChapterTable();
                        DAO.getInstance().savePlanTable();
                        reload();
                    }
                }
        );
        dlgAlert.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }
        );
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    /**
     * Sets the plan's rating as the percentage of the running variant's items whose chapter is read.
     */
    void calcRating(PlanCard planCard){
        int countRead = 0;
        int allCount = 0;
        for(ItemPlanCard itemPlanCard : planCard.getDayPlanCards()){
            if(itemPlanCard.getModeId() == planCard.getCurMode()) {
                allCount++;
                if(Model.getInstance().getChapterCards().get(Model.getInstance().getBookCards().get(itemPlanCard.getChapterOrder() - 1).getChapterCards().get(itemPlanCard.getChapterNum() - 1).getPosition()).isRead())
                    countRead++;
            }
        }
        planCard.setRating(countRead * 100.0F / allCount);
    }

    /**
     * Asks for a reminder time and schedules a daily broadcast to AlarmReceiver at that time. The
     * extras carry the plan title and the app name for the receiver to use.
     */
    void showDialogNotif(int numbPlan, MaterialButton btnNotif){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getActivity());
        View viewInflated = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_notif, null);
        NumberPicker npHour = viewInflated.findViewById(R.id.npHour);
        NumberPicker npMinute = viewInflated.findViewById(R.id.npMinute);
        npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });
        npMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });

        dlgAlert.setView(viewInflated);
        dlgAlert.setPositiveButton(getResources().getString(R.string.apply),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Saving a non-negative hour marks reminders as on. setPlanActive and the
                        // notification button both test that value.
                        Model.getInstance().getPlanCards().get(numbPlan).setAlarmHour(npHour.getValue());
                        Model.getInstance().getPlanCards().get(numbPlan).setAlarmMinute(npMinute.getValue());
                        DAO.getInstance().savePlanTable();
                        btnNotif.setIconResource(R.drawable.ic_notif_enable);

                        AlarmManager am =(AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);

                        Intent intent = new Intent(getContext(), AlarmReceiver.class);
                        intent.putExtra("title", Model.getInstance().getPlanCards().get(numbPlan).getTitle());
                        intent.putExtra("text", getResources().getString(R.string.app_name));
                        intent.putExtra("type", "plan");

                        // Sets the first trigger to today at the chosen hour and minute with
                        // seconds zeroed. If that time has already passed, it moves to tomorrow,
                        // so a 07:30 reminder chosen at 21:00 first fires at 07:30 the next day.
                        Calendar calendar = Calendar.getInstance();
                        Calendar calendarNow = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendarNow.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, Model.getInstance().getPlanCards().get(numbPlan).getAlarmHour());
                        calendar.set(Calendar.MINUTE, Model.getInstance().getPlanCards().get(numbPlan).getAlarmMinute());
                        calendar.set(Calendar.SECOND, 0);

                        if(calendarNow.after(calendar))
                            calendar.add(Calendar.DAY_OF_YEAR, 1);

                        // The request code is the plan's id, so cancelling before setRepeating
                        // replaces this plan's earlier reminder instead of adding a second one.
                        // FLAG_UPDATE_CURRENT puts the extras into the PendingIntent that
                        // setPlanActive made for its cancel without them.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), Model.getInstance().getPlanCards().get(numbPlan).getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        am.cancel(pendingIntent);
                        // RTC_WAKEUP fires on wall-clock time even if the device is asleep, and it
                        // repeats every INTERVAL_DAY after the first trigger.
                        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                    }
                }
        );
        dlgAlert.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }
        );
        dlgAlert.setCancelable(true);

        AlertDialog dlg = dlgAlert.create();
        dlg.show();
        // The dialog buttons only exist after show(), so they are styled after that call.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setAlpha(0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets Model's main-screen flag again when coming back here; the plan button clears it
        // before opening the detail screen.
        Model.getInstance().setMainPunkt(true);
        // Redraws every card so changes made on other screens, such as chapters marked read,
        // appear on return.
        reload();
    }

    /**
     * Counts every chapter marked read in the shared chapter list, whichever plan marked it. This
     * count is the top of the progress percentage.
     */
    int getCountReadChapters(){
        int count = 0;

        for (ChapterCard chapterCard : Model.getInstance().getChapterCards()){
            if(chapterCard.isRead())
                count++;
        }

        return count;
    }

    /**
     * Turns a variant number into its length in days. Any value other than 1 or 2 gives 90, so 3
     * and unknown values both map to 90.
     */
    int getCountDay(int numbVariant){
        if(numbVariant == 1)
            return 365;
        if(numbVariant == 2)
            return 180;
        return 90;
    }
}
