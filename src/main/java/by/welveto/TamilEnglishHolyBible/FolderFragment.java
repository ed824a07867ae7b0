/*
 * Shows the bookmarks of the folder that Model holds as current, in a RecyclerView filtered by a
 * search string and by fourteen toggle buttons. onCreateView wires the buttons and the toolbar,
 * then calls reload. Every button click and every search keystroke calls reload again, which
 * rebuilds the list and sets a fresh FolderAdapter. The filter state lives only in the checked
 * state of arrBtnSelect and in searchText, so reload must not run before onCreateView has filled
 * the array and rv. openBookmark stores the chosen chapter and verse in Model before it navigates
 * to the article list.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class FolderFragment extends Fragment {
    RecyclerView rv;
    int position = 0, curFilter = -1;
    /**
     * Current search query. An empty string means no text filter, and only onQueryTextChange
     * changes it.
     */
    String searchText="";
    /**
     * Indices 0 to 3 are the style toggles (bold, italic, underline, bookmark) and 4 to 13 are the
     * ten color toggles matched against selColor1 to selColor10. reload and both loops below rely
     * on this split at index 3.
     */
    MaterialButton[] arrBtnSelect = new MaterialButton[14];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_folder, container, false);

        arrBtnSelect[0] = root.findViewById(R.id.btnBold); //0
        arrBtnSelect[1] = root.findViewById(R.id.btnItalic); //1
        arrBtnSelect[2] = root.findViewById(R.id.btnUnder); //2
        arrBtnSelect[3] = root.findViewById(R.id.btnBookmark); //3
        arrBtnSelect[4] = root.findViewById(R.id.btnColor1); //4
        arrBtnSelect[5] = root.findViewById(R.id.btnColor2); //5
        arrBtnSelect[6] = root.findViewById(R.id.btnColor3); //6
        arrBtnSelect[7] = root.findViewById(R.id.btnColor4); //7
        arrBtnSelect[8] = root.findViewById(R.id.btnColor5); //8
        arrBtnSelect[9] = root.findViewById(R.id.btnColor6); //9
        arrBtnSelect[10] = root.findViewById(R.id.btnColor7); //10
        arrBtnSelect[11] = root.findViewById(R.id.btnColor8); //11
        arrBtnSelect[12] = root.findViewById(R.id.btnColor9); //12
        arrBtnSelect[13] = root.findViewById(R.id.btnColor10); //13

        // Sets the unchecked look. Color toggles get a transparent icon tint, style toggles keep
        // the text color, every background is transparent, and each button becomes checkable so
        // that isChecked can carry filter state.
        for(int i=0; i<arrBtnSelect.length; i++) {
            if(i>3)
                arrBtnSelect[i].setIconTintResource(R.color.color_trans);
            else
                arrBtnSelect[i].setIconTintResource(R.color.color_text);
            arrBtnSelect[i].setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
            arrBtnSelect[i].setCheckable(true);
        }

        for(int i=0; i<arrBtnSelect.length; i++) {
            // Copied into an effectively final local so the anonymous listener can capture the
            // index.
            int finalI = i;
            arrBtnSelect[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checkable MaterialButton toggles itself before its click listener runs, so
                    // isChecked here is already the new state. A checked button gets the
                    // text-colored icon and a tinted background; an unchecked one returns to the
                    // look set in the first loop.
                    if (arrBtnSelect[finalI].isChecked()){
                        arrBtnSelect[finalI].setIconTintResource(R.color.color_text);
                        arrBtnSelect[finalI].setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_text_trans10));
                    }
                    else{
                        if (finalI>3)
                            arrBtnSelect[finalI].setIconTintResource(R.color.color_trans);
                        else
                            arrBtnSelect[finalI].setIconTintResource(R.color.color_text);
                        arrBtnSelect[finalI].setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
                    }

                    // Reapplies all filters together, so toggling any button changes the list at
                    // once.
                    reload();
                }
            });
        }

        // The toolbar becomes the activity's action bar, with a back icon tinted to the text color
        // and the current folder card's title. Model must therefore already hold a current folder
        // when this fragment opens.
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(Model.getInstance().getCurFolderCard().getTitle());
        setHasOptionsMenu(true);

        //get recycler layout
        rv = root.findViewById(R.id.rv);
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getBaseContext());
        rv.setLayoutManager(llm);

        setHasOptionsMenu(true);

        // First fill of the list; rv and all fourteen buttons must be set up before this call.
        reload();  //setAdapter

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the list from scratch. A bookmark is kept only if it belongs to the current folder,
     * passes the search, and passes both button groups; the result goes into a new adapter rather
     * than updating the old one.
     */
    void reload(){
        ArrayList<BookmarkCard> arrayList = new ArrayList<>();


        for (BookmarkCard bookmarkCard : Model.getInstance().getBookmarkCards()) {
            if (bookmarkCard.getIdFolder() == Model.getInstance().getCurFolderCard().getId()) {
                // The search is a case-insensitive substring test on the verse text, looked up
                // through the bookmark's chapter index and verse number. An empty query skips this test.
                if(searchText.length() != 0)
                    if(Model.getInstance().getChapterCards().get(bookmarkCard.getNumbChapter()).getTextCards().stream().filter(t -> t.getPosition() == bookmarkCard.getNumbText()).findFirst().get().
                            getText().toLowerCase().indexOf(searchText.toLowerCase()) < 0)
                        continue;

                // Checked buttons within the style group are OR-ed. With none checked, the group
                // lets everything through; otherwise the bookmark needs at least one checked flag
                // equal to 1. Example: with bold and italic checked, a bookmark with bold 0 and
                // italic 1 is kept.
                if (arrBtnSelect[0].isChecked() || arrBtnSelect[1].isChecked() || arrBtnSelect[2].isChecked()  || arrBtnSelect[3].isChecked())
                    if (!(arrBtnSelect[0].isChecked() && bookmarkCard.getBold() == 1) &&
                            !(arrBtnSelect[1].isChecked() && bookmarkCard.getItalic() == 1) &&
                            !(arrBtnSelect[2].isChecked() && bookmarkCard.getUnder() == 1) &&
                            !(arrBtnSelect[3].isChecked() && bookmarkCard.getBookmark() == 1))
                        continue;

                // The color group works the same way, using case-insensitive string matches
                // against the selColor resources, and the two groups are combined with AND.
                // Example: with bold and color 1 checked, a bold bookmark whose color equals
                // selColor2 is dropped.
                if (arrBtnSelect[4].isChecked() || arrBtnSelect[5].isChecked() || arrBtnSelect[6].isChecked() || arrBtnSelect[7].isChecked() ||
                        arrBtnSelect[8].isChecked() || arrBtnSelect[9].isChecked() || arrBtnSelect[10].isChecked() || arrBtnSelect[11].isChecked() ||
                        arrBtnSelect[12].isChecked() || arrBtnSelect[13].isChecked())
                    if (!(arrBtnSelect[4].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor1)) == 0) &&
                            !(arrBtnSelect[5].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor2)) == 0) &&
                            !(arrBtnSelect[6].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor3)) == 0) &&
                            !(arrBtnSelect[7].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor4)) == 0) &&
                            !(arrBtnSelect[8].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor5)) == 0) &&
                            !(arrBtnSelect[9].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor6)) == 0) &&
                            !(arrBtnSelect[10].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor7)) == 0) &&
                            !(arrBtnSelect[11].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor8)) == 0) &&
                            !(arrBtnSelect[12].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor9)) == 0) &&
                            !(arrBtnSelect[13].isChecked() && bookmarkCard.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor10)) == 0))
                        continue;

                arrayList.add(bookmarkCard);
            }
        }

        // The adapter receives this fragment together with the filtered list.
        FolderAdapter adapter = new FolderAdapter(this, arrayList);
        rv.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId() ) {
            // The home arrow goes through MainActivity.onBackPressed, which chooses the
            // destination from Model's current page.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_book_list, menu);

        super.onCreateOptionsMenu(menu, inflater);
        SearchView sv = (SearchView) menu.findItem(R.id.action_search).getActionView();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {  // этот метод выполняется после нажатия на кнопку "поиск" на клавиатуре
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) { // а этот метод вызывается при каждом изменении текста в строке поиска

                // Each keystroke replaces the query and reruns the whole filter. Returning false
                // leaves the search view's default handling in place.
                searchText = newText;
                reload();

                return false;
            }
        });
    }

    /**
     * Records the bookmark's chapter, and its text number minus one as the selected position, in
     * Model. Both values are set before navigate so that they are in place when the article list
     * opens.
     */
    void openBookmark(BookmarkCard bookmarkCard){
        Model.getInstance().setSelChapterNum(bookmarkCard.getNumbChapter()); // номер выбранного раздела
        Model.getInstance().setSelTextPosition(bookmarkCard.getNumbText() - 1);

        ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
    }
}
