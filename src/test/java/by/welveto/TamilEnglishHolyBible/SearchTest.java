/*
 * Reader search is tested through the toolbar's SearchView. A typed query lists matching verses as
 * cards in llArticle, tvCount shows how many there are, the scope buttons narrow the hits, and
 * clicking a card opens the reader at that verse. hits reads the card titles, and query types a
 * query and idles.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import by.welveto.TamilEnglishHolyBible.model.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    /**
     * The card titles are returned in display order, such as "John 1:1", so tests compare both
     * order and count.
     */
    static List<String> hits(SearchFragment search) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < search.llArticle.getChildCount(); i++)
            out.add(AppRunner.text(search.llArticle.getChildAt(i), R.id.tvTitle));
        return out;
    }

    static void query(SearchView view, String text) {
        // Passing false changes the text without submitting, so the search must run on text change
        // alone; hits are read only after the idle call.
        view.setQuery(text, false);
        AppRunner.idle();
    }

    @Test
    public void readerSearchListsMatchingVersesByScopeAndOpensTheHit() throws Exception {
        MainActivity main = AppRunner.startApp();
        // Chapter 5 is selected before navigating, and the fourth scope button is later expected
        // to read "John".
        Model.getInstance().setSelChapterNum(5);
        AppRunner.go(main, R.id.navigation_article_list);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        SearchFragment search = AppRunner.current(main);
        // With no query, the count reads "0" and no cards exist.
        assertEquals("0", search.tvCount.getText().toString());
        assertEquals(0, search.llArticle.getChildCount());
        Toolbar toolbar = search.getView().findViewById(R.id.toolbar);
        SearchView view = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Headings ("The Word", "The Word of Life") are not hits.
        query(view, "WORD");
        // Matching ignores case, so "WORD" finds verses that contain "Word".
        assertEquals("[John 1:1, 1 John 1:1]", hits(search).toString());
        assertEquals("2", search.tvCount.getText().toString());

        query(view, "light");
        assertEquals("[Genesis 1:3, Genesis 1:4, Genesis 1:5, Psalms 1:2, John 1:4, John 1:5, 1 John 1:5]", hits(search).toString());
        assertEquals("7", search.tvCount.getText().toString());
        // Of the seven "light" hits, scope 1 keeps four, the Genesis and Psalms verses, and scope
        // 2 keeps the three John and 1 John verses.
        search.arrBtnScope[1].performClick();
        assertEquals("4", search.tvCount.getText().toString());
        search.arrBtnScope[2].performClick();
        assertEquals("[John 1:4, John 1:5, 1 John 1:5]", hits(search).toString());
        assertEquals("John", search.arrBtnScope[3].getText().toString());
        search.arrBtnScope[3].performClick();
        // The book scope matches only John, so 1 John 1:5 drops out.
        assertEquals("[John 1:4, John 1:5]", hits(search).toString());
        // An empty query clears both the count and the list.
        query(view, "");
        assertEquals("0", search.tvCount.getText().toString());
        assertEquals(0, search.llArticle.getChildCount());

        query(view, "light");
        search.arrBtnScope[0].performClick();
        // With scope 0, card 3 is Psalms 1:2, after the three Genesis hits. Opening it selects
        // chapter 3 and text position 1, which is the second verse counted from 0.
        search.llArticle.getChildAt(3).findViewById(R.id.cv).performClick();
        ArticleListFragment reader = AppRunner.current(main);
        assertEquals(3, Model.getInstance().getSelChapterNum());
        assertEquals(1, Model.getInstance().getSelTextPosition());
        assertEquals("Psalms 1", reader.btnTitle.getText().toString());
    }
}
