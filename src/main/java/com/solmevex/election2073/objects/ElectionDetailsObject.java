/*
 * Carries one stage of an election schedule, which Gson maps from JSON: the stage's names and
 * dates in Nepali and English forms, a phase number, a stage ID and a day count. The same class
 * doubles as the response wrapper. Its ElectionEventDetail array is read into eventDetailsLists,
 * together with the election's own Nepali and English names. Dates are kept as the strings
 * received, so any date parsing, arithmetic or formatting is left to the caller.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElectionDetailsObject {

    @SerializedName("ElectionNameNep")
    private String electionNameNep;
    @SerializedName("ElectionNameEng")
    private String electionNameEng;
    @SerializedName("Phase")
    private int phase;
    /**
     * English-form stage date. It is stored apart from eventDate, which takes the StageDate key.
     */
    @SerializedName("StageDateEng")
    private String eventDateEng;
    @SerializedName("DayCount")
    private int dayCount;
    @SerializedName("StageID")
    private int stageId;
    @SerializedName("StageNameNep")
    private String eventNameNepali;
    /**
     * eventName holds the English stage name (StageNameEng), paired with eventNameNepali above,
     * despite the plain field name.
     */
    @SerializedName("StageNameEng")
    private String eventName;
    @SerializedName("StageDate")
    private String eventDate;
    /**
     * Package-private rather than private like the other fields, so classes in this package can
     * reach the list without the getter.
     */
    @SerializedName("ElectionEventDetail")
    List<ElectionDetailsObject> eventDetailsLists;

    /**
     * Fills only the English stage name and the StageDate value. Phase, day count and stage ID
     * stay 0, and the other strings and the list stay null.
     */
    public ElectionDetailsObject(String eventName, String eventDate) {
        this.eventName = eventName;
        this.eventDate = eventDate;
    }

    public String getElectionNameNep() {
        return electionNameNep;
    }

    public void setElectionNameNep(String electionNameNep) {
        this.electionNameNep = electionNameNep;
    }

    public String getElectionNameEng() {
        return electionNameEng;
    }

    public void setElectionNameEng(String electionNameEng) {
        this.electionNameEng = electionNameEng;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public String getEventDateEng() {
        return eventDateEng;
    }

    public void setEventDateEng(String eventDateEng) {
        this.eventDateEng = eventDateEng;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public String getEventNameNepali() {
        return eventNameNepali;
    }

    public void setEventNameNepali(String eventNameNepali) {
        this.eventNameNepali = eventNameNepali;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public List<ElectionDetailsObject> getEventDetailsLists() {
        return eventDetailsLists;
    }

    public void setEventDetailsLists(List<ElectionDetailsObject> eventDetailsLists) {
        this.eventDetailsLists = eventDetailsLists;
    }
}
