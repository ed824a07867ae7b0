/*
 * Robolectric test of the note list: a note is added from the toolbar, edited from its card and
 * deleted, and after each step the test checks both the redrawn list and the rows reloaded from
 * the note table. dialog fills and confirms whichever alert dialog is showing. saved reloads the
 * table into the model and flattens the cards into "title:text;" pairs. Comparing that string with
 * a literal shows what was persisted.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.NoteCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    /** Fills the shown note dialog and presses one of its buttons. */
    static void dialog(String title, String text, int button) {
        AlertDialog d = AppRunner.dialog();
        // With a null title the fields are left untouched, so the same helper can press buttons on
        // dialogs that have no note fields, such as the delete confirmation.
        if (title != null) {
            ((TextView) d.findViewById(R.id.etTitle)).setText(title);
            ((TextView) d.findViewById(R.id.etText)).setText(text);
        }
        AppRunner.click(d.getButton(button));
    }

    /** The saved notes, read back from the table (the list is then redrawn from them). */
    static String saved(NoteListFragment notes) {
        // Loading the table first makes the result show what was stored rather than only the
        // in-memory cards. One note titled "Psalm" with text "Read it" gives "Psalm:Read it;".
        DAO.getInstance().loadNoteTable();
        notes.reload();
        StringBuilder s = new StringBuilder();
        for (NoteCard n : Model.getInstance().getNoteCards()) s.append(n.getTitle()).append(':').append(n.getText()).append(';');
        return s.toString();
    }

    @Test
    public void addEditAndDeleteNoteFromBottomBar() throws Exception {
        MainActivity main = AppRunner.startApp();
        // The note list is reached from navView1, the bar that is visible at start.
        AppRunner.click(main.navView1.findViewById(R.id.navigation_note_list));
        NoteListFragment notes = AppRunner.screen(main);
        Toolbar toolbar = notes.getView().findViewById(R.id.toolbar);

        // Invokes the toolbar's handler for the add item. The following idle lets the dialog show
        // before it is read.
        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        AppRunner.idle();
        dialog("Psalm", "Read it", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, notes.llNote.getChildCount());
        assertEquals("Psalm", AppRunner.text(notes.llNote.getChildAt(0), R.id.tvTitle));
        // The creation time is kept so the edit step can check that saving an edit does not change
        // it.
        long time = Model.getInstance().getNoteCards().get(0).getTime();
        assertEquals("Psalm:Read it;", saved(notes));

        // Tapping the card view opens the same dialog, prefilled with the note for editing.
        AppRunner.click(notes.llNote.getChildAt(0).findViewById(R.id.cv));
        AlertDialog edit = AppRunner.dialog();
        assertEquals("Psalm", ((TextView) edit.findViewById(R.id.etTitle)).getText().toString());
        dialog("Psalm 1", "Read it twice", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Psalm 1", AppRunner.text(notes.llNote.getChildAt(0), R.id.tvTitle));
        assertEquals("Psalm 1:Read it twice;", saved(notes));
        assertEquals(time, Model.getInstance().getNoteCards().get(0).getTime());

        AppRunner.click(notes.llNote.getChildAt(0).findViewById(R.id.cv));
        // The neutral button leads to a second dialog whose positive button confirms the delete.
        // Afterwards the list, the table and the model are all empty.
        dialog(null, null, DialogInterface.BUTTON_NEUTRAL);
        dialog(null, null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, notes.llNote.getChildCount());
        assertEquals("", saved(notes));
        assertTrue(Model.getInstance().getNoteCards().isEmpty());
    }
}
