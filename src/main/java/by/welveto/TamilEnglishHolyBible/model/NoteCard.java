/*
 * Plain data holder for one note: its time, title and text.
 */
package by.welveto.TamilEnglishHolyBible.model;

public class NoteCard {
    private long time;
    private String title;
    private String text;

    public NoteCard(long time, String title, String text) {
        this.time = time;
        this.title = title;
        this.text = text;
    }

    public long getTime() { return this.time; }

    public String getTitle() { return this.title; }

    public String getText() { return this.text; }
}
