/*
 * Plain data holder for one reading-plan entry: its id, plan id, mode id, day number and a chapter
 * order and number, all ints that default to 0 and are set through the setters from the
 * constructor.
 */
package by.welveto.TamilEnglishHolyBible.model;

public class ItemPlanCard {
    private int id = 0;
    /**
     * Model.getPlanCardById can resolve this to a plan and returns null when no plan has this id.
     */
    private int planId = 0;
    private int modeId = 0;
    private int day = 0;
    /**
     * chapterOrder and chapterNum are stored as given, with no range check against any book.
     */
    private int chapterOrder = 0;
    private int chapterNum = 0;

    public ItemPlanCard(int id, int planId,int modeId,int day,int chapterOrder,int chapterNum,int chapterPosition) {
        this.setId(id);
        this.setPlanId(planId);
        this.setModeId(modeId);
        this.setDay(day);
        this.setChapterOrder(chapterOrder);
        this.setChapterNum(chapterNum);
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }
    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }
    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }
}
