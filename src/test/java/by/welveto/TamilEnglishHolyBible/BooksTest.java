/*
 * Drives the book browser under Robolectric: testament tabs, title search, the chapter grid, the
 * verse grid, and finally the reader. At each step it checks both the rendered views and the page
 * and selection values held by the shared Model singleton. The helpers tabBooks, cells and
 * clickCell read labels straight from the live views through AppRunner.text. The assertions
 * therefore compare what the user would see, not the model lists behind it.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @Before
    public void setUp() throws Exception {
        // Model is a process-wide singleton, so it is reset before each test. Without this, one
        // test's page and chapter selection would carry into the next.
        AppRunner.resetModel();
    }

    /** Book titles each tab lists: [tab 1, tab 2]. */
    static List<List<String>> tabBooks(BookPagerFragment pager) {
        // There is one list per tab. Each detail fragment's index is 1-based, which is why the
        // loop below stores titles at index - 1.
        List<List<String>> tabs = new ArrayList<>(Arrays.asList(new ArrayList<>(), new ArrayList<>()));
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            // The cast assumes every child fragment of the pager is a BookDetailFragment; any
            // other kind would throw ClassCastException.
            BookDetailFragment detail = (BookDetailFragment) f;
            // Each child of llBook is one book card. Titles are added in display order, so the
            // tab's order shows in the result.
            for (int i = 0; i < detail.llBook.getChildCount(); i++)
                tabs.get(detail.index - 1).add(AppRunner.text(detail.llBook.getChildAt(i), R.id.tvTitle));
        }
        return tabs;
    }

    /** Clicks the grid cell whose label is the text. */
    static void clickCell(RecyclerView rv, String text) {
        // Only the RecyclerView's attached children are scanned, so a cell outside the laid-out
        // range is never found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View cell = rv.getChildAt(i);
            if (AppRunner.text(cell, R.id.tvName).equals(text)) {
                // The click goes to the inner card view cv, not to the cell root.
                cell.findViewById(R.id.cv).performClick();
                return;
            }
        }
        // Fails the test and names the label that was searched for.
        throw new AssertionError("no cell " + text);
    }

    /**
     * Returns the labels of the attached cells in layout order, as used by the grid assertions.
     */
    static List<String> cells(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(AppRunner.text(rv.getChildAt(i), R.id.tvName));
        return out;
    }

    @Test
    public void testamentTabsTitleSearchThenChapterAndVerseOpenTheReader() throws Exception {
        MainActivity main = AppRunner.startApp();
        BookPagerFragment pager = AppRunner.current(main);
        assertEquals("New Testament", pager.tabs.getTabAt(0).getText().toString());
        assertEquals("Old Testament", pager.tabs.getTabAt(1).getText().toString());
        // The New Testament tab comes first and lists John then 1 John; the second tab lists
        // Genesis then Psalms.
        assertEquals("[[John, 1 John], [Genesis, Psalms]]", tabBooks(pager).toString());

        // The title search filters both tabs, ignoring case, and keeps the open tab.
        pager.tabs.getTabAt(1).select();
        Toolbar toolbar = pager.getView().findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The uppercase "JO" still matches John and 1 John, and it empties the Old Testament tab.
        // Tab 1, selected just above, stays selected.
        search.setQuery("JO", false);
        AppRunner.idle();
        assertEquals("[[John, 1 John], []]", tabBooks(pager).toString());
        assertEquals(1, pager.tabs.getSelectedTabPosition());
        search.setQuery("ps", false);
        AppRunner.idle();
        assertEquals("[[], [Psalms]]", tabBooks(pager).toString());
        // The empty query brings back the full lists, so the first card of tab 1 below is John
        // again.
        search.setQuery("", false);
        AppRunner.idle();

        // John (tab 1, first card) -> chapter grid -> chapter 1 (the 6th chapter of the base).
        BookDetailFragment nt = (BookDetailFragment) pager.getChildFragmentManager().getFragments().get(0);
        nt.llBook.getChildAt(0).findViewById(R.id.cv).performClick();
        ChapterFragment chapters = AppRunner.current(main);
        assertEquals("chapter", Model.getInstance().getCurPage());
        assertEquals("[1, 2, 3]", cells(chapters.rv).toString());
        clickCell(chapters.rv, "1");
        SubchapterFragment verses = AppRunner.current(main);
        // The selected chapter number is 5, not 1, because it counts chapters across the whole
        // base rather than within the book.
        assertEquals(5, Model.getInstance().getSelChapterNum());
        // The heading row is not a verse.
        assertEquals("[1, 2, 3, 4, 5]", cells(verses.rv).toString());
        // Verse label "3" is expected to yield text position 2, one less than the label.
        clickCell(verses.rv, "3");

        ArticleListFragment reader = AppRunner.current(main);
        assertEquals("article", Model.getInstance().getCurPage());
        assertEquals(5, Model.getInstance().getSelChapterNum());
        assertEquals(2, Model.getInstance().getSelTextPosition());
        assertEquals("John 1", reader.btnTitle.getText().toString());
        // The reader's pager page equals the selected chapter number, 5.
        assertEquals(5, reader.vpArticle.getCurrentItem());
    }
}
