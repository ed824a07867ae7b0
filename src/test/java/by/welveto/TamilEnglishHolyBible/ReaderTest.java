/*
 * Robolectric tests of the chapter reader: paging between chapters, selecting a verse to share or
 * copy it, reading aloud through MyForegroundService and its notification, the read button that
 * appears while a plan runs, and the verse popup menu for bookmarks. setUp resets the model and
 * starts the app before each test. openReader selects a chapter in the model and navigates to the
 * reader, page finds the child ArticleFragment shown for that chapter, and column turns SQL
 * results into a list string so persisted values can be checked.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.Fragment;

import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import com.google.android.material.card.MaterialCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * A fresh activity for each test, started in setUp.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
        main = AppRunner.startApp();
    }

    /** Opens the reader at a chapter (index in the whole base) and returns its page. */
    ArticleFragment openReader(int chapter) {
        // The chapter is selected in the model before navigating, and the reader then opens on
        // that chapter, as page(chapter) relies on.
        Model.getInstance().setSelChapterNum(chapter);
        main.navController.navigate(R.id.navigation_article_list);
        return page(chapter);
    }

    ArticleListFragment reader() {
        return AppRunner.current(main);
    }

    ArticleFragment page(int chapter) {
        // The pager can hold several chapter pages as child fragments, so only the one for this
        // chapter that has a view is returned; otherwise the test fails. The cast expects every
        // child fragment to be an ArticleFragment.
        for (Fragment f : reader().getChildFragmentManager().getFragments())
            if (((ArticleFragment) f).position == chapter && f.getView() != null) return (ArticleFragment) f;
        throw new AssertionError("no page " + chapter);
    }

    /** Taps the verse row (row 0 is the chapter heading). */
    static void tapRow(ArticleFragment page, int row) {
        // Row index equals verse position because row 0 is the heading, so row 3 is the verse at
        // position 3.
        AppRunner.click(page.rv.getLayoutManager().findViewByPosition(row).findViewById(R.id.cv));
    }

    /** The first column of the rows a query returns, e.g. "[5]". */
    static String column(String sql) {
        List<String> values = new ArrayList<>();
        // Reads every row through a raw cursor and closes it afterwards. An empty result gives
        // "[]".
        Cursor c = DAO.db.rawQuery(sql, null);
        while (c.moveToNext()) values.add(c.getString(0));
        c.close();
        return values.toString();
    }

    @Test
    public void pagingShowsAndSavesTheChapterAndTitleOpensBooks() {
        // In the test data, chapter index 2 is Genesis 3, index 3 is Psalms 1, index 5 is John 1
        // and index 9 is 1 John 2.
        openReader(2);
        ArticleListFragment reader = reader();
        assertEquals("Genesis 3", reader.btnTitle.getText().toString());
        reader.vpArticle.setCurrentItem(3);
        AppRunner.idle();
        assertEquals("Psalms 1", reader.btnTitle.getText().toString());
        // Paging updates the selected chapter and the current book, and it saves the position to
        // SettingTable.
        assertEquals(3, Model.getInstance().getSelChapterNum());
        assertEquals("Psalms", Model.getInstance().getCurBookCard().getTitle());
        assertEquals("[3]", column("SELECT curChapterPosition FROM SettingTable"));
        reader.vpArticle.setCurrentItem(9);
        AppRunner.idle();
        assertEquals("1 John 2", reader.btnTitle.getText().toString());

        // Tapping the title opens the book pager and sets the current page to "book".
        reader.btnTitle.performClick();
        assertTrue(AppRunner.current(main) instanceof BookPagerFragment);
        assertEquals("book", Model.getInstance().getCurPage());
    }

    @Test
    public void tappedVerseShowsPanelToShareAndCopy() {
        ArticleFragment page = openReader(5);
        // The verse panel starts hidden. Tapping verse 3 shows it, makes that verse the current
        // TextCard and checks its card.
        assertEquals(View.INVISIBLE, page.rlPanel.getVisibility());
        tapRow(page, 3);
        assertEquals(View.VISIBLE, page.rlPanel.getVisibility());
        TextCard verse = Model.getInstance().getCurTextCard();
        assertEquals(3, verse.getPosition());
        assertTrue(((MaterialCardView) page.rv.getLayoutManager().findViewByPosition(3).findViewById(R.id.cv)).isChecked());

        page.btnShare.performClick();
        // Share starts a chooser that wraps a send intent carrying the verse text, with "John 1:3"
        // as the subject.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(verse.getText(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("John 1:3", send.getStringExtra(Intent.EXTRA_SUBJECT));

        page.btnCopy.performClick();
        // Copy puts the verse text on the clipboard and shows a "Copied" toast.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(verse.getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // A second tap on the selected verse clears the selection.
        tapRow(page, 3);
        // Advancing the main looper by a second lets delayed work run before the panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, page.rlPanel.getVisibility());
    }

    @Test
    public void readAloudSpeaksTheChapterFromTheVerseToItsEndWithANotification() {
        ArticleFragment page = openReader(5);
        tapRow(page, 3);
        // Read aloud sends a start intent with the chapter and verse as strings, "5" and "3", and
        // shows the pause button.
        page.btnSpeech.performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("music.action.start", start.getAction());
        assertEquals("5", start.getStringExtra("numbChapter"));
        assertEquals("3", start.getStringExtra("numbText"));
        assertEquals(View.VISIBLE, page.btnPause.getVisibility());

        // Marks US English as available in the shadow engine before the service is created from
        // the same start intent.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ServiceController<MyForegroundService> service = Robolectric.buildService(MyForegroundService.class, start).create().startCommand(0, 1);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        try {
            // The engine's initialisation result is delivered by hand, and idle then lets the
            // service speak.
            tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            AppRunner.idle();
            List<String> verses = new ArrayList<>();
            // The expected speech is every verse of chapter 5 from position 3 on, in list order.
            for (TextCard card : Model.getInstance().getChapterCards().get(5).getTextCards())
                if (card.getPosition() >= 3) verses.add(card.getText());
            assertEquals(verses, tts.getSpokenTextList());
            // After the last verse the service stops itself and takes its notification away.
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
            assertTrue(shadowOf(service.get()).isForegroundStopped());
        } finally {
            service.destroy();
        }
        // After destroy, the service reports state 0 and its speech engine has been shut down.
        assertEquals(0, MyForegroundService.getState());
        assertTrue(tts.isShutdown());

        // Listen again: the notification opens the app; its play button pauses, then plays; close stops.
        page.btnSpeech.performClick();
        service = Robolectric.buildService(MyForegroundService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        try {
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            assertEquals("John 1", AppRunner.text(notificationView(notification), R.id.tvTitle));
            assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            // The notification's play button sends a pause intent. Delivering it sets state 10 and
            // stops the engine.
            Intent pause = clickInNotification(notification, R.id.btnPlay);
            assertEquals("music.action.pause", pause.getAction());
            service.withIntent(pause).startCommand(0, 2);
            assertEquals(10, MyForegroundService.getState());
            assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
            NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // The updated notification is fetched from NotificationManager by the foreground id;
            // its play button now sends a play intent, and close stops the service.
            notification = shadowOf(nm).getNotification(shadowOf(service.get()).getLastForegroundNotificationId());
            assertEquals("music.action.play", clickInNotification(notification, R.id.btnPlay).getAction());
            service.withIntent(clickInNotification(notification, R.id.btnClose)).startCommand(0, 3);
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void listenTwiceThenCloseLeavesNoTimerPollingTheClosedReader() throws Exception {
        ArticleFragment page = openReader(5);
        tapRow(page, 3);
        List<Throwable> thrown = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread are collected here instead of ending the run, and the
        // previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            // Two start taps, then leaving the reader. The sleep lets a wall-clock timer period
            // pass, and the last idle runs whatever it posted; the test expects nothing thrown.
            page.btnSpeech.performClick();
            page.btnSpeech.performClick();
            main.navController.popBackStack();
            AppRunner.idle();
            Thread.sleep(1500);
            AppRunner.idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("[]", thrown.toString());
    }

    static View notificationView(Notification notification) {
        Context app = RuntimeEnvironment.getApplication();
        // Inflates the notification's RemoteViews into a throwaway FrameLayout, so its views can
        // be read and clicked.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    /** Clicks a button of the notification and returns the service intent it sends. */
    static Intent clickInNotification(Notification notification, int id) {
        notificationView(notification).findViewById(id).performClick();
        // The click fires the button's pending intent, which appears as the next started service.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void chapterReadButtonShowsOnlyWhileAPlanRunsAndIsSaved() {
        assertEquals(View.GONE, openReader(5).btnCheck.getVisibility());
        // With no plan running the read button is gone. Giving plan 0 a start time makes it
        // visible once the reader is opened again.
        Model.getInstance().getPlanCards().get(0).setTimeStart(System.currentTimeMillis());
        main.navController.navigate(R.id.navigation_article_list);
        ArticleFragment page = page(5);
        assertEquals(View.VISIBLE, page.btnCheck.getVisibility());
        // A tap marks chapter 5 read in the model and writes a ReadChapterTable row for it.
        page.btnCheck.performClick();
        assertTrue(Model.getInstance().getChapterCards().get(5).isRead());
        assertEquals("[5]", column("SELECT numbChapter FROM ReadChapterTable"));
        // Opened again, as after a restart, the read chapter is unmarked by one tap.
        main.navController.navigate(R.id.navigation_article_list);
        page = page(5);
        page.btnCheck.performClick();
        assertFalse(Model.getInstance().getChapterCards().get(5).isRead());
        assertEquals("[]", column("SELECT numbChapter FROM ReadChapterTable"));
    }

    /** Opens the selected verse's popup menu and returns its list. */
    ListView popupMenu(ArticleFragment page, int row) {
        AppRunner.click(page.rv.getLayoutManager().findViewByPosition(row).findViewById(R.id.btnMenu));
        // The menu is the latest popup window the shadow application recorded, and its content
        // view is the item list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView();
    }

    /**
     * One character per item, '1' for enabled. A verse without a bookmark gives "100" (only add);
     * a verse with one gives "011" (edit and remove).
     */
    static String enabled(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            sb.append(((MenuItemImpl) list.getAdapter().getItem(i)).isEnabled() ? '1' : '0');
        return sb.toString();
    }

    static void choose(ListView list, int i) {
        list.performItemClick(null, i, 0);
        AppRunner.idle();
    }

    @Test
    public void verseMenuAddsEditsAndRemovesBookmark() {
        ArticleFragment page = openReader(5);
        tapRow(page, 3);
        ListView menu = popupMenu(page, 3);
        assertEquals("100", enabled(menu));
        choose(menu, 0);
        assertTrue(AppRunner.current(main) instanceof BookmarkAddFragment);
        // Add opens the bookmark form with no current bookmark card.
        assertNull(Model.getInstance().getCurBookmarkCard());

        BookmarkCard card = new BookmarkCard(1, 5, 3, 0, 4, 1, 0, 0, "", 1, "", 0, 1);
        // A bookmark card is added to the model and saved. After that, reopening the reader at
        // verse 3 enables edit and remove.
        Model.getInstance().getBookmarkCards().add(card);
        DAO.getInstance().saveBookmarkTable();
        page = openReader(5);
        tapRow(page, 3);
        menu = popupMenu(page, 3);
        assertEquals("011", enabled(menu));
        choose(menu, 1);
        assertTrue(AppRunner.current(main) instanceof BookmarkAddFragment);
        // Edit opens the same form with this card as the current bookmark.
        assertSame(card, Model.getInstance().getCurBookmarkCard());

        page = openReader(5);
        tapRow(page, 3);
        choose(popupMenu(page, 3), 2);
        AlertDialog dialog = AppRunner.dialog();
        // Remove asks for confirmation, and the bookmark stays until the positive button is
        // pressed. The model list and BookmarkTable are then empty.
        assertEquals(1, Model.getInstance().getBookmarkCards().size());
        AppRunner.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(Model.getInstance().getBookmarkCards().isEmpty());
        assertEquals("[]", column("SELECT id FROM BookmarkTable"));
    }
}
