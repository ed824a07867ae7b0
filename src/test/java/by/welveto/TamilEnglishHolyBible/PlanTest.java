/*
 * Robolectric tests of the reading-plan screen: starting a plan with a period and a start day,
 * paging through its days, completing a day, setting and clearing a daily reminder, stopping a
 * plan, the per-month detail screen, and several plans running at once. startPlan sets a
 * PlanCard's fields directly, so a test can skip the start dialog. plan returns a plan's card view
 * by its index in llPlan. emptyCards, readFlags, texts and page turn view or model state into
 * strings that are compared with literals. Counts from ReadChapterTable through DAO.db check what
 * reached the database.
 */
package by.welveto.TamilEnglishHolyBible;

import static by.welveto.TamilEnglishHolyBible.AppRunner.click;
import static by.welveto.TamilEnglishHolyBible.AppRunner.dialog;
import static by.welveto.TamilEnglishHolyBible.AppRunner.go;
import static by.welveto.TamilEnglishHolyBible.AppRunner.screen;
import static by.welveto.TamilEnglishHolyBible.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    /**
     * One day in milliseconds, 86,400,000. Tests use it to place start times and to count the days
     * between them.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    @Test
    public void startPageCompleteRemindAndStopPlan() throws Exception {
        MainActivity main = AppRunner.startApp();
        go(main, R.id.navigation_plan);
        // For each plan not yet started, the digits after its title list which of its three period
        // buttons are visible.
        assertEquals("Whole Bible 123|Old Testament 12|New Testament 23|", emptyCards(main));

        // New Testament in 180 days from day 2: the dialog lists day 1's chapters first.
        click(plan(main, 2).findViewById(R.id.btnPeriod2));
        AlertDialog start = dialog();
        NumberPicker npCount = start.findViewById(R.id.npCount);
        // The day picker's maximum equals the 180-day period.
        assertEquals(180, npCount.getMaxValue());
        assertEquals("[John1, John2]", texts(start.findViewById(R.id.rvChapter)).toString());
        // Picking day 2 backdates the start by one day, so timeStart is about now minus DAY. The
        // check allows one minute of slack for the time the click takes.
        npCount.setValue(2);
        long now = System.currentTimeMillis();
        click(start.getButton(DialogInterface.BUTTON_POSITIVE));
        PlanCard nt = Model.getInstance().getPlanCards().get(2);
        // curMode holds the chosen period button, 2 here for btnPeriod2.
        assertEquals(2, nt.getCurMode());
        assertTrue(Math.abs(now - DAY - nt.getTimeStart()) < 60000);
        View card = plan(main, 2);
        // The card shows the period name, then the total, done and remaining day counts: 180, 0
        // and 180.
        assertEquals("180 days 180 0 180", text(card, R.id.tvName) + " " + text(card, R.id.tvFullPlan) + " "
                + text(card, R.id.tvCurPlan) + " " + text(card, R.id.tvOstPlan));
        ViewPager2 pager = card.findViewById(R.id.vpPlan);
        // The pager opens on index 1, which is day 2, and that page lists John 3 and 1 John 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[Day 2, John3, 1 John1]", page(pager).toString());

        // Next and previous move both curDay and the pager. curDay is zero-based, so 2 is day 3.
        click(card.findViewById(R.id.btnNext));
        assertEquals(2, nt.getCurDay());
        assertEquals("[Day 3, 1 John2]", page(pager).toString());
        click(card.findViewById(R.id.btnPrev));
        assertEquals(1, nt.getCurDay());

        // Completing day 2 marks chapter positions 7 and 8 read while day 1's positions 5 and 6
        // stay unread, and it writes two rows to ReadChapterTable.
        click(card.findViewById(R.id.btnComplete));
        assertEquals("[5, 6, 7, 8] [false, false, true, true]", readFlags(5, 9));
        // One day is done and 179 remain, yet the pager still holds all 180 day pages.
        assertEquals("1 179", text(card, R.id.tvCurPlan) + " " + text(card, R.id.tvOstPlan));
        assertEquals(180, pager.getAdapter().getItemCount());
        assertEquals(40.0, nt.getRating(), 0.001);
        assertEquals(20.0, ((CircularProgressIndicator) card.findViewById(R.id.cpProgress)).getProgress(), 0.001);
        assertEquals(2, DAO.db.compileStatement("SELECT COUNT(*) FROM ReadChapterTable").simpleQueryForLong());

        // Reminder on at 8:15, then off again.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // With no reminder set, the button opens a time dialog. Confirming 8:15 stores the time on
        // the plan and schedules one alarm that repeats every day.
        click(card.findViewById(R.id.btnNotif));
        AlertDialog time = dialog();
        ((NumberPicker) time.findViewById(R.id.npHour)).setValue(8);
        ((NumberPicker) time.findViewById(R.id.npMinute)).setValue(15);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("8:15", nt.getAlarmHour() + ":" + nt.getAlarmMinute());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());
        // With a reminder already set, the same button clears it without a dialog. The alarm hour
        // returns to -1 and the alarm is cancelled.
        click(card.findViewById(R.id.btnNotif));
        assertEquals(-1, nt.getAlarmHour());
        assertEquals(0, alarms.getScheduledAlarms().size());

        // Stopping with the reminder on removes it.
        click(card.findViewById(R.id.btnNotif));
        // Confirms the time dialog at its default values, so a reminder is on when Stop is
        // pressed.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(card.findViewById(R.id.btnStop));
        // Confirming Stop resets the plan to mode 0, clears its reminder and its chapters' read
        // flags, empties ReadChapterTable, and brings back the period buttons.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, nt.getCurMode());
        assertEquals(-1, nt.getAlarmHour());
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals("Whole Bible 123|Old Testament 12|New Testament 23|", emptyCards(main));
        assertEquals("[5, 6, 7, 8] [false, false, false, false]", readFlags(5, 9));
        assertEquals(0, DAO.db.compileStatement("SELECT COUNT(*) FROM ReadChapterTable").simpleQueryForLong());
    }

    @Test
    public void planDetailByMonthChecksDaysAndLinksChaptersToReader() throws Exception {
        MainActivity main = AppRunner.startApp();
        // New Testament, period 2 (180 days), started a day ago. Chapters 7 and 8 are marked read
        // only in memory, which makes day 2 fully read, so its checkbox starts checked.
        PlanCard nt = startPlan(2, 2, System.currentTimeMillis() - DAY);
        Model.getInstance().getChapterCards().get(7).setRead(true);
        Model.getInstance().getChapterCards().get(8).setRead(true);
        go(main, R.id.navigation_plan);
        click(plan(main, 2).findViewById(R.id.btnPlan));
        assertTrue(screen(main) instanceof PlanDetailFragment);
        View detail = screen(main).getView();
        assertEquals("180 days", text(detail, R.id.tvPeriod));
        ViewGroup months = detail.findViewById(R.id.llPlan);
        // The first month group is titled with the month and year of the start date, in the
        // standalone month-name format.
        assertEquals(new SimpleDateFormat("LLLL, yyyy").format(nt.getTimeStart()),
                text(months.getChildAt(0), R.id.btnTitle));
        View list = months.getChildAt(0).findViewById(R.id.llDetail);
        // Month lists start collapsed; tapping the month title expands its list.
        assertFalse(list.isShown());
        click(months.getChildAt(0).findViewById(R.id.btnTitle));
        assertTrue(list.isShown());

        // Collects the day rows from every month group. A 180-day plan yields 180 rows.
        List<View> days = new ArrayList<>();
        for (int m = 0; m < months.getChildCount(); m++) {
            ViewGroup month = months.getChildAt(m).findViewById(R.id.llDetail);
            for (int d = 0; d < month.getChildCount(); d++) days.add(month.getChildAt(d));
        }
        assertEquals(180, days.size());
        CheckBox day1 = days.get(0).findViewById(R.id.cbRead);
        assertFalse(day1.isChecked());
        assertTrue(((CheckBox) days.get(1).findViewById(R.id.cbRead)).isChecked());
        // Checking day 1 marks positions 5 and 6 read. The table then holds 4 rows, so chapters 7
        // and 8, set only in memory, were saved as well.
        click(day1);
        assertEquals("[5, 6] [true, true]", readFlags(5, 7));
        assertEquals(4, DAO.db.compileStatement("SELECT COUNT(*) FROM ReadChapterTable").simpleQueryForLong());

        TextView links = days.get(0).findViewById(R.id.tvChapter);
        Spanned spanned = (Spanned) links.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Each chapter name in a day row is a ClickableSpan. Its text joins book and number with a
        // non-breaking space, and the second span is John 2.
        assertEquals("John\u00A02", spanned.subSequence(spanned.getSpanStart(spans[1]), spanned.getSpanEnd(spans[1])).toString());
        // Clicking that span opens the reader at chapter index 6, at text position 0.
        spans[1].onClick(links);
        AppRunner.idle();
        assertTrue(screen(main) instanceof ArticleListFragment);
        assertEquals(6, Model.getInstance().getSelChapterNum());
        assertEquals(0, Model.getInstance().getSelTextPosition());
    }

    @Test
    public void planDetailEndsOnTheLastDayWhenThatDayEndsAMonth() throws Exception {
        MainActivity main = AppRunner.startApp();
        // Only the date is changed; the time of day stays the current one.
        Calendar start = Calendar.getInstance();
        start.set(2025, Calendar.NOVEMBER, 3);
        // New Testament, period 3, which runs 90 days from November 3.
        startPlan(2, 3, start.getTimeInMillis());
        go(main, R.id.navigation_plan);
        click(plan(main, 2).findViewById(R.id.btnPlan));
        // Day 90 is January 31: November, December and January.
        assertEquals(3, ((ViewGroup) screen(main).getView().findViewById(R.id.llPlan)).getChildCount());
    }

    @Test
    public void startedPlansCountOnlyFullyReadDaysOpenOnTodaysDayAndKeepTheirOwnReminders() throws Exception {
        MainActivity main = AppRunner.startApp();
        // Whole Bible, 180 days: day 1 = chapters 0,1; day 2 = 2,3; day 3 = 4,5; day 4 = 6,7; day 5 = 8,9.
        startPlan(0, 2, System.currentTimeMillis());
        // Day 1 (0, 1) and day 5 (8, 9) are fully read, but day 2 has only chapter 2. So 2 days
        // count as done and 178 remain, and day 2 does not count.
        for (int position : new int[]{0, 1, 2, 8, 9}) Model.getInstance().getChapterCards().get(position).setRead(true);
        // Old Testament, 365 days, started on the last day of last year.
        Calendar start = Calendar.getInstance();
        // The Old Testament plan, period 1 (365 days), starts on December 31 of last year at the
        // current time of day.
        start.set(start.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31);
        startPlan(1, 1, start.getTimeInMillis());
        // The difference is a whole number of days apart from a daylight-saving hour, which
        // rounding absorbs. On March 1 of a non-leap year it gives 60.
        int daysSince = (int) Math.round((System.currentTimeMillis() - start.getTimeInMillis()) / (double) DAY);
        go(main, R.id.navigation_plan);

        View whole = plan(main, 0);
        assertEquals("2 178", text(whole, R.id.tvCurPlan) + " " + text(whole, R.id.tvOstPlan));
        assertEquals(0, ((ViewPager2) whole.findViewById(R.id.vpPlan)).getCurrentItem());
        // The Old Testament pager opens on today's day index, capped at 364, the last page of a
        // 365-day plan. The Whole Bible plan started today, so its pager opens on 0.
        assertEquals(Math.min(daysSince, 364), ((ViewPager2) plan(main, 1).findViewById(R.id.vpPlan)).getCurrentItem());

        // A reminder on the Old Testament stays when the Whole Bible card, with none, is drawn again.
        click(plan(main, 1).findViewById(R.id.btnNotif));
        // Confirms the reminder at its default time. The next navigation redraws every card,
        // including the Whole Bible card, which has no reminder.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        go(main, R.id.navigation_plan);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /** Starts plan i of the list in a variant as its start dialog leaves it. */
    static PlanCard startPlan(int i, int variant, long timeStart) {
        PlanCard plan = Model.getInstance().getPlanCards().get(i);
        plan.setCurMode(variant);
        plan.setCurDay(-1);
        plan.setTimeStart(timeStart);
        return plan;
    }

    /**
     * Index 0, 1 and 2 are the Whole Bible, Old Testament and New Testament cards, in that order.
     */
    static View plan(MainActivity main, int i) {
        return ((ViewGroup) screen(main).getView().findViewById(R.id.llPlan)).getChildAt(i);
    }

    /** Title and visible period buttons (1, 2, 3) of each plan not started. */
    static String emptyCards(MainActivity main) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View card = plan(main, i);
            // A started plan's card has no period buttons, so the lookup returns null and the card
            // is skipped.
            if (card.findViewById(R.id.btnPeriod1) == null) continue;
            s.append(text(card, R.id.tvTitle)).append(' ');
            int[] ids = {R.id.btnPeriod1, R.id.btnPeriod2, R.id.btnPeriod3};
            for (int b = 0; b < 3; b++) if (card.findViewById(ids[b]).getVisibility() == View.VISIBLE) s.append(b + 1);
            s.append('|');
        }
        return s.toString();
    }

    /** Positions from..to-1 of the chapter list and their read flags. */
    static String readFlags(int from, int to) {
        List<Integer> positions = new ArrayList<>();
        List<Boolean> read = new ArrayList<>();
        // For example, readFlags(5, 9) after day 2 is completed gives "[5, 6, 7, 8] [false, false,
        // true, true]".
        for (ChapterCard c : Model.getInstance().getChapterCards().subList(from, to)) {
            positions.add(c.getPosition());
            read.add(c.isRead());
        }
        return positions + " " + read;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // AppRunner.visibleTexts fills the list with the texts of the visible views under view.
        AppRunner.visibleTexts(view, out);
        return out;
    }

    /** Texts of the pager's current day page, without its date. */
    static List<String> page(ViewPager2 pager) {
        // ViewPager2's first child is its internal RecyclerView. The current page is the view
        // holder at the current adapter position, which exists only once that page is laid out.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        List<String> out = texts(page);
        // The date is dropped because it depends on the day the test runs.
        out.remove(text(page, R.id.tvDate));
        return out;
    }
}
