/*
 * Holds one candidate's nomination record, which Gson fills from JSON using the @SerializedName
 * keys. The same class also serves as the wrapper for a whole response: the CandidateNomination
 * array of that response lands in candidateSearchResults. A caller parses the outer object and
 * then reads each candidate from that list. Fields that the JSON omits keep their defaults of null
 * or 0. The class is Serializable, so a parsed instance can be handed whole to any API that takes
 * a Serializable value.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CandidateNominationObject implements Serializable {

    @SerializedName("CandidateName")
    private String name;
    @SerializedName("PoliticalPartyName")
    private String candidatePartyName;
    @SerializedName("SymbolID")
    private int partySymbol;
    @SerializedName("CandidateID")
    private int candidateID;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("Age")
    private int age;
    /**
     * Nested list of this same type. It is filled on the outer wrapper and stays null on each
     * listed candidate unless that candidate's JSON carries the key as well.
     */
    @SerializedName("CandidateNomination")
    private List<CandidateNominationObject> candidateSearchResults;
    /**
     * English forms of the candidate and party names, kept alongside the Nepali-keyed name and
     * candidatePartyName.
     */
    @SerializedName("CandidateNameEng")
    private String nameEng;
    @SerializedName("PoliticalPartyNameEng")
    private String partyEng;

    /**
     * Sets only the name, party and symbol ID. Candidate ID and age stay 0, and gender, the
     * English names and the list stay null.
     */
    public CandidateNominationObject(String name, String candidatePartyName, int partySymbol) {
        this.name = name;
        this.candidatePartyName = candidatePartyName;
        this.partySymbol = partySymbol;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getCandidateID() {
        return candidateID;
    }

    public void setCandidateID(int candidateID) {
        this.candidateID = candidateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCandidatePartyName() {
        return candidatePartyName;
    }

    public void setCandidatePartyName(String candidatePartyName) {
        this.candidatePartyName = candidatePartyName;
    }

    public int getPartySymbol() {
        return partySymbol;
    }

    public void setPartySymbol(int partySymbol) {
        this.partySymbol = partySymbol;
    }

    public List<CandidateNominationObject> getCandidateSearchResults() {
        return candidateSearchResults;
    }

    public void setCandidateSearchResults(List<CandidateNominationObject> candidateSearchResults) {
        this.candidateSearchResults = candidateSearchResults;
    }

}
