/*
 * Defines the name, version and table schema of the app's local SQLite database. SQLiteOpenHelper
 * calls onCreate when the database file does not yet exist, and it creates all eleven tables in
 * one pass. Table name constants are public so other code can refer to the same names used in the
 * create statements. onUpgrade has no body, so raising DB_VERSION leaves existing tables as they
 * are.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file; a higher value
     * makes it call onUpgrade.
     */
    private static final int DB_VERSION = 1;
    /**
     * The database file name inside the app's database directory.
     */
    public static final String DB_NAME = "in_base_bible";
    public static final String NoteTable = "NoteTable";
    public static final String PlanTable = "PlanTable";
    public static final String ReadingPlanTable = "ReadingPlanTable";
    public static final String SettingTable = "SettingTable";
    public static final String FolderTable = "FolderTable";
    public static final String BookmarkTable = "BookmarkTable";
    public static final String BookTable = "BookTable";
    public static final String ChapterTable = "ChapterTable";
    public static final String TextTable = "TextTable";
    public static final String DailyTable = "DailyTable";
    public static final String ReadChapterTable = "ReadChapterTable";

    /**
     * A null cursor factory means default cursors; the file is not opened or created until a
     * readable or writable database is first requested.
     */
    public DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    /**
     * Every table has an autoincrement _id; six of them (Plan, ReadingPlan, Folder, Bookmark,
     * Book, Daily) also keep a separate id column of their own.
     */
    private static final String CREATE_NoteTable = "create table " + NoteTable + " ( _id integer primary key autoincrement, time INTEGER, title TEXT, text TEXT)";
    private static final String CREATE_PlanTable = "create table " + PlanTable + " ( _id integer primary key autoincrement, id INTEGER, title TEXT, desc1 TEXT," +
            "orderVal INTEGER, modeId TEXT, curMode INTEGER,timestart REAL, alarmHour INTEGER, alarmMinute INTEGER)";
    private static final String CREATE_ReadingPlanTable = "create table " + ReadingPlanTable + " ( _id integer primary key autoincrement, id INTEGER, planId INTEGER, modeId INTEGER," +
            "day INTEGER, chapterOrder INTEGER, chapterNum INTEGER,read INTEGER)";
    private static final String CREATE_SettingTable = "create table " + SettingTable + " ( _id integer primary key autoincrement, curFontSize INTEGER, curSpace INTEGER, " +
            "curFontColor1 TEXT, curBackColor1 TEXT, curFontColor2 TEXT, curBackColor2 TEXT, curSpeed INTEGER, curPitch INTEGER, curNumbVoice INTEGER, curRegim INTEGER,curChapterPosition INTEGER,readPolicy INTEGER,countRating INTEGER,payment INTEGER)";
    private static final String CREATE_FolderTable = "create table " + FolderTable + " ( _id integer primary key autoincrement, id INTEGER, title TEXT)";
    /**
     * start and finish are character offsets into a verse's text, and bold, italic and under hold
     * 1 when that style is applied, as FolderAdapter reads them.
     */
    private static final String CREATE_BookmarkTable = "create table " + BookmarkTable + " ( _id integer primary key autoincrement, id INTEGER, numbChapter INTEGER, numbText INTEGER, start INTEGER, finish INTEGER, bold INTEGER, italic INTEGER, under INTEGER, color TEXT, idFolder INTEGER, comment TEXT, date INTEGER, bookmark INTEGER)";
    private static final String CREATE_BookTable = "create table " + BookTable + " ( _id integer primary key autoincrement, id INTEGER, title TEXT, num INTEGER, made INTEGER, short_title TEXT, order1 INTEGER)";
    private static final String CREATE_ChapterTable = "create table " + ChapterTable + " ( _id integer primary key autoincrement, title TEXT, numbBook INTEGER, position INTEGER)";
    private static final String CREATE_TextTable = "create table " + TextTable + " ( _id integer primary key autoincrement, idBook INTEGER, numChapter INTEGER, position INTEGER, text TEXT, rank TEXT, head INTEGER)";

    /**
     * hour, idBook, numbChapter and numbText back the DailyCard fields DailyListFragment uses; an
     * hour of -1 shows the notification as disabled there.
     */
    private static final String CREATE_DailyTable = "create table " + DailyTable + " ( _id integer primary key autoincrement, id INTEGER,title TEXT, " +
            "chapterIds TEXT, orderVal INTEGER, hour INTEGER, minute INTEGER, idBook INTEGER,numbChapter INTEGER, numbText INTEGER, date INTEGER)";
    private static final String CREATE_ReadChapterTable = "create table " + ReadChapterTable + " ( _id integer primary key autoincrement, numbChapter INTEGER)";


    /**
     * Called once, when the database file is first created; SQLiteOpenHelper runs it inside a
     * transaction, so a failing statement leaves no partial set of tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NoteTable);
        db.execSQL(CREATE_PlanTable);
        db.execSQL(CREATE_ReadingPlanTable);
        db.execSQL(CREATE_SettingTable);
        db.execSQL(CREATE_FolderTable);
        db.execSQL(CREATE_BookmarkTable);
        db.execSQL(CREATE_BookTable);
        db.execSQL(CREATE_ChapterTable);
        db.execSQL(CREATE_TextTable);
        db.execSQL(CREATE_DailyTable);
        db.execSQL(CREATE_ReadChapterTable);
    }

    /**
     * Called when DB_VERSION is higher than the stored version; with no body, existing tables and
     * data stay unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
