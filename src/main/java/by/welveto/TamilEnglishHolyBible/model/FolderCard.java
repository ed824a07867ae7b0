/*
 * Plain data holder for one bookmark folder: its id and title.
 */
package by.welveto.TamilEnglishHolyBible.model;

public class FolderCard {
    private int id;
    private String title;

    public FolderCard(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() { return this.id; }

    public String getTitle() { return this.title; }
    public void setTitle(String title) { this.title = title; }
}
