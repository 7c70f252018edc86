/*
 * Holds one candidate chosen under proportional representation: name, party and symbol ID, with
 * Nepali and English forms, mapped by Gson. The outer object gathers the PRSelectedCandidates
 * array into electedCandidates. The class is Serializable, so a parsed instance can be passed on
 * whole. No constructor is declared, so the implicit one leaves every field null or 0 until it is
 * set.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PRElectedCandidateObject implements Serializable {

    @SerializedName("CandidateName")
    private String name;
    @SerializedName("CandidateNameEng")
    private String nameEng;
    @SerializedName("PoliticalPartyName")
    private String party;
    @SerializedName("PoliticalPartyNameEng")
    private String partyEng;
    @SerializedName("SymbolID")
    private int partySymbol;
    /**
     * Package-private list; only the wrapper instance has it filled from the response.
     */
    @SerializedName("PRSelectedCandidates")
    List<PRElectedCandidateObject> electedCandidates;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getPartyEng() {
        return partyEng;
    }

    public void setPartyEng(String partyEng) {
        this.partyEng = partyEng;
    }

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public int getPartySymbol() {
        return partySymbol;
    }

    public void setPartySymbol(int partySymbol) {
        this.partySymbol = partySymbol;
    }

    public List<PRElectedCandidateObject> getElectedCandidates() {
        return electedCandidates;
    }

    public void setElectedCandidates(List<PRElectedCandidateObject> electedCandidates) {
        this.electedCandidates = electedCandidates;
    }
}
