/*
 * Drives the bookmark features through the real screens under Robolectric. It covers adding and
 * editing a bookmark from the reader's verse menu, finding it by folder and in the all-bookmarks
 * tab, renaming and deleting folders, the style, colour and text filters, the id a new bookmark
 * gets, and a folder with no name. Each test starts from fresh Model and DAO singletons and a
 * started MainActivity. Results are checked on screen and again after the tables are reloaded
 * through DAO, which shows the change was stored and not only kept in memory.
 */
package by.welveto.TamilEnglishHolyBible;

import static by.welveto.TamilEnglishHolyBible.AppRunner.click;
import static by.welveto.TamilEnglishHolyBible.AppRunner.dialog;
import static by.welveto.TamilEnglishHolyBible.AppRunner.go;
import static by.welveto.TamilEnglishHolyBible.AppRunner.idle;
import static by.welveto.TamilEnglishHolyBible.AppRunner.screen;
import static by.welveto.TamilEnglishHolyBible.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    /**
     * Set anew before each test by setUp.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Must come before startApp, so the app loads its data into new singletons.
        AppRunner.resetModel();
        main = AppRunner.startApp();
    }

    static View row(RecyclerView rv, int i) {
        // Only rows the RecyclerView has laid out have a holder; for an index off screen the
        // holder is null and this throws.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps item i of the popup menu shown last (its list is in the newest window). */
    static void popupItem(int i) {
        // A popup menu opens in its own window, so its list is searched from the newest window
        // view.
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = findList(windows.get(windows.size() - 1));
        // Clicks by position, with an id equal to the position.
        list.performItemClick(null, i, i);
        idle();
    }

    /**
     * Depth-first search that returns the first ListView found, or null.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /**
     * Joins the fields with commas and runs the four flags together. For example,
     * "1,1,3,4,10,1011,#FF6666,2,rest" is id 1, chapter 1, verse 3, range 4 to 10, bold, no
     * italic, underline, bookmark, then the colour, folder 2 and the comment rest.
     */
    static String fields(BookmarkCard b) {
        return b.getId() + "," + b.getNumbChapter() + "," + b.getNumbText() + "," + b.getStart() + "," + b.getFinish() + ","
                + b.getBold() + b.getItalic() + b.getUnder() + b.getBookmark() + "," + b.getColor() + "," + b.getIdFolder()
                + "," + b.getComment();
    }

    /** Opens the verse menu on verse 3 of Genesis 2 (page 1, row 2) in the reader. */
    void verseMenu(int item) {
        // The reader's pager keeps chapter pages as child fragments; the one at position 1 is
        // Genesis 2 here.
        ArticleListFragment list = screen(main);
        ArticleFragment page = null;
        for (Fragment f : list.getChildFragmentManager().getFragments())
            if (((ArticleFragment) f).position == 1) page = (ArticleFragment) f;
        // Taps the row's card, then its menu button, then picks the popup item by index.
        click(row(page.rv, 2).findViewById(R.id.cv));
        click(row(page.rv, 2).findViewById(R.id.btnMenu));
        popupItem(item);
    }

    void assertReaderAtGenesis2Verse3() {
        assertTrue(screen(main) instanceof ArticleListFragment);
        // Page 1 of the pager, and the zero-based row 2 is verse 3.
        assertEquals(1, ((ArticleListFragment) screen(main)).vpArticle.getCurrentItem());
        assertEquals(1, Model.getInstance().getSelChapterNum());
        assertEquals(2, Model.getInstance().getSelTextPosition());
    }

    @Test
    public void addEditListOpenRenameAndDeleteBookmarkFromReader() throws Exception {
        // Global chapter 1 is Genesis 2, so the reader opens there.
        Model.getInstance().setSelChapterNum(1);
        go(main, R.id.navigation_article_list);
        // Item 0 of the verse menu opens the add screen; item 1 opens the same screen for editing.
        verseMenu(0);
        BookmarkAddFragment add = screen(main);
        add.etText.requestFocus();
        // Selects characters 4 to 10, which are saved as the start and finish.
        add.etText.setSelection(4, 10);
        add.btnBold.performClick();
        add.btnUnder.performClick();
        add.btnBookmark.performClick();
        // Colour button 2 gives #FF6666, as the stored fields below show.
        add.arrBtnColor[2].performClick();
        add.btnAddFolder.performClick();
        add.etAddFolder.setText("Sabbath");
        // Creates folder 2, and the new bookmark goes into it, as idFolder 2 below shows.
        add.btnSaveFolder.performClick();
        add.etComment.setText("rest");
        click(add.btnAddBookmark);
        // Reloading from the tables shows the folder and the bookmark were stored, not only kept
        // in Model.
        DAO.getInstance().loadFolderTable();
        DAO.getInstance().loadBookmarkTable();
        assertEquals("Sabbath", Model.getInstance().getFolderCardById(2).getTitle());
        assertEquals(1, Model.getInstance().getBookmarkCards().size());
        assertEquals("1,1,3,4,10,1011,#FF6666,2,rest", fields(Model.getInstance().getBookmarkCards().get(0)));

        // Edit: the screen shows the saved choices; the same colour again means none.
        verseMenu(1);
        add = screen(main);
        add.etText.requestFocus();
        assertTrue(add.btnBold.isChecked());
        assertEquals("rest", add.etComment.getText().toString());
        // Bold off and italic on turn the flags from 1011 into 0111.
        add.btnBold.performClick();
        add.btnItalic.performClick();
        add.arrBtnColor[2].performClick();
        add.etComment.setText("rested");
        click(add.btnAddBookmark);
        DAO.getInstance().loadBookmarkTable();
        assertEquals("1,1,3,4,10,0111,,2,rested", fields(Model.getInstance().getBookmarkCards().get(0)));

        // Folder tab: the new folder holds it; opening the bookmark there opens the reader at it.
        BookmarkListFragment bookmarks = go(main, R.id.navigation_bookmark);
        // General holds nothing, and the new folder in row 1 holds the bookmark.
        assertEquals("General", text(row(bookmarks.rvFolder, 0), R.id.tvTitle));
        assertEquals("0", text(row(bookmarks.rvFolder, 0), R.id.tvCount));
        assertEquals("1", text(row(bookmarks.rvFolder, 1), R.id.tvCount));
        click(row(bookmarks.rvFolder, 1));
        FolderFragment folder = screen(main);
        assertEquals("Genesis 2 : 3", text(row(folder.rv, 0), R.id.tvTitle));
        // Sets the chapter to 0 so the check shows that the tap set it back to 1.
        Model.getInstance().setSelChapterNum(0);
        click(row(folder.rv, 0));
        assertReaderAtGenesis2Verse3();

        // All-bookmarks tab.
        bookmarks = go(main, R.id.navigation_bookmark);
        // Tab 1 is the list of all bookmarks.
        bookmarks.tabs.getTabAt(1).select();
        idle();
        assertEquals(View.VISIBLE, bookmarks.llAll.getVisibility());
        assertEquals("Genesis 2 : 3", text(row(bookmarks.rvAll, 0), R.id.tvTitle));
        Model.getInstance().setSelChapterNum(0);
        click(row(bookmarks.rvAll, 0));
        assertReaderAtGenesis2Verse3();

        // Rename, then delete the folder with its bookmark.
        bookmarks = go(main, R.id.navigation_bookmark);
        // In the folder's menu, item 0 renames and item 1 deletes.
        click(row(bookmarks.rvFolder, 1).findViewById(R.id.btnMenu));
        popupItem(0);
        ((TextInputLayout) dialog().findViewById(R.id.tilTitle)).getEditText().setText("Rest");
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Rest", text(row(bookmarks.rvFolder, 1), R.id.tvTitle));
        DAO.getInstance().loadFolderTable();
        assertEquals("Rest", Model.getInstance().getFolderCardById(2).getTitle());
        bookmarks = go(main, R.id.navigation_bookmark);
        click(row(bookmarks.rvFolder, 1).findViewById(R.id.btnMenu));
        popupItem(1);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting the folder also removed its bookmark, on screen and in the stored tables.
        assertEquals(1, bookmarks.rvFolder.getAdapter().getItemCount());
        assertEquals(0, bookmarks.rvAll.getAdapter().getItemCount());
        DAO.getInstance().loadFolderTable();
        DAO.getInstance().loadBookmarkTable();
        assertEquals(1, Model.getInstance().getFolderCards().size());
        assertEquals(0, Model.getInstance().getBookmarkCards().size());
    }

    /**
     * Ids of the cards an adapter holds, e.g. "[1, 2]"; the adapter is either a BookmarkAdapter or
     * a FolderAdapter.
     */
    static String ids(RecyclerView rv) {
        List<BookmarkCard> cards = rv.getAdapter() instanceof BookmarkAdapter
                ? ((BookmarkAdapter) rv.getAdapter()).cards : ((FolderAdapter) rv.getAdapter()).cards;
        List<Integer> ids = new ArrayList<>();
        for (BookmarkCard c : cards) ids.add(c.getId());
        return ids.toString();
    }

    /** Style buttons 0-3 (bold, italic, under, bookmark) are OR-ed, colours 4-13 too, the groups AND-ed. */
    static void checkFilters(MaterialButton[] b, Supplier<String> shown, String all) {
        assertEquals(all, shown.get());
        b[0].performClick();
        // Bold alone keeps card 1.
        assertEquals("[1]", shown.get());
        b[3].performClick();
        // Adding the bookmark flag ORs with bold and brings in card 3.
        assertEquals("[1, 3]", shown.get());
        b[4].performClick();
        // Colour 4 matches card 1 even though its code is in lower case; ANDed with the styles,
        // card 3, which has no colour, drops out.
        assertEquals("[1]", shown.get());
        b[6].performClick();
        b[1].performClick();
        // The styles are now bold, bookmark and italic and the colours are 4 and 6, which keeps
        // card 1 (bold, yellow) and card 2 (italic, #FF6666).
        assertEquals("[1, 2]", shown.get());
        b[0].performClick();
        b[1].performClick();
        b[3].performClick();
        // With no style chosen there is no style filter, so colours 4 and 6 keep cards 1, 2 and 4;
        // colour 4 matches both #ffff00 and #FFFF00.
        assertEquals("[1, 2, 4]", shown.get());
        b[4].performClick();
        b[6].performClick();
        // With nothing chosen, every card shows again.
        assertEquals(all, shown.get());
    }

    /**
     * setQuery with submit false reaches the screen's query listener just as typing would.
     */
    void search(Fragment f, String query) {
        Toolbar toolbar = f.getView().findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        idle();
    }

    @Test
    public void styleAndColourFiltersAndVerseSearchOnBothBookmarkScreens() {
        // Puts the bookmarks straight into Model, without the add screen, before the list screen
        // opens.
        Model m = Model.getInstance();
        // Folder 2 exists so that bookmark 5 lies outside the first folder.
        m.getFolderCards().add(new FolderCard(2, "Other"));
        // Genesis 1:1 bold, colour 1 in lower case; Genesis 2:3 (last verse, chapter without a
        // heading) italic, colour 3; Psalms 1:6 bookmark flag; John 1:1 underlined, colour 1;
        // John 2:1 in the other folder.
        m.getBookmarkCards().add(new BookmarkCard(1, 0, 1, 0, 5, 1, 0, 0, "#ffff00", 1, "", 0, 0));
        m.getBookmarkCards().add(new BookmarkCard(2, 1, 3, 0, 5, 0, 1, 0, "#FF6666", 1, "", 0, 0));
        m.getBookmarkCards().add(new BookmarkCard(3, 3, 6, 0, 5, 0, 0, 0, "", 1, "", 0, 1));
        m.getBookmarkCards().add(new BookmarkCard(4, 5, 1, 0, 5, 0, 0, 1, "#FFFF00", 1, "", 0, 0));
        m.getBookmarkCards().add(new BookmarkCard(5, 6, 1, 0, 5, 0, 0, 1, "", 2, "", 0, 0));

        BookmarkListFragment list = go(main, R.id.navigation_bookmark);
        // The all-bookmarks list shows all five cards; the folder screen below shows the four in
        // folder 1.
        checkFilters(list.arrBtnSelect, () -> ids(list.rvAll), "[1, 2, 3, 4, 5]");
        // Only bookmark 2's verse contains the word, and it matches regardless of case.
        search(list, "SANCTIFIED");
        assertEquals("[2]", ids(list.rvAll));

        // The folder screen shows Model's current folder, here folder 1.
        m.setCurFolderCard(m.getFolderCards().get(0));
        FolderFragment folder = go(main, R.id.navigation_folder);
        checkFilters(folder.arrBtnSelect, () -> ids(folder.rv), "[1, 2, 3, 4]");
        search(folder, "SANCTIFIED");
        assertEquals("[2]", ids(folder.rv));
    }

    @Test
    public void newBookmarkTakesAnIdAboveTheNewestOne() {
        // Newest first, as the add screen keeps them.
        Model.getInstance().getBookmarkCards().add(new BookmarkCard(2, 0, 2, 0, 5, 1, 0, 0, "", 1, "", 0, 0));
        Model.getInstance().getBookmarkCards().add(new BookmarkCard(1, 0, 1, 0, 5, 1, 0, 0, "", 1, "", 0, 0));
        Model.getInstance().setSelChapterNum(1);
        go(main, R.id.navigation_article_list);
        verseMenu(0);
        click(((BookmarkAddFragment) screen(main)).btnAddBookmark);
        // Ids 2 and 1 already exist, so the new bookmark gets 3 and sits at index 0, the newest
        // place.
        assertEquals(3, Model.getInstance().getBookmarkCards().get(0).getId());
    }

    @Test
    public void newFolderWithoutNameIsNotAdded() {
        Model.getInstance().setSelChapterNum(1);
        go(main, R.id.navigation_article_list);
        verseMenu(0);
        BookmarkAddFragment add = screen(main);
        add.btnAddFolder.performClick();
        // Saving an empty name keeps the folder field open and adds nothing.
        add.btnSaveFolder.performClick();
        assertEquals(View.VISIBLE, add.tilAddFolder.getVisibility());
        // Only the default folder exists, in Model and in the stored table alike.
        assertEquals(1, Model.getInstance().getFolderCards().size());
        DAO.getInstance().loadFolderTable();
        assertEquals(1, Model.getInstance().getFolderCards().size());
    }
}
