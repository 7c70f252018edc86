/*
 * Summarises one party's proportional representation result: symbol ID, Nepali and English party
 * names, votes received and a Sum value, all mapped by Gson. The TopFiveResultPR array of a
 * response lands in paPRSummary on the outer instance. That field is public as well as reachable
 * through its getter and setter.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PRResultSummaryObject {

    @SerializedName("SymbolID")
    private int symbolId;
    @SerializedName("PoliticalPartyNep")
    private String partyName;
    @SerializedName("PoliticalPartyEng")
    private String partyNameEng;
    /**
     * Vote total held as an int, unlike the text votes field of ElectionResultObject, so no
     * parsing is needed before comparing parties.
     */
    @SerializedName("TotalVoteReceived")
    private int totalVoteReceived;
    @SerializedName("Sum")
    private int sum;
    @SerializedName("TopFiveResultPR")
    public List<PRResultSummaryObject> paPRSummary;

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getTotalVoteReceived() {
        return totalVoteReceived;
    }

    public void setTotalVoteReceived(int totalVoteReceived) {
        this.totalVoteReceived = totalVoteReceived;
    }

    public int getSymbolId() {
        return symbolId;
    }

    public void setSymbolId(int symbolId) {
        this.symbolId = symbolId;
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

    public List<PRResultSummaryObject> getPaPRSummary() {
        return paPRSummary;
    }

    public void setPaPRSummary(List<PRResultSummaryObject> paPRSummary) {
        this.paPRSummary = paPRSummary;
    }
}
