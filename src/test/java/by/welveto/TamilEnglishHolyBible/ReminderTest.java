/*
 * Robolectric tests check that a reminder set from the daily list or the reading plan schedules an
 * alarm, and that firing the alarm posts a notification whose tap leads back to the matching
 * screen. The daily test builds its reminder through the add screen and a time dialog. It then
 * inspects the alarm recorded by the AlarmManager shadow. The plan test simply fires the first
 * scheduled alarm. Both tests hand over to openFromNotification, which follows the notification
 * through a start activity, SplashActivity and PolicyActivity into a new MainActivity, checking
 * the intent at each hop.
 */
package by.welveto.TamilEnglishHolyBible;

import static by.welveto.TamilEnglishHolyBible.DailyTest.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    @Test
    public void dailySetReminderFiresNotificationThatOpensDailyScreen() throws Exception {
        MainActivity main = AppRunner.startApp();
        AppRunner.go(main, R.id.navigation_daily);
        AppRunner.menu(main, R.id.action_add);
        View add = AppRunner.screen(main).getView();
        ((TextView) add.findViewById(R.id.etTitle)).setText("Morning");
        // The entry at index 0 of the llList2 list, found through DailyTest.book, is clicked
        // before the notification button opens the time dialog.
        AppRunner.click(book(add, R.id.llList2, 0));
        AppRunner.click(add.findViewById(R.id.btnNotif));
        AlertDialog time = AppRunner.dialog();
        ((NumberPicker) time.findViewById(R.id.npHour)).setValue(7);
        ((NumberPicker) time.findViewById(R.id.npMinute)).setValue(30);
        AppRunner.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // The time is taken after the dialog closes but before the check action, so it bounds the
        // trigger time from below.
        long now = System.currentTimeMillis();
        // Alarms are looked for only after this menu action, and exactly one must exist then.
        AppRunner.menu(main, R.id.action_check);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Hour and minute are joined without zero padding, so 7 and 30 give "7:30"; a minute of 5
        // would read "7:5".
        assertEquals("7:30", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        // The trigger may lie at most a minute before now and at most a day plus an hour after it.
        // For example, if the reminder is saved at 08:00, the next 07:30 is 23.5 hours away and
        // passes; a 07:30 on the same day would be half an hour in the past and fail.
        assertTrue(alarm.getTriggerAtMs() > now - 60000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY + AlarmManager.INTERVAL_HOUR);

        // Firing the alarm and the idle call both come before openFromNotification, which expects
        // exactly one posted notification.
        alarms.fireAlarm(alarm);
        AppRunner.idle();
        // "Morning" is the title typed into etTitle above, and "daily" is the notify extra that
        // the splash intent must carry.
        main = openFromNotification("Morning", StartDailyActivity.class, "daily");
        assertTrue(AppRunner.screen(main) instanceof DailyListFragment);
    }

    @Test
    public void planReminderNotificationOpensPlanScreen() throws Exception {
        MainActivity main = AppRunner.startApp();
        // The plan is started with the current time before the plan screen is opened, and its card
        // is then fetched through PlanTest.plan.
        PlanTest.startPlan(2, 2, System.currentTimeMillis());
        AppRunner.go(main, R.id.navigation_plan);
        AppRunner.click(PlanTest.plan(main, 2).findViewById(R.id.btnNotif));
        AppRunner.click(AppRunner.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Unlike the daily test, this test checks neither the alarm count nor the timing; it fires
        // the first scheduled alarm directly.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        AppRunner.idle();
        main = openFromNotification("New Testament", StartPlanActivity.class, "plan");
        assertTrue(AppRunner.screen(main) instanceof PlanListFragment);
    }

    /** Taps the notification posted last and follows the activities it starts to MainActivity. */
    static MainActivity openFromNotification(String title, Class<? extends Activity> start, String notify) throws Exception {
        // Exactly one notification must be posted, so any leftover notification from another alarm
        // fails here.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // The text must be "Bible Reader" for both reminder kinds, while the expected title comes
        // from the caller.
        assertEquals("Bible Reader", notification.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent only records the activity start in Robolectric, and
        // getNextStartedActivity then returns that start.
        notification.contentIntent.send();
        Intent tap = shadowOf(app()).getNextStartedActivity();
        assertEquals(start.getName(), tap.getComponent().getClassName());

        // The start activity is built from the tapped intent and run through setup. It must finish
        // itself and pass the notify extra on to SplashActivity.
        Activity trampoline = Robolectric.buildActivity(start, tap).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent splash = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(notify, splash.getStringExtra("notify"));
        // runSplash turns the splash intent into the intent that builds PolicyActivity, and the
        // intent the policy starts then builds the returned MainActivity.
        Activity policy = Robolectric.buildActivity(PolicyActivity.class, AppRunner.runSplash(splash)).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRunner.nextStarted(policy, 1000)).setup().get();
        AppRunner.idle();
        return main;
    }

    /**
     * Every system service in this class is read from Robolectric's application for the running
     * test.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
