/*
 * Holds one reading plan: its identity, title, description, sort order, mode, start time, alarm
 * time, its item cards and a list of read ids. The constructor creates both lists empty, then
 * fills every other field through the setters. The fields curDay and rating keep their initial
 * values until their setters are called.
 */
package by.welveto.TamilEnglishHolyBible.model;

import java.util.ArrayList;

public class PlanCard {
    private int id;
    private String title;
    /**
     * No constructor argument sets curDay, so it stays -1 until setCurDay is called.
     */
    private int curDay = -1;
    private ArrayList<ItemPlanCard> itemPlanCards;
    private ArrayList<Integer> idRead;
    private float rating = 4;
    /**
     * The only constructor always overwrites both alarm fields, so these -1 defaults never survive
     * construction.
     */
    private int alarmHour = -1 ;
    private int alarmMinute = -1 ;
    private String desc;
    private int orderVal;
    private int curMode = 0;
    private String modeId;
    private long timeStart = 0;

    public PlanCard(int id, String title,String desc, int orderVal, String modeId, int curMode, long timeStart, int alarmHour, int alarmMinute){
        // Both lists are created before the setters run, so a new card starts with empty, non-null
        // lists.
        itemPlanCards = new ArrayList<>();
        idRead = new ArrayList<>();
        setId(id);
        setTitle(title);
        setDesc(desc);
        setOrderVal(orderVal);
        // modeId is stored with a leading space
        setModeId(" " +modeId);
        setCurMode(curMode);
        setTimeStart(timeStart);
        setAlarmHour(alarmHour);
        setAlarmMinute(alarmMinute);
    }

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getOrderVal() { return orderVal; }
    public void setOrderVal(int orderVal) { this.orderVal = orderVal; }
    public String getModeId() { return modeId; }
    public void setModeId(String modeId) { this.modeId = modeId; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * Returns the stored list itself, so callers that add or remove items change this card
     * directly.
     */
    public ArrayList<ItemPlanCard> getDayPlanCards() { return itemPlanCards; }
    public void setDayPlanCards(ArrayList<ItemPlanCard> dayPlanCards) { this.itemPlanCards = dayPlanCards; }
    public int getCurMode() { return curMode; }
    public void setCurMode(int curMode) { this.curMode = curMode; }
    public long getTimeStart() { return timeStart; }
    public void setTimeStart(long timeStart) { this.timeStart = timeStart; }
    public ArrayList<Integer> getIdRead() { return idRead; }
    /**
     * Stores the given reference as is, and a null list is accepted.
     */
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
