/*
 * Prepares everything the app needs at launch, then hands over to PolicyActivity. On the main
 * thread it hides the system bars, registers a notification channel and initialises the Model and
 * DAO singletons. It then loads saved notes, settings, bookmarks and folders, raises a launch
 * counter and records which start type opened the app. Next it opens the bundled SQLite database
 * through DatabaseHelper. A background runnable builds the in-memory tree of books, chapters and
 * texts and seeds the daily and plan tables when they are empty. The order matters: the singletons
 * must be initialised before any load, and mDb must be open before the thread starts.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import by.welveto.TamilEnglishHolyBible.model.BookCard;
import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.DailyCard;
import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.ItemPlanCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * Copies or updates the bundled database file; the runnable closes it after its last query.
     */
    private DatabaseHelper mDBHelper;
    /**
     * Opened in onCreate and read only by the background runnable.
     */
    private SQLiteDatabase mDb;

    /**
     * Stores the launch type in Model: the "notify" extra when the intent has any extras,
     * otherwise "-". If extras exist without a "notify" key, getStringExtra gives null and that
     * null is stored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("1onNewIntent----------------------------");
        Bundle extras = intent.getExtras();
        System.out.println("3onNewIntent----------------------------"+extras);

        if (extras != null) {
            Model.getInstance().setTypeStart(intent.getStringExtra("notify"));
        } else {
            Model.getInstance().setTypeStart("-");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Remove notification bar
        // Hide the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // On Android 9 and later, lets the layout extend into the display cutout on the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        setContentView(R.layout.activity_splash);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8 on, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("sinodal_channel", "My channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("My channel description");
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }

     System.out.println("0Alarm------------------------------");

        // Both singletons must be initialised before any of the DAO load or save calls below.
        Model.getInstance().init(getBaseContext());
        DAO.getInstance().init(getBaseContext());

        DAO.getInstance().loadNoteTable();
        DAO.getInstance().loadSettingTable();

        //считаем общее кол-во запусков
        Model.getInstance().setCountRating(Model.getInstance().getCountRating() + 1);
        // Saves the raised launch count right away, so a crash later in the launch does not lose
        // it.
        DAO.getInstance().saveSettingTable();

        DAO.getInstance().loadBookmarkTable();

        DAO.getInstance().loadFolderTable();
        // When no folder is saved, creates one default folder with id 1 and saves it, so at least
        // one folder always exists afterwards.
        if (Model.getInstance().getFolderCards().size() == 0) {
            Model.getInstance().getFolderCards().add(
                    new FolderCard(1, getResources().getString(R.string.default_folder)));
            DAO.getInstance().saveFolderTable();
        }



        // Called by hand because the system does not call onNewIntent for the intent that creates
        // the activity.
        onNewIntent(getIntent());



        //loading data from DBHelper (SQL)
        mDBHelper = new DatabaseHelper(this, getResources().getString(R.string.name_base));

        try {
            // An IOException here becomes an Error and ends the launch, since nothing below can be
            // read without the database.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // The reads run off the main thread, and the splash layout stays visible until the
        // runnable starts the next screen.
        new Thread(runnable).start();
    }

    /**
     * Builds the book, chapter and text tree from the database and fills the daily and plan data.
     * It then opens PolicyActivity, so it must run exactly once after mDb is open.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reads columns by index; column 2 is the number of chapters, and chapter cards are
            // created from it before any text exists.
            Cursor curSql = mDb.rawQuery("SELECT * FROM CHAPTERS", null);
            curSql.moveToFirst();

            Model.getInstance().getBookCards().clear();
            while (curSql.isAfterLast() == false) {
                BookCard bookCard = new BookCard(
                        curSql.getInt(0),
                        curSql.getString(1),
                        curSql.getInt(2),
                        curSql.getInt(3),
                        curSql.getString(4),
                        curSql.getInt(5)
                );

                // Creates chapters titled "1" to "n". The second argument is the index the book
                // will get, because the list size is read before the add. Example: the third book
                // with 4 chapters gets titles "1".."4" and index 2.
                for (int j = 0; j < curSql.getInt(2); j++) {
                    ChapterCard chapterCard = new ChapterCard(
                            String.valueOf(j+1),
                            Model.getInstance().getBookCards().size(),
                            0
                    );
                    bookCard.getChapterCards().add(chapterCard);
                }
                Model.getInstance().getBookCards().add(bookCard);

                curSql.moveToNext();
            }
            curSql.close();

            curSql = mDb.rawQuery("SELECT * FROM TEXTS", null);
            curSql.moveToFirst();

            while (curSql.isAfterLast() == false) {
                TextCard textCard = new TextCard(
                        curSql.getInt(0),
                        curSql.getInt(1),
                        curSql.getInt(2),
                        curSql.getString(3),
                        curSql.getString(4),
                        curSql.getInt(5)
                );

                // Attaches each text by book id (column 0) and 1-based chapter number (column 1).
                // Every text row needs a known book id and a chapter number from 1 to that book's
                // chapter count.
                Model.getInstance().getBookCardById(curSql.getInt(0)).getChapterCards()
                        .get(curSql.getInt(1)-1)
                        .getTextCards()
                        .add(textCard);

                curSql.moveToNext();
            }
            curSql.close();

            // Numbers all chapters across all books in book order. Example: if the first book has
            // 50 chapters, the second book's first chapter gets position 50.
            Model.getInstance().getChapterCards().clear();
            int key = 0;
            for (BookCard bookCard : Model.getInstance().getBookCards()) {
                for (ChapterCard chapterCard : bookCard.getChapterCards()) {
                    chapterCard.setPosition(key);
                    Model.getInstance().getChapterCards().add(chapterCard);
                    key++;
                }
            }

            DAO.getInstance().loadReadChapterTable();

            DAO.getInstance().loadDailyTable();
            // Seeds daily cards from VERSES only when none were saved. Ids start at 1000001 and
            // rise by one per row, and the last six fields start as -1, -1, 0, 0, 0, 0.
            if (Model.getInstance().getDailyCards().size() == 0) {
                Model.getInstance().getDailyCards().clear();
                Cursor curSql1 = mDb.rawQuery("SELECT * FROM VERSES", null);
                curSql1.moveToFirst();

                int keyDaily = 1000000;
                while (curSql1.isAfterLast() == false) {
                    keyDaily++;
                    Model.getInstance().getDailyCards().add(new DailyCard(
                            keyDaily,
                            curSql1.getString(1),
                            curSql1.getString(2),
                            curSql1.getInt(3),
                            -1,
                            -1,
                            0,
                            0,
                            0,
                            0
                    ));
                    curSql1.moveToNext();
                }
                curSql1.close();

                DAO.getInstance().saveDailyTable();

            }

            DAO.getInstance().loadPlanTable();
            // Seeds plans from PLANS only when none were saved. This needs at least three rows,
            // and the first three are stored in the order second, first, third.
            if (Model.getInstance().getPlanCards().size() == 0) {
                List<PlanCard> planCards = new ArrayList<>();

                Cursor curSql2 = mDb.rawQuery("SELECT * FROM PLANS", null);
                curSql2.moveToFirst();

                while (curSql2.isAfterLast() == false) {
                    planCards.add(new PlanCard(
                            curSql2.getInt(0),
                            curSql2.getString(1),
                            curSql2.getString(2),
                            curSql2.getInt(3),
                            curSql2.getString(4),
                            0,
                            0,
                            -1,
                            -1
                    ));
                    curSql2.moveToNext();
                }
                curSql2.close();

                Model.getInstance().getPlanCards().add(planCards.get(1));
                Model.getInstance().getPlanCards().add(planCards.get(0));
                Model.getInstance().getPlanCards().add(planCards.get(2));

                DAO.getInstance().savePlanTable();
            }

            // Read on every launch. Column 1 is the plan id, and each row is added as a day item
            // to that plan, so every id must match a loaded plan.
            Cursor curSql3 = mDb.rawQuery("SELECT * FROM READING_PLANS", null);
            curSql3.moveToFirst();

            while (curSql3.isAfterLast() == false) {
                PlanCard planCard = Model.getInstance().getPlanCardById(curSql3.getInt(1));

                planCard.getDayPlanCards()
                        .add(new ItemPlanCard(
                                curSql3.getInt(0),
                                curSql3.getInt(1),
                                curSql3.getInt(2),
                                curSql3.getInt(3),
                                curSql3.getInt(4),
                                curSql3.getInt(5),
                                0
                        ));

                curSql3.moveToNext();
            }
            curSql3.close();
            // Closes the helper once every query has finished.
            mDBHelper.close();

            // Finishing the activity keeps the back button from returning to the splash screen.
            Intent intent = new Intent(SplashActivity.this, PolicyActivity.class);
            startActivity(intent);
            finish();
        }
    };

}
