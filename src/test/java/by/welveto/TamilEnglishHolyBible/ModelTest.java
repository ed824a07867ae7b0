/*
 * Fills the Model singleton by hand and checks its lookups. Books, plans and folders are found by
 * id, books also by exact title, bookmarks are counted per folder, and chapters are found by book
 * index and chapter number. A missing match gives null, or 0 for the count. It ends by checking
 * that the regime chooses between the two font and background colour pairs. tearDown resets Model
 * so that the regime set here does not reach the next test's application.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import by.welveto.TamilEnglishHolyBible.model.BookCard;
import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    /** The next test's application reads the day/night regime from Model: leave none set. */
    @After
    public void tearDown() throws Exception {
        AppRunner.resetModel();
    }

    @Test
    public void lookupsFindTheMatchingCardOrNothing() throws Exception {
        AppRunner.resetModel();
        Model m = Model.getInstance();
        BookCard genesis = new BookCard(1, "Genesis", 3, 1, "Gen", 1), john = new BookCard(3, "John", 3, 2, "John", 3);
        m.getBookCards().add(genesis);
        m.getBookCards().add(john);
        // The lookup is by id, not by list index: John is at index 1 but has id 3, and no book has
        // id 2.
        assertSame(john, m.getBookCardById(3));
        assertNull(m.getBookCardById(2));
        assertSame(john, m.getBookCardByTitle("John"));
        // The title match is case-sensitive, so "john" finds nothing.
        assertNull(m.getBookCardByTitle("john"));

        PlanCard whole = new PlanCard(2, "Whole Bible", "", 1, "1,2,3", 0, 0, -1, -1);
        m.getPlanCards().add(new PlanCard(1, "Old Testament", "", 2, "1,2", 0, 0, -1, -1));
        m.getPlanCards().add(whole);
        assertSame(whole, m.getPlanCardById(2));
        assertNull(m.getPlanCardById(3));

        FolderCard other = new FolderCard(4, "Other");
        m.getFolderCards().add(new FolderCard(1, "General"));
        m.getFolderCards().add(other);
        assertSame(other, m.getFolderCardById(4));
        assertNull(m.getFolderCardById(2));
        for (int folder : new int[]{4, 1, 4})
            m.getBookmarkCards().add(new BookmarkCard(1, 0, 1, 0, 1, 0, 0, 0, "", folder, "", 0, 0));
        // Folder 4 appears twice in {4, 1, 4}, and no bookmark uses folder 2.
        assertEquals(2, m.getCountBookmark(4));
        assertEquals(0, m.getCountBookmark(2));

        // Chapters of book index 0 titled "1", "2", then book index 1's "1".
        ChapterCard gen2 = new ChapterCard("2", 0, 1), john1 = new ChapterCard("1", 1, 2);
        m.getChapterCards().add(new ChapterCard("1", 0, 0));
        m.getChapterCards().add(gen2);
        m.getChapterCards().add(john1);
        // The second argument is not the position field: john1 has position 2 yet is found with 0,
        // which matches its place (and title "1") among book 1's chapters.
        assertSame(gen2, m.getChapterCardByNumb(0, 1));
        assertSame(john1, m.getChapterCardByNumb(1, 0));
        // Book 1 has only one chapter here, so the second one is null.
        assertNull(m.getChapterCardByNumb(1, 1));

        m.setCurFontColor1("#000001");
        m.setCurBackColor1("#000002");
        m.setCurFontColor2("#000003");
        m.setCurBackColor2("#000004");
        // Before setCurRegim(1), the current colours come from pair 1; after it, they switch to
        // pair 2.
        assertEquals("#000001 #000002", m.getCurFontColor() + " " + m.getCurBackColor());
        m.setCurRegim(1);
        assertEquals("#000003 #000004", m.getCurFontColor() + " " + m.getCurBackColor());
    }
}
