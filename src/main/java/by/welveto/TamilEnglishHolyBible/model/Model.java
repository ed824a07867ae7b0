/*
 * Keeps the app's shared in-memory state in one lazily created instance: loaded books, chapters,
 * notes, daily picks, plans, folders and bookmarks, plus the current item of each kind and the
 * reading and display settings. Those settings cover font size, spacing, colours for two modes,
 * and speech speed, pitch and voice. Callers reach it through getInstance, call init with a
 * Context before any dp/pixel conversion, fill the lists through the setters, and then look items
 * up by id, title or book and chapter number. The lookups scan the lists in order and return the
 * first match or null. The list getters hand out the stored lists themselves, so every caller sees
 * changes made by any other.
 */
package by.welveto.TamilEnglishHolyBible.model;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public class Model {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Model instance;
    /**
     * Needed by convertDpToPixels and convertPixelsToDp; both throw NullPointerException if init
     * or setContext has not been called.
     */
    private Context context;
    private ArrayList<BookCard> bookCards = new ArrayList<BookCard>();
    private BookCard curBookCard;
    private ArrayList<NoteCard> noteCards = new ArrayList<NoteCard>();
    private ArrayList<DailyCard> dailyCards = new ArrayList<DailyCard>();
    private ArrayList<PlanCard> planCards = new ArrayList<>();
    private NoteCard curNoteCard;
    private TextCard curTextCard;
    private ArrayList<FolderCard> folderCards = new ArrayList<FolderCard>();
    private ArrayList<BookmarkCard> bookmarkCards = new ArrayList<BookmarkCard>();

    private ArrayList<NotifyCard> notifyCards = new ArrayList<>();

    private String typeStart="";
    private int payment=0;

    private String curPage="";
    private int readPolicy=0;

    private int countRating=0;


    private boolean textScreen = false;
    private boolean mainPunkt = true;

    /**
     * -1 means no chapter is selected; getCurChapterCard indexes chapterCards with this value and
     * throws IndexOutOfBoundsException while it is -1.
     */
    private int selChapterNum=-1;
    private int selTextPosition=0;
    private boolean changeTheme=false;

    private String textSearchBook="";
    private int selTextNumb=0;

    /**
     * The colours ending in 1 are used when curRegim is 0 and those ending in 2 for any other
     * mode; each mode has a default pair and a current pair, all held as colour strings.
     */
    private String defaultFontColor1 = "#000000";
    private String defaultBackColor1 = "#ffffff";
    private String defaultFontColor2 = "#ffffff";
    private String defaultBackColor2 = "#000000";
    private int curFontSize=16;
    private int curSpace=90;
    private String curFontColor1="#000000";
    private String curBackColor1="#ffffff";
    private String curFontColor2="#ffffff";
    private String curBackColor2="#000000";
    private FolderCard curFolderCard;
    private DailyCard curDailyCard;

    private int curSpeed=100;
    private int curPitch=100;
    private int curNumbVoice=1;
    /**
     * Chooses between the two colour sets in getCurFontColor and getCurBackColor: 0 picks set 1,
     * anything else picks set 2.
     */
    private int curRegim=0;

    private PlanCard curPlanCard;

    /**
     * Only instance creation is synchronized, so two threads calling at once still get the same
     * object; the fields themselves are read and written without locking.
     */
    public static synchronized Model getInstance(){
        if(instance==null) instance = new Model();
        return instance;
    }

    /**
     * Stores the context for later display-metric lookups; nothing else is set up here.
     */
    public void init(Context context){
        this.setContext(context);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored list itself, not a copy; setBookCards replaces it, so a list obtained
     * earlier no longer reflects the model after that call.
     */
    public ArrayList<BookCard> getBookCards() {
        return bookCards;
    }

    /**
     * Linear scan that returns the first book with a matching id, or null when none matches;
     * DailyCard depends on this in its constructor and in pickRandom.
     */
    public BookCard getBookCardById(int id){
        for(BookCard card : this.getBookCards()){
            if(card.getId()==id){
                return card;
            }
        }
        return null;
    }

    public PlanCard getPlanCardById(int id){
        for(PlanCard card : this.getPlanCards()){
            if(card.getId()==id){
                return card;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match through compareTo; a null title argument or a book with a null
     * title throws NullPointerException.
     */
    public BookCard getBookCardByTitle(String title){
        for(BookCard card : this.getBookCards()){
            if(card.getTitle().compareTo(title)==0){
                return card;
            }
        }
        return null;
    }

    public void setBookCards(ArrayList<BookCard> bookCards) {
        this.bookCards = bookCards;
    }

    public BookCard getCurBookCard() {
        return curBookCard;
    }

    public void setCurBookCard(BookCard b) {
        this.curBookCard = b;
    }

    public ArrayList<NoteCard> getNoteCards() {
        return noteCards;
    }

    public void setNoteCards(ArrayList<NoteCard> noteCards) {
        this.noteCards = noteCards;
    }

    public NoteCard getCurNoteCard() {
        return curNoteCard;
    }
    public void setCurNoteCard(NoteCard b) {
        this.curNoteCard = b;
    }

    public ArrayList<DailyCard> getDailyCards() {
        return dailyCards;
    }

    public void setDailyCards(ArrayList<DailyCard> dailyCards) {
        this.dailyCards = dailyCards;
    }

    public ArrayList<PlanCard> getPlanCards() {
        return planCards;
    }

    public void setPlanCards(ArrayList<PlanCard> planCards) {
        this.planCards = planCards;
    }

    public String getTextSearchBook() {
        return textSearchBook;
    }

    public void setTextSearchBook(String textSearchBook) {
        this.textSearchBook = textSearchBook;
    }

    public TextCard getCurTextCard() {
        return curTextCard;
    }
    public void setCurTextCard(TextCard b) {
        this.curTextCard = b;
    }

    public ArrayList<FolderCard> getFolderCards() {
        return folderCards;
    }
    /**
     * Same first-match-or-null scan as the book lookup, applied to folders.
     */
    public FolderCard getFolderCardById(int id) {
        for (FolderCard folderCard : this.getFolderCards()) {
            if (folderCard.getId() == id) {
                return folderCard;
            }
        }
        return null;
    }
    public void setFolderCards(ArrayList<FolderCard> folderCards) {
        this.folderCards = folderCards;
    }

    public ArrayList<BookmarkCard> getBookmarkCards() {
        return bookmarkCards;
    }
    /**
     * Counts bookmarks whose folder id equals idFolder, so three bookmarks in folder 2 give 3, and
     * an unknown folder gives 0.
     */
    public int getCountBookmark(int idFolder) {
        int count=0;
        for (BookmarkCard bookmarkCard : this.getBookmarkCards()) {
            if (bookmarkCard.getIdFolder() == idFolder) {
                count++;
            }
        }
        return count;
    }
    public void setBookmarkCards(ArrayList<BookmarkCard> bookmarkCards) {
        this.bookmarkCards = bookmarkCards;
    }

    public int getCurFontSize() {
        return curFontSize;
    }

    public void setCurFontSize(int curFontSize) {
        this.curFontSize = curFontSize;
    }

    /**
     * Multiplies by the screen density factor: 16 dp at density 2.0 gives 32 px.
     */
    public float convertDpToPixels(float dp) {
        Resources r = this.context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float px = dp * metrics.density;
        return  px;
    }
    /**
     * Inverse of convertDpToPixels and visible only within this package: 48 px at density 3.0
     * gives 16 dp.
     */
    float convertPixelsToDp(float px){
        Resources resources = this.context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / metrics.density;
        return dp;
    }

    public int getCurSpace() {
        return curSpace;
    }

    public void setCurSpace(int curSpace) {
        this.curSpace = curSpace;
    }

    public String getDefaultFontColor1() {
        return defaultFontColor1;
    }

    public void setDefaultFontColor1(String defaultFontColor1) {
        this.defaultFontColor1 = defaultFontColor1;
    }

    public String getDefaultBackColor1() {
        return defaultBackColor1;
    }

    public void setDefaultBackColor1(String s) {
        this.defaultBackColor1 = s;
    }

    public String getCurFontColor() {
        // Reads the mode through getInstance, which returns this same object once it exists, so
        // curRegim 0 gives curFontColor1 and 1 or any other value gives curFontColor2.
        int curRegim = getInstance().getCurRegim();
        if(curRegim==0) {
            return curFontColor1;
        } else {
            return curFontColor2;
        }
    }
    public String getCurFontColor1() {
        return curFontColor1;
    }

    public void setCurFontColor1(String curFontColor) {
        this.curFontColor1 = curFontColor;
    }

    public String getCurBackColor() {
        // Same mode switch as getCurFontColor, choosing between the two background colours.
        int curRegim = getInstance().getCurRegim();
        if(curRegim==0) {
            return  curBackColor1;
        } else {
            return curBackColor2;
        }
    }
    public String getCurBackColor1() {
        return curBackColor1;
    }

    public void setCurBackColor1(String curBackColor) {
        this.curBackColor1 = curBackColor;
    }

    public String getDefaultFontColor2() {
        return defaultFontColor2;
    }

    public void setDefaultFontColor2(String defaultFontColor2) {
        this.defaultFontColor2 = defaultFontColor2;
    }

    public String getDefaultBackColor2() {
        return defaultBackColor2;
    }

    public void setDefaultBackColor2(String defaultBackColor2) {
        this.defaultBackColor2 = defaultBackColor2;
    }

    public String getCurFontColor2() {
        return curFontColor2;
    }

    public void setCurFontColor2(String curFontColor2) {
        this.curFontColor2 = curFontColor2;
    }

    public String getCurBackColor2() {
        return curBackColor2;
    }

    public void setCurBackColor2(String curBackColor2) {
        this.curBackColor2 = curBackColor2;
    }

    public int getCurSpeed() {
        return curSpeed;
    }

    public void setCurSpeed(int curSpeed) {
        this.curSpeed = curSpeed;
    }

    public int getCurPitch() {
        return curPitch;
    }

    public void setCurPitch(int curPitch) {
        this.curPitch = curPitch;
    }

    public int getCurNumbVoice() {
        return curNumbVoice;
    }

    public void setCurNumbVoice(int curNumbVoice) {
        this.curNumbVoice = curNumbVoice;
    }

    public int getCurRegim() {
        return curRegim;
    }

    public void setCurRegim(int curRegim) {
        this.curRegim = curRegim;
    }

    public ArrayList<ChapterCard> getChapterCards() {
        return chapterCards;
    }
    /**
     * Matches on book id and on the chapter title parsed as a number minus one, so idBook 4 and
     * numbChapter 0 find the chapter of book 4 titled "1". A non-numeric title throws
     * NumberFormatException, and null is returned when nothing matches.
     */
    public ChapterCard getChapterCardByNumb(int idBook,int numbChapter) {
        for (ChapterCard chapterCard : this.getChapterCards()) {
            if ((chapterCard.getNumbBook() == idBook) && ((Integer.parseInt(chapterCard.getTitle())-1) == numbChapter)) {
                return chapterCard;
            }
        }
        return null;
    }
    public void setChapterCards(ArrayList<ChapterCard> chapterCards) {
        this.chapterCards = chapterCards;
    }
    /**
     * One flat chapter list across all books, separate from each BookCard's own list;
     * getChapterCardByNumb filters it by book id and getCurChapterCard indexes it by
     * selChapterNum.
     */
    private ArrayList<ChapterCard> chapterCards = new ArrayList<ChapterCard>();

    /**
     * Valid only when selChapterNum lies between 0 and the list size minus one.
     */
    public ChapterCard getCurChapterCard(){
        return this.getChapterCards().get(this.getSelChapterNum());
    }

    public int getSelTextNumb() {
        return selTextNumb;
    }

    public void setSelTextNumb(int selTextNumb) {
        this.selTextNumb = selTextNumb;
    }

    public FolderCard getCurFolderCard() {
        return curFolderCard;
    }

    public void setCurFolderCard(FolderCard curFolderCard) {
        this.curFolderCard = curFolderCard;
    }

    public DailyCard getCurDailyCard() {
        return curDailyCard;
    }

    public void setCurDailyCard(DailyCard curDailyCard) {
        this.curDailyCard = curDailyCard;
    }

    public int getSelChapterNum() {
        return selChapterNum;
    }

    public void setSelChapterNum(int selChapterNum) {
        this.selChapterNum = selChapterNum;
    }

    public int getSelTextPosition() {
        return selTextPosition;
    }

    public void setSelTextPosition(int selTextPosition) {
        this.selTextPosition = selTextPosition;
    }

    public BookmarkCard getCurBookmarkCard() {
        return curBookmarkCard;
    }

    public void setCurBookmarkCard(BookmarkCard curBookmarkCard) {
        this.curBookmarkCard = curBookmarkCard;
    }

    /**
     * Currently selected bookmark, read and set through the accessors above.
     */
    private BookmarkCard curBookmarkCard;

    public boolean isChangeTheme() {
        return changeTheme;
    }

    public void setChangeTheme(boolean changeTheme) {
        this.changeTheme = changeTheme;
    }

    public PlanCard getCurPlanCard() {
        return curPlanCard;
    }

    public void setCurPlanCard(PlanCard curPlanCard) {
        this.curPlanCard = curPlanCard;
    }

    public boolean isTextScreen() {
        return textScreen;
    }

    public void setTextScreen(boolean textScreen) {
        this.textScreen = textScreen;
    }

    public boolean isMainPunkt() {
        return mainPunkt;
    }

    public void setMainPunkt(boolean mainPunkt) {
        this.mainPunkt = mainPunkt;
    }

    public String getTypeStart() {
        return typeStart;
    }

    public void setTypeStart(String value) {
        this.typeStart=value;
    }

    public String getCurPage() {
        return curPage;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }

    public int getReadPolicy() {
        return readPolicy;
    }

    public void setReadPolicy(int readPolicy) {
        this.readPolicy = readPolicy;
    }
    
    public int getCountRating() {
        return countRating;
    }

    public void setCountRating(int countRating) {
        this.countRating = countRating;
    }
    
    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

}
