/*
 * Saves every table from a Model filled with distinct values, resets Model, loads the tables back,
 * and compares each column. Each field gets its own value, so two swapped columns would show up as
 * a mismatch in the joined strings. The reading-plan day row is written with raw SQL, because the
 * test saves through the other save methods only. DAO.db is static, so the database outlives the
 * Model reset between the save and load halves.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;

import by.welveto.TamilEnglishHolyBible.model.BookCard;
import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.DailyCard;
import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.ItemPlanCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.NoteCard;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /** The next test's application reads the day/night regime from Model: leave none set. */
    @After
    public void tearDown() throws Exception {
        AppRunner.resetModel();
    }

    /** Every table saved from Model and loaded into a fresh Model; each field has its own value. */
    @Test
    public void everyTableKeepsEachColumnThroughSaveAndLoad() throws Exception {
        // Starts from an empty Model, so the reloaded cards sit at index 0 of each list.
        AppRunner.resetModel();
        DAO dao = DAO.getInstance();
        // Binds DAO to the Robolectric application before any save or raw query uses DAO.db.
        dao.init(RuntimeEnvironment.getApplication());
        Model m = Model.getInstance();
        // The time 5000000001 is above the int limit of 2147483647, so the column must keep a long
        // to round-trip it. The same holds for the other 5000000000-range times.
        m.getNoteCards().add(new NoteCard(5000000001L, "nt", "nx"));
        m.getPlanCards().add(new PlanCard(7, "pt", "pd", 3, "1,3", 2, 5000000002L, 6, 45));
        m.setCurFontSize(21);
        m.setCurSpace(130);
        m.setCurFontColor1("#111111");
        m.setCurBackColor1("#222222");
        m.setCurFontColor2("#333333");
        m.setCurBackColor2("#444444");
        m.setCurSpeed(55);
        m.setCurPitch(66);
        m.setCurNumbVoice(3);
        m.setCurRegim(1);
        m.setSelChapterNum(8);
        m.setReadPolicy(4);
        m.setCountRating(9);
        m.getFolderCards().add(new FolderCard(5, "ft"));
        m.getBookmarkCards().add(new BookmarkCard(1, 2, 3, 4, 5, 6, 7, 8, "#ABCDEF", 9, "bc", 5000000003L, 11));
        m.getBookCards().add(new BookCard(1, "bt", 2, 3, "bs", 4));
        // Three chapters of book 4 with positions 0, 1 and 2; after loading, the one at index 2 is
        // compared.
        for (int i = 0; i < 3; i++) m.getChapterCards().add(new ChapterCard(String.valueOf(i + 1), 4, i));
        // The only text card is attached to chapter index 2 and is read back through that chapter.
        m.getChapterCards().get(2).getTextCards().add(new TextCard(6, 2, 7, "tx", "tr", 1));
        // Only chapter index 1 is read, so the reload must give false for index 2 and true for
        // index 1.
        m.getChapterCards().get(1).setRead(true);
        m.getDailyCards().add(new DailyCard(21, "dt", "1,2", 22, 23, 24, 25, 26, 27, 5000000004L));
        dao.saveNoteTable();
        dao.savePlanTable();
        dao.saveSettingTable();
        dao.saveFolderTable();
        dao.saveBookmarkTable();
        dao.saveBookTable();
        dao.saveChapterTable();
        dao.saveTextTable();
        dao.saveReadChapterTable();
        dao.saveDailyTable();
        // The plan days have no save; their rows come from elsewhere.
        DAO.db.execSQL("insert into ReadingPlanTable (id, planId, modeId, day, chapterOrder, chapterNum, read)"
                + " values (?, ?, ?, ?, ?, ?, ?)", new Object[]{11, 7, 12, 13, 14, 15, 1});

        // Clears Model, while the database written above stays, so everything checked below comes
        // from loading.
        AppRunner.resetModel();
        m = Model.getInstance();
        dao = DAO.getInstance();
        dao.loadSettingTable();
        dao.loadNoteTable();
        dao.loadPlanTable();
        dao.loadReadingPlanTable();
        dao.loadFolderTable();
        dao.loadBookmarkTable();
        dao.loadBookTable();
        dao.loadChapterTable();
        dao.loadTextTable();
        dao.loadReadChapterTable();
        dao.loadDailyTable();

        NoteCard n = m.getNoteCards().get(0);
        assertEquals("5000000001 nt nx", n.getTime() + " " + n.getTitle() + " " + n.getText());
        PlanCard p = m.getPlanCards().get(0);
        // getModeId is trimmed before comparing, so only the id list "1,3" is checked, not any
        // padding around it.
        assertEquals("7 pt pd 3 1,3 2 5000000002 6 45", p.getId() + " " + p.getTitle() + " " + p.getDesc() + " "
                + p.getOrderVal() + " " + p.getModeId().trim() + " " + p.getCurMode() + " " + p.getTimeStart() + " "
                + p.getAlarmHour() + " " + p.getAlarmMinute());
        ItemPlanCard d = p.getDayPlanCards().get(0);
        assertEquals("11 7 12 13 14 15", d.getId() + " " + d.getPlanId() + " " + d.getModeId() + " " + d.getDay() + " "
                + d.getChapterOrder() + " " + d.getChapterNum());
        assertEquals("21 130 #111111 #222222 #333333 #444444 55 66 3 1 8 4 9", m.getCurFontSize() + " " + m.getCurSpace()
                + " " + m.getCurFontColor1() + " " + m.getCurBackColor1() + " " + m.getCurFontColor2() + " "
                + m.getCurBackColor2() + " " + m.getCurSpeed() + " " + m.getCurPitch() + " " + m.getCurNumbVoice() + " "
                + m.getCurRegim() + " " + m.getSelChapterNum() + " " + m.getReadPolicy() + " " + m.getCountRating());
        assertEquals("5 ft", m.getFolderCards().get(0).getId() + " " + m.getFolderCards().get(0).getTitle());
        BookmarkCard b = m.getBookmarkCards().get(0);
        assertEquals("1 2 3 4 5 6 7 8 #ABCDEF 9 bc 5000000003 11", b.getId() + " " + b.getNumbChapter() + " "
                + b.getNumbText() + " " + b.getStart() + " " + b.getFinish() + " " + b.getBold() + " " + b.getItalic() + " "
                + b.getUnder() + " " + b.getColor() + " " + b.getIdFolder() + " " + b.getComment() + " " + b.getDate() + " "
                + b.getBookmark());
        BookCard k = m.getBookCards().get(0);
        assertEquals("1 bt 2 3 bs 4", k.getId() + " " + k.getTitle() + " " + k.getNum() + " " + k.getMade() + " "
                + k.getShortTitle() + " " + k.getOrder());
        ChapterCard c = m.getChapterCards().get(2);
        // The expected values are size 3, title "3", book 4, position 2, not read, and then
        // chapter index 1 read.
        assertEquals("3 3 4 2 false true", m.getChapterCards().size() + " " + c.getTitle() + " " + c.getNumbBook() + " "
                + c.getPosition() + " " + c.isRead() + " " + m.getChapterCards().get(1).isRead());
        TextCard t = c.getTextCards().get(0);
        assertEquals("6 2 7 tx tr 1", t.getIdBook() + " " + t.getNumChapter() + " " + t.getPosition() + " " + t.getText()
                + " " + t.getRank() + " " + t.getHead());
        DailyCard y = m.getDailyCards().get(0);
        assertEquals("21 dt 1,2 22 23 24 25 26 27 5000000004", y.getId() + " " + y.getTitle() + " " + y.getChapterIds()
                + " " + y.getOrderVal() + " " + y.getHour() + " " + y.getMinute() + " " + y.getIdBook() + " "
                + y.getNumbChapter() + " " + y.getNumbText() + " " + y.getDate());
    }
}
