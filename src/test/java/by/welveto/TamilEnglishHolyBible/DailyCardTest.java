/*
 * Checks DailyCard's random pick and its day rollover. Over 300 calls to pickRandom, every pick
 * must name a text row that is not a heading, in one of the listed books, and with a chapter
 * position that agrees with that chapter's card. isNewDay is then checked across the same day, the
 * next day and the next year.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.DailyCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DailyCardTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    @Test
    public void randomVerseIsNeverAHeadingFromListedBooksAndNewDayFollowsTheCalendar() throws Exception {
        // Runs the splash flow so that Model holds the book data read by pickRandom and the
        // lookups below.
        AppRunner.runSplash(AppRunner.launchIntent());
        // The books are listed as "2,4" and hour and minute are both -1. The stored pick fields
        // start at 0 and the date at 0L.
        DailyCard card = new DailyCard(1, "Psalms and 1 John", "2,4", 1, -1, -1, 0, 0, 0, 0L);
        TreeSet<Integer> books = new TreeSet<>();
        // With 300 draws over two books, both ids are expected to turn up in the set.
        for (int i = 0; i < 300; i++) {
            card.pickRandom();
            books.add(card.getIdBook());
            ChapterCard chapter = Model.getInstance().getBookCardById(card.getIdBook()).getChapterCards().get(card.getNumbChapter());
            assertEquals(0, chapter.getTextCards().get(card.getNumbText()).getHead());
            assertEquals(chapter.getPosition(), card.getPositionChapter());
        }
        // TreeSet keeps the ids sorted, so the expected text is "[2, 4]".
        assertEquals("[2, 4]", books.toString());

        Calendar day = Calendar.getInstance();
        day.set(2025, Calendar.JANUARY, 5, 23, 59);
        card.setDate(day.getTimeInMillis());
        day.set(2025, Calendar.JANUARY, 5, 0, 1);
        // The time 00:01 is earlier than the stored 23:59 but on the same date, so this is not a
        // new day. The check follows the calendar date, not elapsed hours.
        assertFalse(card.isNewDay(day.getTimeInMillis()));
        day.set(2025, Calendar.JANUARY, 6, 0, 1);
        // Only two minutes after the stored time, but on 6 January, so it counts as a new day.
        assertTrue(card.isNewDay(day.getTimeInMillis()));
        day.set(2026, Calendar.JANUARY, 5, 23, 59);
        // The same month and day a year later also counts, so the year is part of the comparison.
        assertTrue(card.isNewDay(day.getTimeInMillis()));
    }
}
