/*
 * Shows the bookmark screen with two tabs: a folder list and a flat list of all bookmarks, both
 * built from the Model singleton's folder and bookmark lists. A toolbar search query and fourteen
 * toggle buttons (four style, ten color) filter what reloadStandart and reloadAll put into new
 * adapters. A button click rebuilds the all-bookmarks list, and a search change rebuilds both
 * lists. The adapters call back into openFolder, showPopupMenu and openBookmark, which hand the
 * chosen card to the Model and navigate through MainActivity's navController. Folder edits and
 * deletions change the Model lists and persist them through DAO before the lists are rebuilt.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.DialogInterface;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class BookmarkListFragment extends Fragment {
    RecyclerView rvFolder, rvAll;
    LinearLayout llStandart, llAll;
    TabLayout tabs;
    int curTab=0;
    /**
     * Indices 0-3 hold the bold, italic, underline and bookmark style toggles, and 4-13 hold the
     * ten color toggles. reloadAll reads them by these fixed indices, so the order assigned in
     * onCreateView must stay the same.
     */
    MaterialButton [] arrBtnSelect = new MaterialButton[14];
    int curFilter = -1;
    /**
     * Current search query, shared by both list filters; empty means no filtering.
     * onCreateOptionsMenu writes it back into the SearchView whenever the menu is rebuilt.
     */
    String searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark_list, container, false);

        Model.getInstance().setCurPage("");

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_bookmark));

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu (true);

        rvFolder = view.findViewById(R.id.rvFolder);
        rvFolder.setHasFixedSize(true);
        // A one-column grid, so folders appear as a single vertical list; rvAll below uses the
        // same layout.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getBaseContext(), 1);
        rvFolder.setLayoutManager(mLayoutManager);

        rvAll = view.findViewById(R.id.rvAll);
        rvAll.setHasFixedSize(true);
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(getActivity().getBaseContext(), 1);
        rvAll.setLayoutManager(mLayoutManager2);

        // This can run before the filter buttons are looked up because the folder filter uses only
        // searchText.
        reloadStandart();

        arrBtnSelect[0] = view.findViewById(R.id.btnBold);
        arrBtnSelect[1] = view.findViewById(R.id.btnItalic);
        arrBtnSelect[2] = view.findViewById(R.id.btnUnder);
        arrBtnSelect[3] = view.findViewById(R.id.btnBookmark);
        arrBtnSelect[4] = view.findViewById(R.id.btnColor1);
        arrBtnSelect[5] = view.findViewById(R.id.btnColor2);
        arrBtnSelect[6] = view.findViewById(R.id.btnColor3);
        arrBtnSelect[7] = view.findViewById(R.id.btnColor4);
        arrBtnSelect[8] = view.findViewById(R.id.btnColor5);
        arrBtnSelect[9] = view.findViewById(R.id.btnColor6);
        arrBtnSelect[10] = view.findViewById(R.id.btnColor7);
        arrBtnSelect[11] = view.findViewById(R.id.btnColor8);
        arrBtnSelect[12] = view.findViewById(R.id.btnColor9);
        arrBtnSelect[13] = view.findViewById(R.id.btnColor10);
        // Style buttons (0-3) always show their icon, while color buttons (4-13) hide theirs with
        // a transparent tint until checked. Every background starts transparent, and each button
        // is made checkable so a click toggles its checked state.
        for (int i = 0; i< arrBtnSelect.length; i++){
            if(i>3)
                arrBtnSelect[i].setIconTintResource(R.color.color_trans);
            else
                arrBtnSelect[i].setIconTintResource(R.color.color_text);
            arrBtnSelect[i].setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
            arrBtnSelect[i].setCheckable(true);
        }
        for (int i = 0; i< arrBtnSelect.length; i++){
            final int finalI = i;
            arrBtnSelect[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is read after the click has toggled the checkable button, so true means
                    // this filter was just turned on and gets a visible icon and a light
                    // background. Turning it off restores the look from the setup loop.
                    if (arrBtnSelect[finalI].isChecked()){
                        arrBtnSelect[finalI].setIconTintResource(R.color.color_text);
                        arrBtnSelect[finalI].setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_text_trans10));
                    }else{
                        if(finalI>3)
                            arrBtnSelect[finalI].setIconTintResource(R.color.color_trans);
                        else
                            arrBtnSelect[finalI].setIconTintResource(R.color.color_text);
                        arrBtnSelect[finalI].setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
                    }
                    // Only the all-bookmarks list depends on these buttons, so the folder list is
                    // not rebuilt here.
                    reloadAll();
                }
            });
        }
        // This must follow the button setup, because reloadAll calls isChecked on every array slot
        // and would fail on a null entry.
        reloadAll();

        llStandart = view.findViewById(R.id.llStandart);
        llAll = view.findViewById(R.id.llAll);

        // These visibilities match tab 0, the folder tab, which is the first tab added.
        llStandart.setVisibility(View.VISIBLE);
        llAll.setVisibility(View.GONE);

        tabs = view.findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.tab_standart)));
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.tab_all)));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Position 0 shows the folder list and any other position shows the all-bookmarks
                // list. Both lists stay built; only their visibility switches.
                if (tabs.getSelectedTabPosition() == 0) {
                    llStandart.setVisibility(View.VISIBLE);
                    llAll.setVisibility(View.GONE);
                } else {
                    llStandart.setVisibility(View.GONE);
                    llAll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

        reload();

        return view;
    }

    /**
     * Stores the selected tab position in curTab and then selects that same tab again.
     */
    void reload(){
        curTab = tabs.getSelectedTabPosition();
        tabs.selectTab(tabs.getTabAt(curTab));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_book_list, menu);
        super.onCreateOptionsMenu(menu, inflater);

        final MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) { return false; }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke refilters both lists. Returning false in both callbacks leaves
                // the SearchView's own handling in place.
                searchText = s;
                reloadStandart();
                reloadAll();
                return false;
            }
        });
        // Restores a query kept in searchText when the menu is rebuilt: the search field is
        // expanded and refilled without submitting.
        if (searchText.length()>0) {
            menuItem.expandActionView();
            searchView.setQuery(searchText, false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar's navigation icon arrives as android.R.id.home and acts as the back action.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the folder in the Model before navigating, so it is already set when the folder
     * destination opens. The main flag that onResume sets is then cleared.
     */
    void openFolder(FolderCard folderCard){
        Model.getInstance().setCurFolderCard(folderCard);
        ((MainActivity) getActivity()).navController.navigate(R.id.navigation_folder);
        Model.getInstance().setMainPunkt(false);
    }

    /**
     * Called from a folder row's menu button after that row has made its folder the Model's
     * current folder. Both actions below work on that folder.
     */
    void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.inflate(R.menu.menu_bookmark_popup);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_edit_folder:
                        showEditFolderDialog();
                        return true;

                    case R.id.action_remove_folder:
                        showDeleteFolderDialog();
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Prefills the field with the current folder's title. Save writes the typed text as it is,
     * empty included, saves the whole folder table through DAO and rebuilds the folder list.
     * Cancel only closes the dialog.
     */
    void showEditFolderDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_folder, null);

        final TextInputLayout tilTitle = view.findViewById(R.id.tilTitle);
        tilTitle.getEditText().setText(Model.getInstance().getCurFolderCard().getTitle());
        builder.setView(view);
        builder.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Model.getInstance().getCurFolderCard().setTitle(tilTitle.getEditText().getText().toString());
                DAO.getInstance().saveFolderTable();
                reloadStandart();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Keeps folders whose title contains searchText, ignoring case; with an empty query every
     * folder is kept. For example, query "pr" keeps a folder titled "Prayer". Each call replaces
     * the adapter rather than updating the old one.
     */
    void reloadStandart(){
        List<FolderCard> cards = new ArrayList<FolderCard>();
        for(FolderCard card : Model.getInstance().getFolderCards()) {
            if (searchText.length() == 0 || (card.getTitle().toLowerCase().indexOf(searchText.toLowerCase()) >= 0))
                cards.add(card);
        }
        BookmarkStandartAdapter adapter = new BookmarkStandartAdapter(this, cards);
        rvFolder.setAdapter(adapter);
    }

    /**
     * Asks for confirmation and shows the current folder's title in quotes. On delete, every
     * bookmark carrying that folder's id is removed as well, so no bookmark is left with the id of
     * the removed folder.
     */
    void showDeleteFolderDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_note, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.confirm_delete_folder));

        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText("\"" + Model.getInstance().getCurFolderCard().getTitle() + "\"");
        builder.setView(view);
        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The loop runs backwards so that removing an element does not skip the next one.
                // Bookmarks in the folder are deleted and saved first, then the folder itself is
                // removed and saved, and both lists are rebuilt.
                for (int j = Model.getInstance().getBookmarkCards().size()-1; j>=0; j--)
                    if(Model.getInstance().getBookmarkCards().get(j).getIdFolder()==Model.getInstance().getCurFolderCard().getId()){
                        Model.getInstance().getBookmarkCards().remove(Model.getInstance().getBookmarkCards().get(j));
                    }
                DAO.getInstance().saveBookmarkTable();
                Model.getInstance().getFolderCards().remove(Model.getInstance().getCurFolderCard());
                DAO.getInstance().saveFolderTable();
                reloadStandart();
                reloadAll();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Walks every bookmark card in Model order. The verse lookup runs only when searchText is
     * non-empty: it indexes getChapterCards by the card's chapter number and calls get on the
     * first verse with a matching position, which throws if none matches. Example: with Bold and
     * the second color checked, a bold card passes only if its color equals selColor2 ignoring
     * case, and an italic-only card is dropped.
     */
    void reloadAll(){
        List<BookmarkCard> cards = new ArrayList<BookmarkCard>();
        for(BookmarkCard card : Model.getInstance().getBookmarkCards()) {
            // The search looks up the verse text by the card's chapter index and verse number, as
            // the adapters do. The style group passes if no style button is
            // checked or if any checked style is set to 1 on the card. The color group passes if
            // no color is checked or if the card color equals, ignoring case, the selColor string
            // of any checked button. A card is shown only when the search, the style group and the
            // color group all pass.
            if (searchText.length() == 0 || (Model.getInstance().getChapterCards().get(card.getNumbChapter()).getTextCards().stream().filter(t -> t.getPosition() == card.getNumbText()).findFirst().get().getText().toLowerCase().indexOf(searchText.toLowerCase()) >= 0))
                if(!(arrBtnSelect[0].isChecked() || arrBtnSelect[1].isChecked() || arrBtnSelect[2].isChecked() || arrBtnSelect[3].isChecked()) ||
                        ((arrBtnSelect[0].isChecked() && card.getBold()==1) || (arrBtnSelect[1].isChecked() && card.getItalic()==1) || (arrBtnSelect[2].isChecked() && card.getUnder()==1) || (arrBtnSelect[3].isChecked() && card.getBookmark()==1)))
                    if(!(arrBtnSelect[4].isChecked() || arrBtnSelect[5].isChecked() || arrBtnSelect[6].isChecked() || arrBtnSelect[7].isChecked() || arrBtnSelect[8].isChecked() || arrBtnSelect[9].isChecked() || arrBtnSelect[10].isChecked() || arrBtnSelect[11].isChecked() || arrBtnSelect[12].isChecked() || arrBtnSelect[13].isChecked()) ||
                            ((arrBtnSelect[4].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor1))==0) ||
                                    (arrBtnSelect[5].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor2))==0) ||
                                    (arrBtnSelect[6].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor3))==0) ||
                                    (arrBtnSelect[7].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor4))==0) ||
                                    (arrBtnSelect[8].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor5))==0) ||
                                    (arrBtnSelect[9].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor6))==0) ||
                                    (arrBtnSelect[10].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor7))==0) ||
                                    (arrBtnSelect[11].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor8))==0) ||
                                    (arrBtnSelect[12].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor9))==0) ||
                                    (arrBtnSelect[13].isChecked() && card.getColor().compareToIgnoreCase(getResources().getString(R.string.selColor10))==0)))
                        cards.add(card);
        }
        BookmarkAdapter adapter = new BookmarkAdapter(this, cards);
        rvAll.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume; openFolder clears it after navigating away.
        Model.getInstance().setMainPunkt(true);
    }

    /**
     * Stores the bookmark's chapter number and, one lower than its numbText, the selected text
     * position, then opens the article list. A bookmark with numbText 5 selects position 4.
     */
    void openBookmark(BookmarkCard bookmarkCard){
        Model.getInstance().setSelChapterNum(bookmarkCard.getNumbChapter());
        Model.getInstance().setSelTextPosition(bookmarkCard.getNumbText()-1);
        ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
    }
}
