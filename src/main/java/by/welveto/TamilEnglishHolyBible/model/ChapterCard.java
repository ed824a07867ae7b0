/*
 * Plain data holder for one chapter: its title, owning book id, position, read flag and the list
 * of its text entries.
 */
package by.welveto.TamilEnglishHolyBible.model;

import java.util.ArrayList;

public class ChapterCard {
    /**
     * Model.getChapterCardByNumb parses this as an integer and subtracts one to get the chapter
     * index, so title "3" matches index 2; a non-numeric title throws NumberFormatException there.
     */
    private String title;
    private ArrayList<TextCard> textCards = new ArrayList<TextCard>();
    private int numbTextCard=0;
    /**
     * Model.getChapterCardByNumb compares this against the requested book id.
     */
    private int numbBook=0;
    private int position=0;
    private boolean read=false;

    public ChapterCard(String title, int numbBook, int position) {
        this.title = title;
        this.numbBook=numbBook;
        this.position = position;
    }

    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title){ this.title = title; }

    /**
     * Returns the live list; DailyCard.pickRandom draws random entries from it and checks getHead
     * on each.
     */
    public ArrayList<TextCard> getTextCards() { return this.textCards;}
    public void setTextCards(ArrayList<TextCard> textCards){
        this.textCards = textCards;
    }
    public int getNumbTextCard() { return this.numbTextCard;}
    public void setNumbTextCard(int numbTextCard){
        this.numbTextCard = numbTextCard;
    }
    public int getNumbBook() { return this.numbBook;}
    public void setNumbBook(int numbBook){
        this.numbBook = numbBook;
    }
    public int getPosition() {
        return this.position;
    }
    public void setPosition(int position){ this.position = position; }
    public boolean isRead(){return this.read;}
    public void setRead(boolean f){ this.read = f; }
}
