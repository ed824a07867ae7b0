/*
 * Screen for choosing a text within the current chapter. It sets Model's current page to
 * "subchapter" and titles the toolbar with the current book and chapter titles. It then shows a
 * five-column grid of the chapter's text cards whose head value is 0. A tap goes through
 * SubchapterAdapter to setSubchapter, which saves the choice and opens the article list, and the
 * toolbar's home button goes back to the chapter screen. The host must be MainActivity, and
 * Model's current book and chapter must be set before the view is created.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import java.util.ArrayList;
import java.util.List;

public class SubchapterFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    RecyclerView rv;

    public SubchapterFragment() {
    }

    public static SubchapterFragment newInstance(int sectionNumber) {
        SubchapterFragment fragment = new SubchapterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Model.getInstance().setCurPage("subchapter");
        View rootView = inflater.inflate(R.layout.fragment_chapter, container, false);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        // Tints the back icon to the text color; this must come after setNavigationIcon, because
        // getNavigationIcon reads the icon set on the line above.
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity)getActivity()).setSupportActionBar(toolbar);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(
                Model.getInstance().getCurBookCard().getTitle() +" "+
                        Model.getInstance().getCurChapterCard().getTitle()
        );
        setHasOptionsMenu(true);

        rv = rootView.findViewById(R.id.rv);
        rv.setHasFixedSize(true);

        GridLayoutManager llm = new GridLayoutManager(getActivity().getBaseContext(), 5);
        rv.setLayoutManager(llm);

        List<TextCard> articleCards = new ArrayList<>();
        // Leaves out cards whose head value is not 0, so grid indices count only the cards kept
        // here. Example: with one heading card first, grid index 0 is the second text in the
        // chapter.
        for (TextCard textCard : Model.getInstance().getCurChapterCard().getTextCards()) {
            if (textCard.getHead() == 0) {
                articleCards.add(textCard);
            }
        }

        SubchapterAdapter adapter = new SubchapterAdapter(this, articleCards);
        rv.setAdapter(adapter);

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // After the toolbar is set as the support action bar, tapping its navigation icon
            // arrives here as android.R.id.home.
            case android.R.id.home:
                ((MainActivity)getActivity()).navController.navigate(R.id.navigation_chapter);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * position is an index into the filtered grid list. It is stored on the current chapter card
     * and as Model's selected text position, and both are set before navigating so the article
     * list can read them.
     */
    void setSubchapter(int position) {
        Model.getInstance().getCurChapterCard().setNumbTextCard(position);
        Model.getInstance().setSelTextPosition(position);
        ((MainActivity)getActivity()).navController.navigate(R.id.navigation_article_list);
    }
}
