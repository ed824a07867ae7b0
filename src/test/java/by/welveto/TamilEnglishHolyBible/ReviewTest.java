/*
 * The review prompt counter is checked across three starts. A count of 3 is saved, the next start
 * raises it to 4 without a review, and the start after that reaches 5, launches the review and
 * stores 0.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import by.welveto.TamilEnglishHolyBible.model.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    @Test
    public void readerAsksForReviewOnTheFifthLaunchAndResetsTheCount() throws Exception {
        AppRunner.startApp();
        Model.getInstance().setSelChapterNum(0);
        Model.getInstance().setCountRating(3);
        // Saving before the reset lets the next start read 3 from SettingTable, as the 4 asserted
        // after it shows.
        DAO.getInstance().saveSettingTable();

        AppRunner.resetModel();
        MainActivity main = AppRunner.startApp();
        assertEquals("article", Model.getInstance().getCurPage());
        assertEquals(4, Model.getInstance().getCountRating());
        // reviewManager is still null when no review is due.
        assertNull(main.reviewManager);

        AppRunner.resetModel();
        main = AppRunner.startApp();
        assertEquals("article", Model.getInstance().getCurPage());
        assertTrue(main.reviewManager.isReviewLaunched());
        assertEquals(0, Model.getInstance().getCountRating());
        // The reset count is checked in the database as well, not only in the model.
        assertEquals("[0]", ReaderTest.column("SELECT countRating FROM SettingTable"));
    }
}
