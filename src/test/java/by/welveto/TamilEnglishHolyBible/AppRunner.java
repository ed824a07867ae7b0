package by.welveto.TamilEnglishHolyBible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.Model;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Starts the app as Android does (the launcher intent on SplashActivity, then the activities it
 * starts) and reads its screens. Shared by the tests and by Launcher, the start command.
 */
public class AppRunner {

    /** Forgets the state a previous run left in the process-wide Model and DAO singletons. */
    public static void resetModel() throws Exception {
        for (Class<?> c : new Class<?>[]{Model.class, DAO.class}) {
            Field f = c.getDeclaredField(c == Model.class ? "instance" : "dao");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    public static Intent launchIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Runs SplashActivity from the intent and waits for the activity its loader thread starts. */
    public static Intent runSplash(Intent intent) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return nextStarted(splash, 20000);
    }

    public static Intent nextStarted(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        return next;
    }

    /** Launcher intent to MainActivity: splash, then the policy screen, accepted when shown. */
    public static MainActivity startApp() throws InterruptedException {
        Intent policyIntent = runSplash(launchIntent());
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, policyIntent).setup().get();
        if (!policy.isFinishing()) policy.findViewById(R.id.btnAccept).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(policy, 1000)).setup().get();
        idle();
        return main;
    }

    /** The texts of the visible TextViews (buttons included) below a view, in layout order. */
    public static void visibleTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
    }

    /** Runs the tasks due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view, then idles. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks an item of the activity's options menu. */
    public static void menu(MainActivity main, int itemId) {
        shadowOf(main).clickMenuItem(itemId);
        idle();
    }

    /** Navigates to a destination and returns the screen (fragment) shown. */
    public static <T extends Fragment> T go(MainActivity main, int destination) {
        main.navController.navigate(destination);
        idle();
        return screen(main);
    }

    /** The screen (fragment) the nav host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(MainActivity main) {
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Idles the main looper and returns the screen (fragment) shown. */
    public static <T extends Fragment> T current(MainActivity main) {
        idle();
        return screen(main);
    }

    /** The text of the TextView with the id below a view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog shown last. */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Lays out and draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
