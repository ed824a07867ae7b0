/*
 * Provides a screen for adding a new bookmark, or editing the model's current one, on a single
 * verse: the user selects part of the verse text, toggles bold, italic, underline and a bookmark
 * flag, picks a highlight colour and a folder, and may type a comment. All choices live in the
 * toggle buttons, the etText selection fields, curColor and curFolderCard until save, when they
 * are written into a BookmarkCard in the shared Model and persisted through DAO before navigating
 * back. select() turns the current choices into spans on the verse text so the user sees a
 * preview. A small inline panel can create a new folder, which is saved at once and becomes the
 * selected folder.
 */
package by.welveto.TamilEnglishHolyBible;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class BookmarkAddFragment  extends Fragment {
    /**
     * Bold, italic, underline and bookmark are checkable buttons; their checked state is the
     * single source of truth read on save and in select().
     */
    MaterialButton btnCancel, btnAddBookmark, btnBold, btnItalic, btnUnder, btnBookmark, btnAddFolder,
            btnSaveFolder, btnCancelFolder;
    /**
     * Holds the ten colour swatches; each swatch's own highlight colour, set in the layout, is the
     * colour value it stands for.
     */
    MaterialButton[] arrBtnColor = new MaterialButton[10];
    TextInputLayout tilListFolder, tilAddFolder;
    TextInputEditText etComment, etAddFolder;
    NoImeEditText etText;
    AutoCompleteTextView acListFolder;


    /**
     * Sentinel for "no colour chosen"; it is still used as the text's highlight colour, but on
     * save it is stored as an empty string.
     */
    String curColor = "#dddddd";
    /**
     * Folder the bookmark will be saved into; set by the dropdown, by reloadListFolder, or from
     * the edited card.
     */
    FolderCard curFolderCard;
    /**
     * Copied from etText's selection by select() just before spans are applied.
     */
    int selStart = 0, selEnd = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Model.getInstance().setCurPage("");
        View view = inflater.inflate(R.layout.fragment_bookmark_add, container, false);
        Toolbar toolbar;
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity)getActivity()).setSupportActionBar(toolbar);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(Model.getInstance().getCurBookCard().getTitle()+" "+Model.getInstance().getCurChapterCard().getTitle());
        setHasOptionsMenu(true);

        btnBold = view.findViewById(R.id.btnBold);
        btnBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the toggle into etText's own flag and lets it reformat, then refreshes
                // the button tints to match the new checked state.
                etText.bold = btnBold.isChecked();
                etText.setFormatSelect2();
                setColorButton();
            }
        });

        btnItalic = view.findViewById(R.id.btnItalic);
        btnItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etText.italic = btnItalic.isChecked();
                etText.setFormatSelect2();
                setColorButton();

            }
        });

        btnUnder = view.findViewById(R.id.btnUnder);
        btnUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etText.under = btnUnder.isChecked();
                etText.setFormatSelect2();
                setColorButton();
            }
        });


        // The bookmark flag has no effect on the text preview; only the tint is refreshed here and
        // the value is read at save time.
        btnBookmark = view.findViewById(R.id.btnBookmark);
        btnBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColorButton();
            }
        });
        etComment = view.findViewById(R.id.etComment);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).navController.navigateUp();
            }
        });
        btnAddBookmark = view.findViewById(R.id.btnAddBookmark);
        btnAddBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null current bookmark means edit mode: the existing card is updated in
                // place rather than a new one being created.
                if (Model.getInstance().getCurBookmarkCard() != null) {
                    Model.getInstance().getCurBookmarkCard().setBold((btnBold.isChecked()) ? 1 : 0);
                    Model.getInstance().getCurBookmarkCard().setItalic((btnItalic.isChecked()) ? 1 : 0);
                    Model.getInstance().getCurBookmarkCard().setUnder((btnUnder.isChecked()) ? 1 : 0);
                    Model.getInstance().getCurBookmarkCard().setBookmark((btnBookmark.isChecked()) ? 1 : 0);
                    Model.getInstance().getCurBookmarkCard().setStart(etText.selStart);
                    Model.getInstance().getCurBookmarkCard().setFinish(etText.selEnd);
                    Model.getInstance().getCurBookmarkCard().setComment(etComment.getText().toString());
                    // The default colour is stored as an empty string, which select() treats as
                    // "no background span".
                    if (curColor.compareTo("#dddddd")==0) curColor = "";
                    Model.getInstance().getCurBookmarkCard().setColor(curColor);
                    Model.getInstance().getCurBookmarkCard().setIdFolder(curFolderCard.getId());
                }
                else {
                    if (curColor.compareTo("#dddddd")==0) curColor = "";
                    int nId;
                    // The new id is the id of the list's first (newest) card plus one, or 1 when the
                    // list is empty; e.g. a first card with id 7 gives 8.
                    if (Model.getInstance().getBookmarkCards().size()>0)
                        nId = Model.getInstance().getBookmarkCards().get(0).getId()+1;
                    else
                        nId = 1;
                    BookmarkCard bookmarkCard = new BookmarkCard(
                            nId,
                            Model.getInstance().getSelChapterNum(),
                            Model.getInstance().getSelTextNumb(),
                            etText.selStart,
                            etText.selEnd,
                            (btnBold.isChecked()) ? 1 : 0,
                            (btnItalic.isChecked()) ? 1 : 0,
                            (btnUnder.isChecked()) ? 1 : 0,
                            curColor,
                            curFolderCard.getId(),
                            etComment.getText().toString(),
                            System.currentTimeMillis(),
                            (btnBookmark.isChecked()) ? 1 : 0);
                    // Inserted at the front of the list, so the newest bookmark comes first.
                    Model.getInstance().getBookmarkCards().add(0, bookmarkCard);
                }
                // Both branches only change the in-memory list, so the whole table is written out
                // here before leaving the screen.
                DAO.getInstance().saveBookmarkTable();
                ((MainActivity)getActivity()).navController.navigateUp();
            }
        });

        btnAddFolder = view.findViewById(R.id.btnAddFolder);
        btnAddFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the folder dropdown for the text field with its save and cancel buttons;
                // the cancel handler reverses exactly these visibility changes.
                btnAddFolder.setVisibility(View.GONE);
                btnSaveFolder.setVisibility(View.VISIBLE);
                btnCancelFolder.setVisibility(View.VISIBLE);
                tilListFolder.setVisibility(View.GONE);
                tilAddFolder.setVisibility(View.VISIBLE);
                tilAddFolder.getEditText().requestFocus();
            }
        });

        btnSaveFolder = view.findViewById(R.id.btnSaveFolder);
        btnSaveFolder.setVisibility(View.GONE);
        btnSaveFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is ignored and the panel stays open.
                if (etAddFolder.getText().length()>0) {
                    int nId = 0;
                    // The new id is the largest existing id plus one, so gaps are allowed: ids 1,
                    // 3, 2 give 4, and an empty list gives 1.
                    for (FolderCard folderCard: Model.getInstance().getFolderCards()) {
                        if (folderCard.getId() > nId) nId = folderCard.getId();
                    }
                    nId++;
                    Model.getInstance().getFolderCards().add(new FolderCard(nId, etAddFolder.getText().toString()));
                    DAO.getInstance().saveFolderTable();
                    etAddFolder.setText("");
                    btnAddFolder.setVisibility(View.VISIBLE);
                    btnSaveFolder.setVisibility(View.GONE);
                    btnCancelFolder.setVisibility(View.GONE);
                    tilListFolder.setVisibility(View.VISIBLE);
                    tilAddFolder.setVisibility(View.GONE);
                    // Rebuilding the list also selects its last entry, which is the folder just
                    // added.
                    reloadListFolder();
                }
            }
        });

        btnCancelFolder = view.findViewById(R.id.btnCancelFolder);
        btnCancelFolder.setVisibility(View.GONE);
        btnCancelFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAddFolder.setVisibility(View.VISIBLE);
                btnSaveFolder.setVisibility(View.GONE);
                btnCancelFolder.setVisibility(View.GONE);
                tilListFolder.setVisibility(View.VISIBLE);
                tilAddFolder.setVisibility(View.GONE);
            }
        });

        acListFolder = view.findViewById(R.id.acListFolder);
        etAddFolder = view.findViewById(R.id.etAddFolder);
        tilListFolder = view.findViewById(R.id.tilListFolder);
        tilAddFolder = view.findViewById(R.id.tilAddFolder);
        tilAddFolder.setVisibility(View.GONE);


        // Not focusable and no cursor, so the field acts only as a dropdown picker and cannot be
        // typed into.
        acListFolder.setFocusable(false);
        acListFolder.setCursorVisible(false);
        // reloadListFolder selects the last folder; the next two lines then override that with the
        // first folder, so the folder list must not be empty.
        reloadListFolder();
        acListFolder.setText(Model.getInstance().getFolderCards().get(0).getTitle(), false);
        curFolderCard = Model.getInstance().getFolderCards().get(0);
        acListFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dropdown position matches the folder list index because the adapter was
                // built from that list in the same order.
                curFolderCard = Model.getInstance().getFolderCards().get(i);
            }
        });


        arrBtnColor[0] = view.findViewById(R.id.btnColor1);
        arrBtnColor[1] = view.findViewById(R.id.btnColor2);
        arrBtnColor[2] = view.findViewById(R.id.btnColor3);
        arrBtnColor[3] = view.findViewById(R.id.btnColor4);
        arrBtnColor[4] = view.findViewById(R.id.btnColor5);
        arrBtnColor[5] = view.findViewById(R.id.btnColor6);
        arrBtnColor[6] = view.findViewById(R.id.btnColor7);
        arrBtnColor[7] = view.findViewById(R.id.btnColor8);
        arrBtnColor[8] = view.findViewById(R.id.btnColor9);
        arrBtnColor[9] = view.findViewById(R.id.btnColor10);

        // Listeners refer to etText, which is only assigned further down; this works because they
        // run after onCreateView has finished.
        for (MaterialButton button: arrBtnColor) {
            button.setIcon(null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every check mark first so at most one swatch shows as selected.
                    for (MaterialButton buttonColor: arrBtnColor) buttonColor.setIcon(null);
                    // The swatch colour is masked to its RGB part and formatted as uppercase hex
                    // to compare with curColor; e.g. 0xFF33AA55 becomes "#33AA55". Clicking the
                    // already chosen swatch switches back to the default.
                    if (String.format("#%06X", (0xFFFFFF & button.getHighlightColor())).compareTo(curColor)==0) {
                        curColor = "#dddddd";
                        etText.setHighlightColor(Color.parseColor(curColor));
                    }
                    else {
                        button.setIconResource(R.drawable.check_color);
                        etText.setHighlightColor(button.getHighlightColor());
                        curColor = String.format("#%06X", (0xFFFFFF & button.getHighlightColor()));
                        // When the text is focused the spans are applied later, on focus loss;
                        // otherwise they are applied right away.
                        if (!etText.hasFocus()) select();
                    }
                }
            });
        }

        etText = view.findViewById(R.id.etText);
        etText.setText(Model.getInstance().getCurTextCard().getText());
        // No soft keyboard is shown, so the field is used for selecting verse text, not editing
        // it.
        etText.setShowSoftInputOnFocus(false);
        etText.setSingleLine(false);
        etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus renders the preview spans; gaining focus resets the text to the
                // plain verse, dropping any earlier spans so a new selection starts clean.
                if (!hasFocus) select();
                else {
                    etText.getText().clear();
                    etText.setText(Model.getInstance().getCurTextCard().getText());
                }
            }
        });
        // Creating the mode returns true so selection still works, while preparing it clears the
        // menu, so no cut, copy or other actions are offered.
        etText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                menu.clear();
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // Start with the default highlight colour; edit mode may replace it with the saved swatch
        // colour below.
        etText.setHighlightColor(Color.parseColor(curColor));

        // Edit mode: the saved card is loaded into the controls, in this order, so that
        // setColorButton, the etText flags and select() all see the restored values.
        if (Model.getInstance().getCurBookmarkCard()!=null) {
            btnAddBookmark.setText(getResources().getText(R.string.save_bookmark));
            etComment.setText(Model.getInstance().getCurBookmarkCard().getComment());
            etText.selStart = Model.getInstance().getCurBookmarkCard().getStart();
            etText.selEnd = Model.getInstance().getCurBookmarkCard().getFinish();
            btnBold.setChecked(Model.getInstance().getCurBookmarkCard().getBold()!=0);
            btnItalic.setChecked(Model.getInstance().getCurBookmarkCard().getItalic()!=0);
            btnUnder.setChecked(Model.getInstance().getCurBookmarkCard().getUnder()!=0);
            btnBookmark.setChecked(Model.getInstance().getCurBookmarkCard().getBookmark()!=0);
            // The next line dereferences the result, so the saved folder id must resolve to an
            // existing folder.
            curFolderCard = Model.getInstance().getFolderCardById(Model.getInstance().getCurBookmarkCard().getIdFolder());
            acListFolder.setText(curFolderCard.getTitle(), false);
            setColorButton();
            etText.bold = btnBold.isChecked();
            etText.italic = btnItalic.isChecked();
            etText.under = btnUnder.isChecked();
            for (MaterialButton colorbtn: arrBtnColor) colorbtn.setIcon(null);
            // An empty stored colour means none; the default stays and no swatch is marked.
            // Otherwise the swatch whose formatted colour matches gets the check mark.
            if (Model.getInstance().getCurBookmarkCard().getColor().length()>0) {
                curColor = Model.getInstance().getCurBookmarkCard().getColor();
                for (MaterialButton colorBtn: arrBtnColor) {
                    if (String.format("#%06X", (0xFFFFFF & colorBtn.getHighlightColor())).compareTo(curColor)==0) {
                        colorBtn.setIconResource(R.drawable.check_color);
                        etText.setHighlightColor(colorBtn.getHighlightColor());
                    }
                }
            }
            // Renders the restored selection with its saved styles so the user sees the bookmark
            // as it was saved.
            select();

        }
        return view;
    }

    void select() {
        selStart = etText.selStart;
        selEnd = etText.selEnd;
        // Styles are applied only when the selection is not reversed and ends past position 0;
        // otherwise the text is left as it is.
        if ((etText.selEnd >=etText.selStart) && (etText.selEnd >0)) {
            // Builds a fresh spannable from the current text and adds one span per active style
            // over the same range; e.g. selection 4 to 10 with bold on styles characters 4 to 9.
            Spannable wordToSpan = new SpannableString(etText.getText().toString());
            if (btnBold.isChecked())
                wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (btnItalic.isChecked())
                wordToSpan.setSpan(new StyleSpan(Typeface.ITALIC), selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (btnUnder.isChecked())
                wordToSpan.setSpan(new UnderlineSpan(), selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Any non-empty curColor, including the default, becomes a background span.
            if (curColor.length()>0)
                wordToSpan.setSpan(new BackgroundColorSpan(Color.parseColor(curColor)), selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            etText.setText(wordToSpan);
        }
    }

    /**
     * Rebuilds the dropdown from the folder titles and selects the last folder both in the field
     * and in curFolderCard, so it needs at least one folder.
     */
    void reloadListFolder() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (FolderCard folderCard: Model.getInstance().getFolderCards()) arrayList.add(folderCard.getTitle());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, arrayList);
        acListFolder.setAdapter(arrayAdapter);
        acListFolder.setText(Model.getInstance().getFolderCards().get(Model.getInstance().getFolderCards().size()-1).getTitle(), false);
        curFolderCard = Model.getInstance().getFolderCards().get(Model.getInstance().getFolderCards().size()-1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow leaves the screen like the cancel button; other items go to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                ((MainActivity)getActivity()).navController.navigateUp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Gives each checked toggle a tinted background and each unchecked one a transparent one, so
     * the tint always mirrors the checked state.
     */
    void setColorButton() {
        if (btnBold.isChecked())
            btnBold.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_text_trans10));
        else
            btnBold.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
        if (btnItalic.isChecked())
            btnItalic.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_text_trans10));
        else
            btnItalic.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
        if (btnUnder.isChecked())
            btnUnder.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_text_trans10));
        else
            btnUnder.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
        if (btnBookmark.isChecked())
            btnBookmark.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_text_trans10));
        else
            btnBookmark.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_trans));
    }
}
