/*
 * Plain data holder for one book: its id, full and short titles, three int values (num, made,
 * order) and the list of its chapters.
 */
package by.welveto.TamilEnglishHolyBible.model;

import java.util.ArrayList;

public class BookCard {
    /**
     * Model.getBookCardById matches on this value and returns the first book with an equal id.
     */
    private int id;
    private String title;
    private int num=0;
    private int made=0;
    private String shortTitle;
    private int order=0;
    /**
     * Starts empty and is filled by callers; getChapterCards returns this same list, so adding to
     * it changes the book, while setChapterCards swaps in the caller's list as is.
     */
    private ArrayList<ChapterCard> chapterCards = new ArrayList<ChapterCard>();

    public BookCard(int id, String title, int num, int made,String shortTitle, int order) {
        this.id=id;
        setTitle(title);
        setNum(num);
        setMade(made);
        setShortTitle(shortTitle);
        setOrder(order);
        chapterCards.clear();
    }

    public  int getId() {
        return id;
    }
    public void setId(int id) {
        this.id=id;
    }

    public ArrayList<ChapterCard> getChapterCards() { return this.chapterCards;}
    public void setChapterCards(ArrayList<ChapterCard> chapterCards){
        this.chapterCards = chapterCards;
    }


    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title){ this.title = title; }

    public int getNum() {
        return this.num;
    }
    public void setNum(int m){ this.num = m; }

    public int getMade() {
        return this.made;
    }
    public void setMade(int m){ this.made = m; }

    public String getShortTitle() {
        return this.shortTitle;
    }
    public void setShortTitle(String shortTitle){ this.shortTitle = shortTitle; }

    public int getOrder() {
        return this.order;
    }
    public void setOrder(int m){ this.order = m; }
}
