/*
 * Hosts the chapter pages in a ViewPager with a toolbar whose title button opens the book screen
 * and whose menu offers back and search. Paging to a chapter updates Model's current book and
 * selected chapter and saves settings, and the title button shows "book chapter" for the page in
 * view. On open, the pager jumps to the saved selected chapter, and once a rating counter passes 4
 * it is reset and a review request is started.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;

public class ArticleListFragment extends Fragment {
    ViewPager vpArticle;
    ArticleListAdapter articleListAdapter;
    MaterialButton btnTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Records the current page as "article" in Model every time the view is built.
        Model.getInstance().setCurPage("article");
        View root = inflater.inflate(R.layout.fragment_article_list, container, false);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        btnTitle = root.findViewById(R.id.btnTitle);
        btnTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).navController.navigate(R.id.navigation_book);
            }
        });
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        vpArticle = root.findViewById(R.id.vpArticle);
        reload();
        // The counter must exceed 4: a value of 5 triggers the review request, 4 does not. It is
        // reset to 0 and saved before the request, so the request does not come again on the next
        // open.
        if (Model.getInstance().getCountRating() > 4) {
            Model.getInstance().setCountRating(0);
            DAO.getInstance().saveSettingTable();
            ((MainActivity) getActivity()).getReviewInfo();
        }
        return root;
    }

    void reload() {
        // There is one page per chapter in Model, across all books, so a page index is a chapter
        // index.
        articleListAdapter = new ArticleListAdapter(getChildFragmentManager(), Model.getInstance().getChapterCards().size());

        vpArticle.setAdapter(articleListAdapter);

        // The title first shows chapter 0. It is corrected once the pager moves to the saved
        // chapter below and onPageSelected fires.
        btnTitle.setText(Model.getInstance().getBookCards().get(Model.getInstance().getChapterCards().get(0).getNumbBook()).getTitle() + " " + Model.getInstance().getChapterCards().get(0).getTitle());
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The current book is taken from the chapter's book number used as an index into
                // the book list. The chapter's title forms the second half of the button text, for
                // example "X 3".
                Model.getInstance().setCurBookCard(Model.getInstance().getBookCards().get(Model.getInstance().getChapterCards().get(position).getNumbBook()));
                btnTitle.setText(Model.getInstance().getBookCards().get(Model.getInstance().getChapterCards().get(position).getNumbBook()).getTitle() + " " + Model.getInstance().getChapterCards().get(position).getTitle());
                // The selected chapter is saved on every page change, so the next open returns to
                // this page.
                Model.getInstance().setSelChapterNum(position);
                DAO.getInstance().saveSettingTable();
                vpArticle.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        ChapterCard chapterCard = Model.getInstance().getChapterCards().get(Model.getInstance().getSelChapterNum());
        int numbChapter = Integer.parseInt(chapterCard.getTitle());
        int numBook = 0;
        for (int i = 0; i < Model.getInstance().getBookCards().size(); i++) {
            if (i == chapterCard.getNumbBook()) {
                break;
            }
            numBook = Model.getInstance().getBookCards().get(i).getNum();
        }
        int currentPosition = Model.getInstance().getSelChapterNum();
        // ViewPager clamps 100 to the last page and reports a selection only when the item
        // changes. Jumping away first and then to the saved index makes onPageSelected run for it
        // even when that index is 0, the pager's starting page. That sets the title and current
        // book.
        vpArticle.setCurrentItem(100, false);
        vpArticle.setCurrentItem(currentPosition, false);
        vpArticle.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_article, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_search:
                ((MainActivity) getActivity()).navController.navigate(R.id.navigation_search);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Pages are notified before the superclass resume runs, on every return to this screen.
        articleListAdapter.notifyDataSetChanged();
        super.onResume();
    }

}
