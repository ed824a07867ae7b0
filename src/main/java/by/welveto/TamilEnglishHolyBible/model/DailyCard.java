/*
 * Holds one daily verse pick: a title, a comma-separated list of candidate book ids, an hour and
 * minute, and the chosen book id, chapter index, chapter position, verse index and time of the
 * pick. The constructor restores a stored pick and looks up the chapter's position through the
 * Model singleton, so the books must already be loaded there for it to be found. pickRandom
 * replaces the pick with a random book from the list, a random chapter and a random non-heading
 * entry, and stamps the current time. isNewDay compares that time with another one to tell whether
 * a different calendar day has begun.
 */
package by.welveto.TamilEnglishHolyBible.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class DailyCard {
    private  int id;
    private String title="";
    /**
     * Comma-separated integer book ids such as "1,5,9"; pickRandom parses them with
     * Integer.parseInt, which does not trim, so "1, 5" throws NumberFormatException.
     */
    private String chapterIds="";
    private int orderVal=0;
    private ArrayList<Integer> arrChapterIds = new ArrayList<Integer>();
    private long date=0;
    private int idBook=0;
    private int numbChapter=0;
    private int positionChapter=0;
    private int numbText=0;
    /**
     * hour and minute stay -1 until set.
     */
    private int hour=-1;
    private int minute=-1;

    public DailyCard(int id,String title, String chapterIds, int orderVal, int hour, int minute, int idBook, int numbChapter, int numbText, long date) {
        this.setId(id);
        this.setTitle(title);
        this.setChapterIds(chapterIds);
        this.setOrderVal(orderVal);
        this.setHour(hour);
        this.setMinute(minute);
        this.setIdBook(idBook);
        this.setNumbChapter(numbChapter);
        // An unknown book id makes getBookCardById return null, and an out-of-range chapter index
        // throws IndexOutOfBoundsException; both are caught here, leaving positionChapter at 0.
        try {
            ChapterCard chapterCard = Model.getInstance().getBookCardById(idBook).getChapterCards().get(numbChapter);
            this.setPositionChapter(chapterCard.getPosition());
        } catch (Exception ex) {
        }
        this.setNumbText(numbText);
        this.setDate(date);
        this.arrChapterIds.clear();
    }
    public long getDate() {
        return this.date;
    }
    public void setDate(long t){
        this.date=t;
    }

    public int getIdBook() {
        return this.idBook;
    }
    public void setIdBook(int t){
        this.idBook=t;
    }

    public int getNumbChapter() {
        return this.numbChapter;
    }
    public void setNumbChapter(int m){
        this.numbChapter=m;
    }

    public int getNumbText() {
        return this.numbText;
    }
    public void setNumbText(int m){
        this.numbText=m;
    }

    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title){
        this.title = title;
    }

    public String getChapterIds() { return this.chapterIds;}
    public void setChapterIds(String chapterIds){this.chapterIds = chapterIds;}

    public int getOrderVal() { return this.orderVal;}
    public void setOrderVal(int order){this.orderVal=order;}

    public void pickRandom() {
        String[] strArr = this.chapterIds.split(",");
        // Emptied first, so only the ids now in chapterIds can be drawn.
        this.arrChapterIds.clear();
        for (int i=0;i<strArr.length;i++) {
            this.arrChapterIds.add(Integer.parseInt(strArr[i]));
        }
        // nextInt(size) yields 0 to size-1, so with three ids each is chosen with a chance of one
        // third.
        this.idBook = this.arrChapterIds.get(new Random().nextInt(this.arrChapterIds.size()));
        BookCard b = Model.getInstance().getBookCardById(this.idBook);
        // b is null if the drawn id has no book in Model, and nextInt throws
        // IllegalArgumentException if the book has no chapters.
        this.numbChapter = new Random().nextInt(b.getChapterCards().size());
        ChapterCard chapterCard = b.getChapterCards().get(this.numbChapter);
        this.setPositionChapter(chapterCard.getPosition());

        // Pick a random verse, skipping heading entries.
        this.numbText = new Random().nextInt(b.getChapterCards().get(this.numbChapter).getTextCards().size());
        // Draws are made with replacement until an entry whose getHead is not 1 comes up; in a
        // chapter of 10 entries with one heading, each draw succeeds with a chance of 9/10.
        while (b.getChapterCards().get(this.numbChapter).getTextCards().get(this.numbText).getHead()==1) {
            this.numbText = new Random().nextInt(b.getChapterCards().get(this.numbChapter).getTextCards().size());
        }
        // isNewDay later compares against this timestamp.
        this.setDate(System.currentTimeMillis());
    }

    public int getPositionChapter() {
        return this.positionChapter;
    }
    public void setPositionChapter(int m){
        this.positionChapter=m;
    }

    public int getHour() {
        return this.hour;
    }
    public void setHour(int m){
        this.hour=m;
    }
    public int getMinute() {
        return this.minute;
    }
    public void setMinute(int m){
        this.minute=m;
    }

    /**
     * Both times are read as calendars in the device's default time zone and their YEAR and
     * DAY_OF_YEAR are compared, so 23:59 and 00:01 the next morning give true, while any two times
     * on the same day give false.
     */
    public boolean isNewDay(long timeMillis) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(this.getDate());
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeMillis);
        return cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) || cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
