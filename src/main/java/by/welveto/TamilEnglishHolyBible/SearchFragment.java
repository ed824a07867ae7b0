/*
 * Keeps the query and the scope in two fields and redraws the whole hit list from Model's books
 * whenever either changes: on a scope button click, on each change in the toolbar's SearchView,
 * and once when the view is created. The scan walks books, chapters and verses in their stored
 * order, so hits appear in that order. A tapped hit writes its chapter and verse into Model and
 * navigates to the reader. The query outlives a menu rebuild because onCreateOptionsMenu puts it
 * back into the SearchView.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.BookCard;
import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.button.MaterialButton;

/**
 * Verse search opened from the reader: lists every verse whose text holds the query (ignoring
 * case) in all books, the Old Testament (made 1), the New Testament (made 2) or the current book,
 * with the number of hits. Tapping a hit opens the reader at that verse.
 */
public class SearchFragment extends Fragment {
    /**
     * Holds one card per hit; reload empties and refills it.
     */
    LinearLayout llArticle;
    /**
     * Shows how many hits the last reload found.
     */
    TextView tvCount;
    /**
     * btnAll, btnOT, btnNT, btnBookName; the index of the pressed one is the scope.
     */
    MaterialButton[] arrBtnScope = new MaterialButton[4];
    /**
     * Starts at 0, all books; each scope button's listener sets it to that button's index.
     */
    int scope = 0;
    /**
     * Empty until the user types, so the first reload lists nothing.
     */
    String searchText = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);

        // Back from here returns to the reader, as from the bookmark editor.
        Model.getInstance().setCurPage("");

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.search));
        setHasOptionsMenu(true);

        arrBtnScope[0] = root.findViewById(R.id.btnAll);
        arrBtnScope[1] = root.findViewById(R.id.btnOT);
        arrBtnScope[2] = root.findViewById(R.id.btnNT);
        arrBtnScope[3] = root.findViewById(R.id.btnBookName);
        // The fourth button shows the current book's title, e.g. Genesis while Genesis is being
        // read, so Model must have a current book when this screen opens.
        arrBtnScope[3].setText(Model.getInstance().getCurBookCard().getTitle());
        for (int i = 0; i < arrBtnScope.length; i++) {
            // A final copy of i for the listener, so each button sets its own index as the scope
            // and redraws.
            final int finalI = i;
            arrBtnScope[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scope = finalI;
                    reload();
                }
            });
        }

        tvCount = root.findViewById(R.id.tvCount);
        llArticle = root.findViewById(R.id.llArticle);
        // With the empty query this only highlights the all-books button and shows 0.
        reload();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Reuses the book list menu for its search action.
        inflater.inflate(R.menu.menu_book_list, menu);
        super.onCreateOptionsMenu(menu, inflater);

        final MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) { return false; }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every change, deletions included, reruns the full scan.
                searchText = s;
                reload();
                return false;
            }
        });
        // When the menu is rebuilt with a query already typed, the field is expanded and refilled
        // so it matches the list; setQuery fires onQueryTextChange, which reloads once more.
        if (searchText.length() > 0) {
            menuItem.expandActionView();
            searchView.setQuery(searchText, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The back arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the hit list; an empty query lists nothing.
     */
    void reload() {
        // Gives the pressed scope button a faint tint and clears the tint of the others.
        for (int i = 0; i < arrBtnScope.length; i++)
            arrBtnScope[i].setBackgroundTintList(ContextCompat.getColorStateList(getContext(), i == scope ? R.color.color_text_trans10 : R.color.color_trans));
        llArticle.removeAllViews();
        int count = 0;
        for (BookCard bookCard : Model.getInstance().getBookCards()) {
            // Skips a whole book when the query is empty or the book is outside the scope. Scope 3
            // compares the book by reference with Model's current book.
            if (searchText.length() == 0 || (scope == 1 && bookCard.getMade() != 1) || (scope == 2 && bookCard.getMade() != 2)
                    || (scope == 3 && bookCard != Model.getInstance().getCurBookCard()))
                continue;
            for (ChapterCard chapterCard : bookCard.getChapterCards()) {
                for (TextCard textCard : chapterCard.getTextCards()) {
                    // Headings (head 1) never match. The test is a case-insensitive substring
                    // check, e.g. "LIGHT" matches "Let there be light".
                    if (textCard.getHead() == 1 || textCard.getText().toLowerCase().indexOf(searchText.toLowerCase()) < 0)
                        continue;
                    // The title joins the book title, the chapter title and the verse number, e.g.
                    // "Genesis", "1" and 3 give "Genesis 1:3".
                    View cardView = LayoutInflater.from(getContext()).inflate(R.layout.card_search, null, false);
                    ((TextView) cardView.findViewById(R.id.tvTitle)).setText(bookCard.getTitle() + " " + chapterCard.getTitle() + ":" + textCard.getPosition());
                    ((TextView) cardView.findViewById(R.id.tvText)).setText(textCard.getText());
                    cardView.findViewById(R.id.cv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Verse number minus one, as openBookmark does.
                            Model.getInstance().setSelChapterNum(chapterCard.getPosition());
                            // For example, verse 3 is stored as 2.
                            Model.getInstance().setSelTextPosition(textCard.getPosition() - 1);
                            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
                        }
                    });
                    llArticle.addView(cardView);
                    // Counted once per card added, so the count equals the number of cards shown.
                    count++;
                }
            }
        }
        // Shows 0 when the query is empty.
        tvCount.setText(String.valueOf(count));
    }
}
