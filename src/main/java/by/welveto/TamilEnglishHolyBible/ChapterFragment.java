/*
 * Lists the chapters of the Model's current book in a five-column grid titled with the book's
 * name. A tap stores the chosen chapter number in the Model and navigates to the subchapter
 * destination. The toolbar back arrow navigates explicitly to the book destination.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.Model;

public class ChapterFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
    RecyclerView rv;

    /**
     * Builds a fragment whose arguments bundle holds index under ARG_SECTION_NUMBER.
     */
    public static ChapterFragment newInstance(int index) {
        ChapterFragment fragment = new ChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Marks the current page as "chapter" in the Model before the view is built.
        Model.getInstance().setCurPage("chapter");

        View view = inflater.inflate(R.layout.fragment_chapter, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(Model.getInstance().getCurBookCard().getTitle());

        setHasOptionsMenu (true);

        rv = view.findViewById(R.id.rv);
        rv.setHasFixedSize(true);

        // Five columns, so chapter tiles fill rows of five; for example, 12 chapters take three
        // rows, the last holding two tiles.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getBaseContext(), 5);
        rv.setLayoutManager(mLayoutManager);

        // The adapter receives the current book's chapter list directly from the Model, so the
        // current book must be set before this fragment opens.
        ChapterAdapter adapter = new ChapterAdapter(this, Model.getInstance().getCurBookCard().getChapterCards());
        rv.setAdapter(adapter);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * pos is stored as the selected chapter number before navigating, so it is already set when
     * the subchapter screen opens.
     */
    void setChapter(int pos){
        Model.getInstance().setSelChapterNum(pos);

        ((MainActivity) getActivity()).navController.navigate(R.id.navigation_subchapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            ((MainActivity)getActivity()).navController.navigate(R.id.navigation_book);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
