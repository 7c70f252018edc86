/*
 * Summarises one party's first-past-the-post standing, mapped from JSON by Gson. It holds a symbol
 * ID, Nepali and English party names, counts of seats won and led, and a Sum value. The outer
 * instance holds the TopFiveResultFPTP array in hoRSummary. That field is public as well as
 * reachable through its getter and setter.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FPTPResultSummaryObject {

    @SerializedName("SymbolID")
    private int symbolId;
    @SerializedName("PoliticalPartyNep")
    private String partyName;
    @SerializedName("PoliticalPartyEng")
    private String partyNameEng;
    /**
     * Win, Lead and Sum arrive as separate numbers. Nothing here checks that sum equals winCount
     * plus leadCount, so callers get exactly what the server sent.
     */
    @SerializedName("Win")
    private int winCount;
    @SerializedName("Lead")
    private int leadCount;
    @SerializedName("Sum")
    private int sum;
    @SerializedName("TopFiveResultFPTP")
    public List<FPTPResultSummaryObject> hoRSummary;

    public int getSymbolId() {
        return symbolId;
    }

    public void setSymbolId(int symbolId) {
        this.symbolId = symbolId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getLeadCount() {
        return leadCount;
    }

    public void setLeadCount(int leadCount) {
        this.leadCount = leadCount;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getPartyNameEng() {
        return partyNameEng;
    }

    public void setPartyNameEng(String partyNameEng) {
        this.partyNameEng = partyNameEng;
    }

    public List<FPTPResultSummaryObject> getHoRSummary() {
        return hoRSummary;
    }

    public void setHoRSummary(List<FPTPResultSummaryObject> hoRSummary) {
        this.hoRSummary = hoRSummary;
    }
}
