/*
 * Plain data holder for one row of a chapter: a verse (head 0, position is its verse number) or a
 * heading (head 1).
 */
package by.welveto.TamilEnglishHolyBible.model;

public class TextCard {
    private int idBook;
    private int numChapter;
    private int position;
    private String text;
    private String rank;
    private int head;

    public TextCard(int idBook, int numChapter, int position, String text, String rank, int head) {
        this.idBook = idBook;
        this.numChapter = numChapter;
        this.position = position;
        this.text = text;
        this.rank = rank;
        this.head = head;
    }

    public int getIdBook() { return this.idBook; }

    public int getNumChapter() { return this.numChapter; }

    public int getPosition() { return this.position; }

    public String getText() { return this.text; }

    public String getRank() { return this.rank; }

    public int getHead() { return this.head; }
}
