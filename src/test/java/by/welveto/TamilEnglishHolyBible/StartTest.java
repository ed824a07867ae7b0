/*
 * The first start and a later start are tested. On the first start, the splash screen leads to the
 * policy screen, and accepting the policy opens MainActivity on the book list. After a chapter is
 * saved, the next start goes straight to the reader on that chapter. The rating count goes from 1
 * after the first start to 2 after the second.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import by.welveto.TamilEnglishHolyBible.model.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    @Test
    public void firstStartAsksPolicyThenBookListAndSecondStartOpensReader() throws Exception {
        // runSplash returns the intent that the splash screen starts, which on a first start
        // targets PolicyActivity.
        Intent policyIntent = AppRunner.runSplash(AppRunner.launchIntent());
        assertEquals(PolicyActivity.class.getName(), policyIntent.getComponent().getClassName());
        assertEquals(1, Model.getInstance().getCountRating());
        // The first folder card has id 1 after the first start.
        assertEquals("1", String.valueOf(Model.getInstance().getFolderCards().get(0).getId()));
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, policyIntent).setup().get();
        // The policy screen stays open until btnAccept is clicked, and then it finishes and starts
        // MainActivity.
        assertFalse(policy.isFinishing());
        policy.findViewById(R.id.btnAccept).performClick();
        assertTrue(policy.isFinishing());
        Intent mainIntent = shadowOf(policy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertEquals("book", Model.getInstance().getCurPage());
        List<String> texts = new ArrayList<>();
        AppRunner.visibleTexts(main.getWindow().getDecorView(), texts);
        // If the assertion fails, its message lists every collected text; both Genesis and John
        // must appear on the book list.
        assertTrue(texts.toString(), texts.contains("Genesis") && texts.contains("John"));

        // The next start skips the policy and opens the chapter read last.
        Model.getInstance().setSelChapterNum(4);
        // Chapter 4 is written to SettingTable before the reset, so the next start opens it, shown
        // as "Psalms 2".
        DAO.getInstance().saveSettingTable();
        AppRunner.resetModel();
        main = AppRunner.startApp();
        assertEquals(2, Model.getInstance().getCountRating());
        assertEquals("article", Model.getInstance().getCurPage());
        texts.clear();
        AppRunner.visibleTexts(main.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Psalms 2"));
    }
}
