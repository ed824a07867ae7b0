/*
 * Exercises the daily-verse screen under Robolectric. The first test pins one preset's pick and
 * then checks the card text, share, copy, opening the reader, refresh (checked against DailyTable)
 * and delete through a confirmation dialog. The second test adds a set of books, edits it to two
 * books with a reminder at 7:30, and checks Model, the database row and the alarm scheduled
 * through AlarmManager. Deleting the set is then shown to remove that alarm. Helpers locate cards
 * and book tiles by position, and assertShowsItsVerse checks a randomly picked card against the
 * book data in Model.
 */
package by.welveto.TamilEnglishHolyBible;

import static by.welveto.TamilEnglishHolyBible.AppRunner.click;
import static by.welveto.TamilEnglishHolyBible.AppRunner.dialog;
import static by.welveto.TamilEnglishHolyBible.AppRunner.go;
import static by.welveto.TamilEnglishHolyBible.AppRunner.menu;
import static by.welveto.TamilEnglishHolyBible.AppRunner.screen;
import static by.welveto.TamilEnglishHolyBible.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import by.welveto.TamilEnglishHolyBible.model.DailyCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.card.MaterialCardView;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {

    @Before
    public void setUp() throws Exception {
        // Resets the Model singleton so that the two preset cards and their picks start fresh in
        // each test.
        AppRunner.resetModel();
    }

    @Test
    public void listShowsVerseOfEachSetWithShareCopyReaderRefreshAndDelete() throws Exception {
        MainActivity main = AppRunner.startApp();
        // Today's pick of the second preset: John 1, whose row 0 is the heading, row 2 is verse 2.
        DailyCard nt = Model.getInstance().getDailyCards().get(1);
        // Pins the pick to book id 3, chapter index 0, chapter position 5 and text index 2, so the
        // card text can be asserted exactly.
        nt.setIdBook(3); nt.setNumbChapter(0); nt.setPositionChapter(5); nt.setNumbText(2);
        // The date is set to now, so by isNewDay the pinned pick counts as today's.
        nt.setDate(System.currentTimeMillis());
        go(main, R.id.navigation_daily);
        // There are two preset sets: Old Testament at index 0 and New Testament at index 1.
        assertEquals(2, list(main).getChildCount());
        assertEquals("Old Testament", text(card(main, 0), R.id.tvTitle));
        // The Old Testament card holds a random pick, so it is only checked to show a real verse
        // from Genesis or Psalms.
        assertShowsItsVerse(card(main, 0), "Genesis", "Psalms");
        View card = card(main, 1);
        // Text index 2 is shown as verse 2, because row 0 of John 1 is the heading.
        assertEquals("John 1:2", text(card, R.id.tvBook));
        assertEquals("The same was in the beginning with God.", text(card, R.id.tvText));

        click(card.findViewById(R.id.btnShare));
        // Share starts a chooser, and the send intent travels inside it as EXTRA_INTENT, so its
        // subject and text are read from there.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("John 1:2", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The same was in the beginning with God.", share.getStringExtra(Intent.EXTRA_TEXT));
        click(card.findViewById(R.id.btnCopy));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("The same was in the beginning with God.", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // Tapping the verse text opens the reader. Verse 2 is expected to become text position 1
        // at chapter 5.
        click(card.findViewById(R.id.tvText));
        assertTrue(screen(main) instanceof ArticleListFragment);
        assertEquals(5, Model.getInstance().getSelChapterNum());
        assertEquals(1, Model.getInstance().getSelTextPosition());
        go(main, R.id.navigation_daily);

        // Refresh picks a new verse for the New Testament set, which must come from John or 1
        // John.
        click(card(main, 1).findViewById(R.id.btnRefresh));
        assertShowsItsVerse(card(main, 1), "John", "1 John");
        // The DailyTable row must match nt's fields after the refresh. This shows that the same
        // DailyCard object was updated in place and then saved.
        try (Cursor c = DAO.db.rawQuery("SELECT idBook, numbChapter, numbText FROM DailyTable WHERE title = ?", new String[]{"New Testament"})) {
            c.moveToFirst();
            assertEquals(nt.getIdBook() + " " + nt.getNumbChapter() + " " + nt.getNumbText(), c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2));
        }

        // Deleting the first set asks for confirmation, and the dialog shows the set's title in
        // quotes.
        click(card(main, 0).findViewById(R.id.btnDelete));
        AlertDialog dialog = dialog();
        assertEquals("\"Old Testament\"", text(dialog.getWindow().getDecorView(), R.id.tvName));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, list(main).getChildCount());
        assertEquals("New Testament", text(card(main, 0), R.id.tvTitle));
        // The delete also removes the row from DailyTable, leaving only the New Testament set.
        assertEquals(1, DAO.db.compileStatement("SELECT COUNT(*) FROM DailyTable").simpleQueryForLong());
    }

    @Test
    public void addAndEditSetOfBooksWithReminderTime() throws Exception {
        MainActivity main = AppRunner.startApp();
        go(main, R.id.navigation_daily);
        menu(main, R.id.action_add);
        assertTrue(screen(main) instanceof DailyAddFragment);
        View add = screen(main).getView();
        // The counter reads selected books over the 4 available, so it starts at "0/4".
        assertEquals("0/4", text(add, R.id.tvCount));
        // Saving with no book selected shows a toast and stays on the add screen.
        menu(main, R.id.action_check);
        assertEquals("Select at least one book", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof DailyAddFragment);

        ((TextView) add.findViewById(R.id.etTitle)).setText("Psalms");
        // Tile 1 of the first list is Psalms, book id 2, and it moves the counter to "1/4".
        click(book(add, R.id.llList1, 1));
        assertEquals("1/4", text(add, R.id.tvCount));
        menu(main, R.id.action_check);
        assertTrue(screen(main) instanceof DailyListFragment);
        // The new set is appended after the two presets. The expected chapterIds "2" is Psalms'
        // id, and hour -1 means no reminder has been set.
        DailyCard added = Model.getInstance().getDailyCards().get(2);
        assertEquals("Psalms 2 -1", added.getTitle() + " " + added.getChapterIds() + " " + added.getHour());
        assertShowsItsVerse(card(main, 2), "Psalms");

        // Edit it: its book is checked; none checked is refused; then two books and a reminder at 7:30.
        click(card(main, 2).findViewById(R.id.btnEdit));
        assertTrue(screen(main) instanceof DailyEditFragment);
        View edit = screen(main).getView();
        assertEquals("Psalms", text(edit, R.id.etTitle));
        assertEquals("1/4", text(edit, R.id.tvCount));
        // This unticks Psalms, leaving no book selected, so the save below is refused.
        click(book(edit, R.id.llList1, 1));
        menu(main, R.id.action_check);
        assertEquals("Select at least one book", ShadowToast.getTextOfLatestToast());
        click(book(edit, R.id.llList1, 0));
        // Genesis (id 1) in the first list and John (id 3) in the second give the expected
        // chapterIds "1,3".
        click(book(edit, R.id.llList2, 0));
        ((TextView) edit.findViewById(R.id.etTitle)).setText("Genesis and John");
        click(edit.findViewById(R.id.btnNotif));
        AlertDialog dialog = dialog();
        ((NumberPicker) dialog.findViewById(R.id.npHour)).setValue(7);
        ((NumberPicker) dialog.findViewById(R.id.npMinute)).setValue(30);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        menu(main, R.id.action_check);
        assertTrue(screen(main) instanceof DailyListFragment);
        // Editing does not add a card: the count stays at 3, and the assertions below read the
        // same `added` object, so it was updated in place.
        assertEquals(3, Model.getInstance().getDailyCards().size());
        assertEquals("Genesis and John 1,3 7:30", added.getTitle() + " " + added.getChapterIds() + " " + added.getHour() + ":" + added.getMinute());
        assertEquals("Genesis and John", text(card(main, 2), R.id.tvTitle));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // The alarm's PendingIntent carries type "daily" and the set's title.
        Intent fired = shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).getSavedIntent();
        assertEquals("daily Genesis and John", fired.getStringExtra("type") + " " + fired.getStringExtra("title"));
        try (Cursor c = DAO.db.rawQuery("SELECT chapterIds, hour, minute FROM DailyTable WHERE id = ?", new String[]{String.valueOf(added.getId())})) {
            c.moveToFirst();
            assertEquals("1,3 7:30", c.getString(0) + " " + c.getInt(1) + ":" + c.getInt(2));
        }

        // Deleting the set cancels its reminder.
        click(card(main, 2).findViewById(R.id.btnDelete));
        // After the confirmation, no alarm remains scheduled.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** The card's "Book c:v" names the verse whose text it shows, from one of the set's books. */
    static void assertShowsItsVerse(View card, String... books) {
        // The reference has the form "Book chapter:verse". Splitting at the last space keeps
        // titles that contain spaces, such as "1 John 3:4", whole.
        String ref = text(card, R.id.tvBook);
        String title = ref.substring(0, ref.lastIndexOf(' '));
        String[] cv = ref.substring(ref.lastIndexOf(' ') + 1).split(":");
        assertTrue(ref, Arrays.asList(books).contains(title));
        // The chapter number is 1-based, so 1 is subtracted to get the list index. The verse is
        // matched as a non-heading row whose position equals the verse number.
        for (TextCard t : Model.getInstance().getBookCardByTitle(title)
                .getChapterCards().get(Integer.parseInt(cv[0]) - 1).getTextCards())
            if (t.getHead() == 0 && t.getPosition() == Integer.parseInt(cv[1])) {
                assertEquals(ref, t.getText(), text(card, R.id.tvText));
                return;
            }
        // No matching verse row exists for the shown reference.
        throw new AssertionError("no verse " + ref);
    }

    static ViewGroup list(MainActivity main) {
        // llDaily holds one child card per daily set, in list order.
        return screen(main).getView().findViewById(R.id.llDaily);
    }

    static View card(MainActivity main, int i) {
        return list(main).getChildAt(i);
    }

    static MaterialCardView book(View screen, int listId, int i) {
        // Returns tile i of the given book list, such as llList1 or llList2, on the add or edit
        // screen.
        return ((ViewGroup) screen.findViewById(listId)).getChildAt(i).findViewById(R.id.cvBook);
    }
}
