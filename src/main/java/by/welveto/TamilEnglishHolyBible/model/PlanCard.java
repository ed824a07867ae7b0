package by.welveto.TamilEnglishHolyBible.model;

import java.util.ArrayList;

public class PlanCard {
    private int id;
    private String title;
    /**
     * The constructor never sets curDay, so it stays at -1 until setCurDay is called.
     */
    private int curDay = -1;
    private ArrayList<ItemPlanCard> itemPlanCards;
    private ArrayList<Integer> idRead;
    private float rating = 4;
    /**
     * Both alarm fields default to -1, but the constructor always overwrites them with its
     * arguments.
     */
    private int alarmHour = -1 ;
    private int alarmMinute = -1 ;
    private String desc;
    private int orderVal;
    private int curMade = 0;
    private String madeId;
    private long timeStart = 0;

    public PlanCard(int id, String title,String desc, int orderVal, String madeId, int curMade, long timeStart, int alarmHour, int alarmMSect){
        // Both lists start empty, so they are not null after construction unless a setter later
        // replaces them with null.
        itemPlanCards = new ArrayList<>();
        idRead = new ArrayList<>();
        setId(id);
        setTitle(title);
        setDesc(desc);
        setOrderVal(orderVal);
        // madeId is stored with a leading space
        setMadeId(" " +madeId);
        setCurMade(curMade);
        setTimeStart(timeStart);
        setAlarmHour(alarmHour);
        // The last constructor argument, alarmMSect, becomes the alarm minute.
        setAlarmMinute(alarmMSect);
    }

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getOrderVal() { return orderVal; }
    public void setOrderVal(int orderVal) { this.orderVal = orderVal; }
    public String getMadeId() { return madeId; }
    /**
     * Only the constructor adds the leading space, so a value passed here directly is stored
     * unchanged and can differ in form from one set at construction.
     */
    public void setMadeId(String madeId) { this.madeId = madeId; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * This returns the stored list itself, so changes through it alter this card.
     */
    public ArrayList<ItemPlanCard> getDayPlanCards() { return itemPlanCards; }
    public void setDayPlanCards(ArrayList<ItemPlanCard> dayPlanCards) { this.itemPlanCards = dayPlanCards; }
    public int getCurMade() { return curMade; }
    public void setCurMade(int curMade) { this.curMade = curMade; }
    public long getTimeStart() { return timeStart; }
    public void setTimeStart(long timeStart) { this.timeStart = timeStart; }
    public ArrayList<Integer> getIdRead() { return idRead; }
    public void setIdRead(ArrayList<Integer> idRead) { this.idRead = idRead; }
    public int getCurDay() { return curDay; }
    public void setCurDay(int curDay) { this.curDay = curDay; }
    public float getRating() { return rating; }
    public void setRating(float rating) { this.rating = rating; }
    public int getAlarmHour() { return alarmHour; }
    public void setAlarmHour(int alarmHour) { this.alarmHour = alarmHour; }
    public int getAlarmMinute() { return alarmMinute; }
    public void setAlarmMinute(int alarmMinute) { this.alarmMinute = alarmMinute; }
}
