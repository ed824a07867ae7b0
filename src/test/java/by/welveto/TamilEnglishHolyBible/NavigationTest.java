/*
 * Robolectric tests that drive the main activity's two bottom navigation bars and the back button,
 * checking which fragment is on screen after each step. Each test starts from a model reset by
 * AppRunner. item finds a bar button by walking the view tree, while tap and back each perform one
 * action and return the class of the current screen, so a test can compare screen classes
 * directly.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    /**
     * Depth-first search for the NavigationBarItemView whose menu item id matches. It returns null
     * when no view matches, so tap then fails with a NullPointerException for an id the given bar
     * does not hold.
     */
    static NavigationBarItemView item(View view, int id) {
        if (view instanceof NavigationBarItemView && ((NavigationBarItemView) view).getItemData().getItemId() == id)
            return (NavigationBarItemView) view;
        // Item views sit inside nested layouts, so the search recurses into every ViewGroup child
        // and stops at the first match it finds.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NavigationBarItemView found = item(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    static Class<?> tap(MainActivity main, BottomNavigationView bar, int id) {
        // Clicks the item view the way a user would, so the bar's own selection listener performs
        // the navigation.
        item(bar, id).performClick();
        return AppRunner.current(main).getClass();
    }

    static Class<?> back(MainActivity main) {
        main.onBackPressed();
        return AppRunner.current(main).getClass();
    }

    @Test
    public void bottomBarOpensEachScreenAndBackFollowsThePage() throws Exception {
        MainActivity main = AppRunner.startApp();
        // navView1 is the bar shown at start. After the first tap it is invisible, and later taps
        // go through navViewMain.
        assertEquals(View.VISIBLE, main.navView1.getVisibility());
        assertEquals(BookmarkListFragment.class, tap(main, main.navView1, R.id.navigation_bookmark));
        assertEquals(View.INVISIBLE, main.navView1.getVisibility());
        assertEquals(NoteListFragment.class, tap(main, main.navViewMain, R.id.navigation_note_list));
        assertEquals(DailyListFragment.class, tap(main, main.navViewMain, R.id.navigation_daily));
        // A sub-screen (isMainPunkt false) goes back up.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add));
        // The add action opens a sub-screen, and back from it returns to the daily list rather
        // than leaving the main screens.
        assertEquals(DailyAddFragment.class, AppRunner.current(main).getClass());
        assertEquals(DailyListFragment.class, back(main));
        assertEquals(PlanListFragment.class, tap(main, main.navViewMain, R.id.navigation_plan));
        assertEquals(SettingFragment.class, tap(main, main.navViewMain, R.id.navigation_setting));

        // From a main screen back shows the first bar again and opens the reader, at chapter 0 when none was read.
        assertEquals(-1, Model.getInstance().getSelChapterNum());
        assertEquals(ArticleListFragment.class, back(main));
        assertEquals(View.VISIBLE, main.navView1.getVisibility());
        assertEquals(0, Model.getInstance().getSelChapterNum());
        // Back then climbs the reader's hierarchy one level per press: subchapters, chapters, then
        // the book pager.
        assertEquals(SubchapterFragment.class, back(main));
        assertEquals(ChapterFragment.class, back(main));
        assertEquals(BookPagerFragment.class, back(main));
        assertFalse(main.isFinishing());
        // At the book pager one more back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
