/*
 * Builds the note screen from Model's shared note list and keeps that list, the cards on screen
 * and the stored note table in step. reload redraws every card from the list. The save and delete
 * buttons first change the list, then call DAO.getInstance().saveNoteTable() and then reload, so
 * the screen shows what was just stored. Model's current note passes the chosen note from a card
 * tap or the add action to showNoteDialog, which reads it once, when the dialog is built. Opening
 * the screen clears Model's current page, and onResume marks it as a main menu entry.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.NoteCard;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;
import java.util.Date;

/**
 * Lists the user's notes (title, text, date). The toolbar's add action and a tap on a note open
 * the note dialog, for a new note or for the tapped one (Model's current note), whose delete
 * button asks before removing it. Every change is saved through DAO.
 */
public class NoteListFragment extends Fragment {
    /**
     * Container for the note cards; reload empties and refills it.
     */
    LinearLayout llNote;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the daily list layout; its llDaily container holds the notes.
        View rootView = inflater.inflate(R.layout.fragment_daily_list, container, false);

        Model.getInstance().setCurPage("");

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // Tints the back arrow with the text colour. Once the toolbar is the activity's action
        // bar, a click on the arrow reaches onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_note));
        // Without this the fragment gets no onCreateOptionsMenu or onOptionsItemSelected calls, so
        // neither the add action nor the back arrow would work here.
        setHasOptionsMenu(true);

        llNote = rootView.findViewById(R.id.llDaily);
        // Draws the cards now that llNote is set, since reload needs it.
        reload();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // menu_daily supplies the add action handled below.
        inflater.inflate(R.menu.menu_daily, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow behaves like the system back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_add:
                // The current note must be cleared first; otherwise a note tapped earlier would
                // still be current and the dialog would edit it instead of adding a new one.
                Model.getInstance().setCurNoteCard(null);
                showNoteDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds every card from Model's note list, in list order. It runs after each save or delete
     * so the screen matches the list; an empty list leaves the container empty.
     */
    void reload() {
        llNote.removeAllViews();
        for (NoteCard noteCard : Model.getInstance().getNoteCards()) {
            // Reuses a bookmark card layout; its comment block and bookmark icon are hidden below,
            // which leaves title, text and date.
            View cardView = LayoutInflater.from(getContext()).inflate(R.layout.card_bookmark_text, null, false);
            ((TextView) cardView.findViewById(R.id.tvTitle)).setText(noteCard.getTitle());
            ((TextView) cardView.findViewById(R.id.tvText)).setText(noteCard.getText());
            ((TextView) cardView.findViewById(R.id.tvDate)).setText(DateFormat.getDateTimeInstance().format(new Date(noteCard.getTime())));
            cardView.findViewById(R.id.llComment).setVisibility(View.GONE);
            cardView.findViewById(R.id.ivBookmark).setVisibility(View.GONE);
            // Each card's listener captures its own NoteCard and makes it Model's current note
            // before it opens the dialog.
            cardView.findViewById(R.id.cv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Model.getInstance().setCurNoteCard(noteCard);
                    showNoteDialog();
                }
            });
            llNote.addView(cardView);
        }
    }

    /**
     * Adds a note when Model's current note is null, otherwise replaces the current note, keeping
     * its time.
     */
    void showNoteDialog() {
        // Read once into a local, so the buttons below act on this value even if Model's current
        // note changes while the dialog is open.
        NoteCard curNoteCard = Model.getInstance().getCurNoteCard();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_note, null);
        final TextInputEditText etTitle = view.findViewById(R.id.etTitle);
        final TextInputEditText etText = view.findViewById(R.id.etText);
        // Only an existing note gets its fields filled and a delete button; the dialog for a new
        // note has only save and cancel.
        if (curNoteCard != null) {
            etTitle.setText(curNoteCard.getTitle());
            etText.setText(curNoteCard.getText());
            builder.setNeutralButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The edit dialog closes on this click, and the confirmation opens as a second
                    // dialog.
                    showDeleteDialog(curNoteCard);
                }
            });
        }
        builder.setView(view);
        builder.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A new note is stamped with the current time in milliseconds and appended. An
                // edit puts a new NoteCard at the old one's index, because NoteCard has no
                // setters; NoteCard does not override equals, so indexOf finds this very object.
                if (curNoteCard == null)
                    Model.getInstance().getNoteCards().add(new NoteCard(System.currentTimeMillis(), etTitle.getText().toString(), etText.getText().toString()));
                else
                    Model.getInstance().getNoteCards().set(Model.getInstance().getNoteCards().indexOf(curNoteCard),
                            new NoteCard(curNoteCard.getTime(), etTitle.getText().toString(), etText.getText().toString()));
                // Persists the whole note list after the change, then redraws the cards from it.
                DAO.getInstance().saveNoteTable();
                reload();
            }
        });
        // Cancel only closes the dialog; nothing is saved.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // Back or a tap outside the dialog also closes it without saving.
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Asks for confirmation before deleting and shows the title in quotes, e.g. "Prayer" for a
     * note titled Prayer.
     */
    void showDeleteDialog(NoteCard noteCard) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_note, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.confirm_delete_note));
        ((TextView) view.findViewById(R.id.tvName)).setText("\"" + noteCard.getTitle() + "\"");
        builder.setView(view);
        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // remove(Object) matches by identity here, so it removes this exact card; the list
                // is then saved and redrawn.
                Model.getInstance().getNoteCards().remove(noteCard);
                DAO.getInstance().saveNoteTable();
                reload();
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

    @Override
    public void onResume() {
        super.onResume();
        // A main menu entry, as the other screens of the bottom bar.
        Model.getInstance().setMainPunkt(true);
    }
}
