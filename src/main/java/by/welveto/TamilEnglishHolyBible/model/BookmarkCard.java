/*
 * Plain data holder for one bookmark: the global chapter position and verse number it marks, the
 * marked range and its bold/italic/underline flags (0/1), a colour ("" or "#RRGGBB"), its folder,
 * a comment, the time it was saved and the bookmark flag (0/1).
 */
package by.welveto.TamilEnglishHolyBible.model;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Id, chapter, verse and date are fixed after construction. Style, range, colour, folder, comment
 * and flag have setters, so an edit changes the card in place.
 */
public class BookmarkCard {
    private int id;
    /**
     * In the tests, 0 is Genesis 1 and 1 is Genesis 2.
     */
    private int numbChapter;
    /**
     * The verse number as shown, e.g. 3; in the tests the reader selects row 2 for it.
     */
    private int numbText;
    /**
     * Start and finish are character offsets into the verse text, e.g. 4 and 10 from a selection
     * of 4 to 10 in the tests.
     */
    private int start;
    private int finish;
    private int bold;
    private int italic;
    private int under;
    private String color;
    /**
     * Id of the folder that holds the bookmark; in the tests 1 is the first folder.
     */
    private int idFolder;
    private String comment;
    /**
     * Milliseconds since the epoch, as Date(long) reads them in getStrDate.
     */
    private long date;
    private int bookmark;

    public BookmarkCard(int id, int numbChapter, int numbText, int start, int finish, int bold, int italic, int under,
                        String color, int idFolder, String comment, long date, int bookmark) {
        this.id = id;
        this.numbChapter = numbChapter;
        this.numbText = numbText;
        this.start = start;
        this.finish = finish;
        this.bold = bold;
        this.italic = italic;
        this.under = under;
        this.color = color;
        this.idFolder = idFolder;
        this.comment = comment;
        this.date = date;
        this.bookmark = bookmark;
    }

    public int getId() { return this.id; }

    public int getNumbChapter() { return this.numbChapter; }

    public int getNumbText() { return this.numbText; }

    public int getStart() { return this.start; }
    public void setStart(int start) { this.start = start; }

    public int getFinish() { return this.finish; }
    public void setFinish(int finish) { this.finish = finish; }

    public int getBold() { return this.bold; }
    public void setBold(int bold) { this.bold = bold; }

    public int getItalic() { return this.italic; }
    public void setItalic(int italic) { this.italic = italic; }

    public int getUnder() { return this.under; }
    public void setUnder(int under) { this.under = under; }

    public String getColor() { return this.color; }
    public void setColor(String color) { this.color = color; }

    public int getIdFolder() { return this.idFolder; }
    public void setIdFolder(int idFolder) { this.idFolder = idFolder; }

    public String getComment() { return this.comment; }
    public void setComment(String comment) { this.comment = comment; }

    public long getDate() { return this.date; }

    /**
     * The saved time as a date, e.g. "05.03.2024 14:07".
     */
    public String getStrDate() {
        // Formats in the default time zone, so a date of 0 prints as 01.01.1970 00:00 under UTC.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(this.date));
    }

    public int getBookmark() { return this.bookmark; }
    /**
     * 0 or 1; in the tests the bookmark filter keeps cards with 1.
     */
    public void setBookmark(int bookmark) { this.bookmark = bookmark; }
}
