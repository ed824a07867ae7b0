package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.NoteCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the shown note dialog and presses one of its buttons. */
    static void dialog(String title, String text, int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (title != null) {
            ((TextView) d.findViewById(R.id.etTitle)).setText(title);
            ((TextView) d.findViewById(R.id.etText)).setText(text);
        }
        d.getButton(button).performClick();
        idle();
    }

    /** The saved notes, read back from the table (the list is then redrawn from them). */
    static String saved(NoteListFragment notes) {
        DAO.getInstance().loadNoteTable();
        notes.reload();
        StringBuilder s = new StringBuilder();
        for (NoteCard n : Model.getInstance().getNoteCards()) s.append(n.getTitle()).append(':').append(n.getText()).append(';');
        return s.toString();
    }

    @Test
    public void addEditAndDeleteNoteFromBottomBar() throws Exception {
        MainActivity main = AppRunner.startApp();
        main.navView1.findViewById(R.id.navigation_note_list).performClick();
        idle();
        NoteListFragment notes = (NoteListFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
        Toolbar toolbar = notes.getView().findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        idle();
        dialog("Psalm", "Read it", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, notes.llNote.getChildCount());
        assertEquals("Psalm", ((TextView) notes.llNote.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        long time = Model.getInstance().getNoteCards().get(0).getTime();
        assertEquals("Psalm:Read it;", saved(notes));

        notes.llNote.getChildAt(0).findViewById(R.id.cv).performClick();
        idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Psalm", ((TextView) edit.findViewById(R.id.etTitle)).getText().toString());
        dialog("Psalm 1", "Read it twice", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Psalm 1", ((TextView) notes.llNote.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Psalm 1:Read it twice;", saved(notes));
        assertEquals(time, Model.getInstance().getNoteCards().get(0).getTime());

        notes.llNote.getChildAt(0).findViewById(R.id.cv).performClick();
        idle();
        dialog(null, null, DialogInterface.BUTTON_NEUTRAL);
        dialog(null, null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, notes.llNote.getChildCount());
        assertEquals("", saved(notes));
        assertTrue(Model.getInstance().getNoteCards().isEmpty());
    }
}
