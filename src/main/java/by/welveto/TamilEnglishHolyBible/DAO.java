/*
 * Persists the app's in-memory Model singleton to SQLite and restores it, with one table per kind
 * of card plus a one-row settings table. After init opens a writable database, each save method
 * empties its table and reinserts every card Model currently holds. Each load method queries all
 * rows and rebuilds the matching Model data, reading cursor columns by position. Loading has an
 * order: chapters must be in Model before texts and read marks are attached to them by list index,
 * and plans must be in Model before their reading items are attached by plan id. Every load method
 * returns false in all cases and reports failures only by printing the stack trace.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import by.welveto.TamilEnglishHolyBible.model.BookCard;
import by.welveto.TamilEnglishHolyBible.model.BookmarkCard;
import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.DailyCard;
import by.welveto.TamilEnglishHolyBible.model.FolderCard;
import by.welveto.TamilEnglishHolyBible.model.ItemPlanCard;
import by.welveto.TamilEnglishHolyBible.model.Model;
import by.welveto.TamilEnglishHolyBible.model.NoteCard;
import by.welveto.TamilEnglishHolyBible.model.PlanCard;
import by.welveto.TamilEnglishHolyBible.model.TextCard;

public class DAO {

	/**
	 * These are shared through static fields: init sets them and every save and load method uses
	 * db, so init must run before any of those methods.
	 */
	static DbOpenHelper dbOpenHelper;
	static SQLiteDatabase db;
	/**
	 * Holds the single DAO instance. getInstance creates it lazily on its first call.
	 */
	private static DAO dao;

	private DAO() {}

	/**
	 * Because the method is synchronized, concurrent first calls still create only one DAO.
	 */
	public static  synchronized DAO getInstance() {
		if (dao == null) {
			dao = new DAO();
		}
		return dao;
	}

	/**
	 * Opens or creates the database through DbOpenHelper and keeps a writable handle. Any
	 * exception is printed and caught here, so db keeps its previous value, which is null on the
	 * first call.
	 */
	void init(Context context) {
		try {
			dbOpenHelper = new DbOpenHelper(context);
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Does a full rewrite: all rows are deleted before the current notes are inserted, so the
	 * table mirrors Model's list. An empty list leaves the table empty.
	 */
	public void saveNoteTable() {

		db.delete("NoteTable", null, null);

		// One ContentValues is reused for every row. This works because each pass puts the same
		// keys, which overwrites the previous card's values before the insert.
		ContentValues cv = new ContentValues();
		for (NoteCard p : Model.getInstance().getNoteCards()) {
			// The time is stored as a decimal string, and loadNoteTable reads it back with
			// getLong.
			cv.put("time", String.valueOf(p.getTime()));
			cv.put("title", p.getTitle());
			cv.put("text", p.getText());
			db.insert("NoteTable", null, cv);
		}
	}

	/**
	 * Clears the note list first so that repeated loads do not duplicate cards. Index 0 is
	 * skipped, and indexes 1 to 3 are taken as time, title and text, so the table's column order
	 * must keep those positions.
	 */
	public boolean loadNoteTable(){
		Model.getInstance().getNoteCards().clear();
		try{
			Cursor c = db.query("NoteTable", null, null, null, null, null, null);
			// On an empty table moveToFirst returns false, so the loop never runs and the list
			// stays empty.
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getNoteCards()
							.add( new NoteCard(
									c.getLong(1),
									c.getString(2),
									c.getString(3)
							));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}




	/**
	 * Uses the same delete-then-insert rewrite as notes, with nine fields per plan.
	 */
	public void savePlanTable() {

		db.delete("PlanTable", null, null);

		ContentValues cv = new ContentValues();
		for (PlanCard p : Model.getInstance().getPlanCards()) {
			cv.put("id", String.valueOf(p.getId()));
			cv.put("title", p.getTitle());
			cv.put("desc1", p.getDesc());
			cv.put("orderVal", String.valueOf(p.getOrderVal()));
			cv.put("modeId", p.getModeId());
			cv.put("curMode", String.valueOf(p.getCurMode()));
			cv.put("timestart", String.valueOf(p.getTimeStart()));
			cv.put("alarmHour", String.valueOf(p.getAlarmHour()));
			cv.put("alarmMinute", String.valueOf(p.getAlarmMinute()));
			db.insert("PlanTable", null, cv);
		}
	}

	/**
	 * Reads indexes 1 to 9 in the order savePlanTable writes them: id, title, desc1, orderVal,
	 * modeId, curMode, timestart, alarmHour and alarmMinute. Only timestart is read as a long.
	 */
	public boolean loadPlanTable(){
		Model.getInstance().getPlanCards().clear();
		try{
			Cursor c = db.query("PlanTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getPlanCards()
							.add( new PlanCard(
									c.getInt(1),
									c.getString(2),
									c.getString(3),
									c.getInt(4),
									c.getString(5),
									c.getInt(6),
									c.getLong(7),
									c.getInt(8),
									c.getInt(9)
							));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}

	/**
	 * Nothing is cleared here. Each row is appended to the day list of the plan whose id is in
	 * column 2, so loadPlanTable must run first. Calling this twice without reloading the plans
	 * adds every item again.
	 */
	public boolean loadReadingPlanTable(){
		try{
			Cursor c = db.query("ReadingPlanTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
                Model.getInstance().getPlanCardById( c.getInt(2))
                        .getDayPlanCards()
                        .add( new ItemPlanCard(
                                c.getInt(1),
                                c.getInt(2),
                                c.getInt(3),
                                c.getInt(4),
                                c.getInt(5),
                                c.getInt(6),
                                c.getInt(7)
                        ));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}



	/**
	 * Writes exactly one row: the table is emptied and a single ContentValues holding the current
	 * settings is inserted.
	 */
	public void saveSettingTable() {

		db.delete("SettingTable", null, null);

		ContentValues cv = new ContentValues();

			cv.put("curFontSize", String.valueOf(Model.getInstance().getCurFontSize()));
			cv.put("curSpace", String.valueOf(Model.getInstance().getCurSpace()));
			cv.put("curFontColor1", Model.getInstance().getCurFontColor1());
			cv.put("curBackColor1", Model.getInstance().getCurBackColor1());
			cv.put("curFontColor2", Model.getInstance().getCurFontColor2());
			cv.put("curBackColor2", Model.getInstance().getCurBackColor2());
			cv.put("curSpeed", String.valueOf(Model.getInstance().getCurSpeed()));
			cv.put("curPitch", String.valueOf(Model.getInstance().getCurPitch()));
			cv.put("curNumbVoice", String.valueOf(Model.getInstance().getCurNumbVoice()));
			cv.put("curRegim", String.valueOf(Model.getInstance().getCurRegim()));
			// The selected chapter number is stored under curChapterPosition and restored from
			// index 11 through setSelChapterNum.
			cv.put("curChapterPosition", String.valueOf(Model.getInstance().getSelChapterNum()));
			cv.put("readPolicy", String.valueOf(Model.getInstance().getReadPolicy()));
			cv.put("countRating", String.valueOf(Model.getInstance().getCountRating()));
			cv.put("payment", String.valueOf(Model.getInstance().getPayment()));



		db.insert("SettingTable", null, cv);
	}

	/**
	 * Copies the settings row back into Model by indexes 1 to 13, in the order saveSettingTable
	 * writes them. If several rows existed, each would overwrite the last. On an empty table Model
	 * keeps the values it already had.
	 */
	public boolean loadSettingTable(){
		Model.getInstance().getPlanCards().clear();
		try{
			Cursor c = db.query("SettingTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					System.out.println("9getCurRegim---------------");
					Model.getInstance().setCurFontSize(c.getInt(1));
					Model.getInstance().setCurSpace(c.getInt(2));
					Model.getInstance().setCurFontColor1(c.getString(3));
					Model.getInstance().setCurBackColor1(c.getString(4));
					Model.getInstance().setCurFontColor2(c.getString(5));
					Model.getInstance().setCurBackColor2(c.getString(6));
					Model.getInstance().setCurSpeed(c.getInt(7));
					Model.getInstance().setCurPitch(c.getInt(8));
					Model.getInstance().setCurNumbVoice(c.getInt(9));
					Model.getInstance().setCurRegim(c.getInt(10));
					Model.getInstance().setSelChapterNum(c.getInt(11));
					Model.getInstance().setReadPolicy(c.getInt(12));
					Model.getInstance().setCountRating(c.getInt(13));


				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			System.out.println("10getCurRegim---------------");
			e.printStackTrace();
		}

		System.out.println("7getCurRegim---------------" + Model.getInstance().getCurRegim());
		System.out.println("8getCurRegim---------------" + Model.getInstance().getCurFontColor());
		return false;
	}

	/**
	 * Does a full rewrite of the folder table, storing the id and title of each folder.
	 */
	public void saveFolderTable() {

		db.delete("FolderTable", null, null);

		ContentValues cv = new ContentValues();
		for (FolderCard p : Model.getInstance().getFolderCards()) {
			cv.put("id", String.valueOf(p.getId()));
			cv.put("title", p.getTitle());

			db.insert("FolderTable", null, cv);
		}
	}

	/**
	 * Index 1 is the folder id and index 2 is its title.
	 */
	public boolean loadFolderTable(){
		Model.getInstance().getFolderCards().clear();
		try{
			Cursor c = db.query("FolderTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getFolderCards()
							.add( new FolderCard(
									c.getInt(1),
									c.getString(2)
							));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}


	/**
	 * Does a full rewrite with thirteen fields per bookmark. The date goes in as a string and
	 * comes back through getLong.
	 */
	public void saveBookmarkTable() {

		db.delete("BookmarkTable", null, null);

		ContentValues cv = new ContentValues();
		for (BookmarkCard p : Model.getInstance().getBookmarkCards()) {
			cv.put("id", String.valueOf(p.getId()));

			cv.put("numbChapter", String.valueOf(p.getNumbChapter()));
			cv.put("numbText", String.valueOf(p.getNumbText()));
			cv.put("start", String.valueOf(p.getStart()));
			cv.put("finish", String.valueOf(p.getFinish()));
			cv.put("bold", String.valueOf(p.getBold()));
			cv.put("italic", String.valueOf(p.getItalic()));
			cv.put("under", String.valueOf(p.getUnder()));
			cv.put("color", p.getColor());
			cv.put("idFolder", String.valueOf(p.getIdFolder()));
			cv.put("comment", p.getComment());
			cv.put("date", String.valueOf(p.getDate()));
			cv.put("bookmark", String.valueOf(p.getBookmark()));
			db.insert("BookmarkTable", null, cv);
		}
	}

	/**
	 * Indexes 1 to 13 follow the order saveBookmarkTable uses. Indexes 9 and 11, color and
	 * comment, are read as strings, and index 12, date, is read as a long.
	 */
	public boolean loadBookmarkTable(){
		Model.getInstance().getBookmarkCards().clear();
		try{
			Cursor c = db.query("BookmarkTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getBookmarkCards()
							.add( new BookmarkCard(
									c.getInt(1),
									c.getInt(2),
									c.getInt(3),
									c.getInt(4),
									c.getInt(5),
									c.getInt(6),
									c.getInt(7),
									c.getInt(8),
									c.getString(9),
									c.getInt(10),
									c.getString(11),
									c.getLong(12),
									c.getInt(13)
							));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}


	/**
	 * Does a full rewrite of the book table. The order value is written under the column name
	 * order1.
	 */
	public void saveBookTable() {

		db.delete("BookTable", null, null);

		ContentValues cv = new ContentValues();
		for (BookCard p : Model.getInstance().getBookCards()) {
			cv.put("id", String.valueOf(p.getId()));
			cv.put("title", p.getTitle());
			cv.put("num", String.valueOf(p.getNum()));
			cv.put("made", String.valueOf(p.getMade()));
			cv.put("short_title", p.getShortTitle());
			cv.put("order1", String.valueOf(p.getOrder()));

			db.insert("BookTable", null, cv);
		}
	}

	/**
	 * Indexes 1 to 6 map to id, title, num, made, short_title and order1.
	 */
	public boolean loadBookTable(){
		Model.getInstance().getBookCards().clear();
		try{
			Cursor c = db.query("BookTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getBookCards()
							.add( new BookCard(
									c.getInt(1),
									c.getString(2),
									c.getInt(3),
									c.getInt(4),
									c.getString(5),
									c.getInt(6)
							));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}

	/**
	 * No chapter id is stored. The title, book number and position are all that identify a chapter
	 * on reload.
	 */
	public void saveChapterTable() {

		db.delete("ChapterTable", null, null);

		ContentValues cv = new ContentValues();
		for (ChapterCard p : Model.getInstance().getChapterCards()) {
			cv.put("title", p.getTitle());
			cv.put("numbBook", String.valueOf(p.getNumbBook()));
			cv.put("position", String.valueOf(p.getPosition()));

			db.insert("ChapterTable", null, cv);
		}
	}

	/**
	 * Rebuilds the chapter list in cursor order. loadTextTable and loadReadChapterTable index this
	 * list directly, so it must be loaded before them.
	 */
	public boolean loadChapterTable(){
		Model.getInstance().getChapterCards().clear();
		try{
			Cursor c = db.query("ChapterTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getChapterCards()
							.add( new ChapterCard(
									c.getString(1),
									c.getInt(2),
									c.getInt(3)
							));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}


	/**
	 * Texts live inside each chapter's card, so the nested loop flattens every chapter's text list
	 * into one table. Each row carries idBook and numChapter so it can be reattached on load.
	 */
	public void saveTextTable() {

		db.delete("TextTable", null, null);

		ContentValues cv = new ContentValues();
		for (ChapterCard pp : Model.getInstance().getChapterCards()) {
			for (TextCard p : pp.getTextCards()) {
				cv.put("idBook", String.valueOf(p.getIdBook()));
				cv.put("numChapter", String.valueOf(p.getNumChapter()));
				cv.put("position", String.valueOf(p.getPosition()));
				cv.put("text", p.getText());
				cv.put("rank", p.getRank());
				cv.put("head", String.valueOf(p.getHead()));

				db.insert("TextTable", null, cv);

			}
		}
	}

	/**
	 * Appends texts to chapters already in Model and clears nothing, so it belongs after
	 * loadChapterTable. The column 2 value is a list index: a chapter number of 3 adds the text to
	 * the fourth ChapterCard. An index outside the list throws, and the catch then skips all
	 * remaining rows.
	 */
	public boolean loadTextTable(){
		try{
			Cursor c = db.query("TextTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					// column 2 holds the chapter index the text belongs to
					Model.getInstance().getChapterCards().get(c.getInt(2))
							.getTextCards()
							.add( new TextCard(
									c.getInt(1),
									c.getInt(2),
									c.getInt(3),
									c.getString(4),
									c.getString(5),
									c.getInt(6)
							));


				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}


	/**
	 * Does a full rewrite with ten fields per daily card. The date is stored as a string and read
	 * back as a long.
	 */
	public void saveDailyTable() {

		db.delete("DailyTable", null, null);

		ContentValues cv = new ContentValues();
		for (DailyCard p : Model.getInstance().getDailyCards()) {
			cv.put("id", String.valueOf(p.getId()));
			cv.put("title", p.getTitle());
			cv.put("chapterIds", p.getChapterIds());
			cv.put("orderVal", String.valueOf(p.getOrderVal()));
			cv.put("hour", String.valueOf(p.getHour()));
			cv.put("minute", String.valueOf(p.getMinute()));
			cv.put("idBook", String.valueOf(p.getIdBook()));
			cv.put("numbChapter", String.valueOf(p.getNumbChapter()));
			cv.put("numbText", String.valueOf(p.getNumbText()));
			cv.put("date", String.valueOf(p.getDate()));

			db.insert("DailyTable", null, cv);
		}
	}

	/**
	 * Indexes 1 to 10 follow saveDailyTable's order. Indexes 2 and 3, title and chapterIds, are
	 * strings, and index 10, date, is a long.
	 */
	public boolean loadDailyTable(){
		Model.getInstance().getDailyCards().clear();
		try{
			Cursor c = db.query("DailyTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getDailyCards()
							.add( new DailyCard(
									c.getInt(1),
									c.getString(2),
									c.getString(3),
									c.getInt(4),
									c.getInt(5),
									c.getInt(6),
									c.getInt(7),
									c.getInt(8),
									c.getInt(9),
									c.getLong(10)
							));

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}


	/**
	 * Stores only chapters flagged as read, one row each holding the chapter's position. An empty
	 * table therefore means no chapter is marked read.
	 */
	public void saveReadChapterTable() {

		db.delete("ReadChapterTable", null, null);

		ContentValues cv = new ContentValues();
		for (ChapterCard p : Model.getInstance().getChapterCards()) {

			if(p.isRead()) {

				cv.put("numbChapter", String.valueOf(p.getPosition()));

				db.insert("ReadChapterTable", null, cv);
			}
		}
	}

	/**
	 * Uses each stored position as an index into the chapter list, so a chapter's position must
	 * equal its list index: a row holding 5 calls setRead on get(5). Flags are only set here and
	 * never cleared, so chapters already marked read stay read.
	 */
	public boolean loadReadChapterTable(){
		try{
			Cursor c = db.query("ReadChapterTable", null, null, null, null, null, null);
			if (c.moveToFirst()) {
				do {
					Model.getInstance().getChapterCards().get(c.getInt(1))
							.setRead(true);

				} while (c.moveToNext());
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}


		return false;
	}

}
