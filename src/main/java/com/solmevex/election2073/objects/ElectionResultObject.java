/*
 * Holds one candidate's entry in a vote result listing, mapped from JSON by Gson. An entry carries
 * the name and party in two languages and the party symbol as both an ID and a Base64 image
 * string. It also carries elected and UC status text, age, gender and community names. The wrapper
 * instance collects the VoteCount array into electionSearchResult. It is Serializable, so a parsed
 * result can be handed on whole. Votes arrive as text, while TotalValidVote is an int, so callers
 * that compare or sum candidates must parse votes first.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ElectionResultObject implements Serializable {
    @SerializedName("CandidateName")
    private String name;
    @SerializedName("PoliticalPartyName")
    private String party;
    @SerializedName("TotalVotes")
    private String votes;
    @SerializedName("SymbolID")
    private int partySymbol;
    /**
     * Symbol image as Base64 text. It must be decoded to bytes before a picture can be built from
     * it, and it is null when the JSON omits the key.
     */
    @SerializedName("SymbolImage")
    private String partySymbolBase64;
    /**
     * Elected state as the raw server string. This class never checks or interprets the value.
     */
    @SerializedName("ElectedStatus")
    private String electedStatus;
    @SerializedName("CandidateID")
    private int candidateID;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("Age")
    private int age;
    /**
     * Package-private list for the VoteCount array; only the wrapper instance normally has it
     * filled.
     */
    @SerializedName("VoteCount")
    List<ElectionResultObject> electionSearchResult;
    /**
     * UC status kept exactly as received, with no interpretation here.
     */
    @SerializedName("UCStatus")
    private String ucStatus;
    @SerializedName("CandidateNameEng")
    private String nameEng;
    @SerializedName("PoliticalPartyNameEng")
    private String partyEng;
    /**
     * Total valid votes as an int, separate from the per-candidate votes string above.
     */
    @SerializedName("TotalValidVote")
    private int validVotes;
    /**
     * Community name in Nepali, with its English form in the next field.
     */
    @SerializedName("SamudayaNameNep")
    private String samudayaNameNep;
    @SerializedName("SamudayaNameEng")
    private String samudayaNameEng;

    /**
     * Sets five display values. Candidate ID, age and valid votes stay 0. Gender, the English
     * names, UC status, community names, the image and the list stay null.
     */
    public ElectionResultObject(String name, String party, String votes, int partySymbol, String electedStatus) {
        this.name = name;
        this.party = party;
        this.votes = votes;
        this.partySymbol = partySymbol;
        this.electedStatus = electedStatus;
    }

    public String getSamudayaNameEng() {
        return samudayaNameEng;
    }

    public void setSamudayaNameEng(String samudayaNameEng) {
        this.samudayaNameEng = samudayaNameEng;
    }

    public String getSamudayaNameNep() {
        return samudayaNameNep;
    }

    public void setSamudayaNameNep(String samudayaNameNep) {
        this.samudayaNameNep = samudayaNameNep;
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

    public int getValidVotes() {
        return validVotes;
    }

    public void setValidVotes(int validVotes) {
        this.validVotes = validVotes;
    }

    public List<ElectionResultObject> getElectionSearchResult() {
        return electionSearchResult;
    }

    public void setElectionSearchResult(List<ElectionResultObject> electionSearchResult) {
        this.electionSearchResult = electionSearchResult;
    }

    public String getUcStatus() {
        return ucStatus;
    }

    public void setUcStatus(String ucStatus) {
        this.ucStatus = ucStatus;
    }

    public int getCandidateID() {
        return candidateID;
    }

    public void setCandidateID(int candidateID) {
        this.candidateID = candidateID;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public int getPartySymbol() {
        return partySymbol;
    }

    public void setPartySymbol(int partySymbol) {
        this.partySymbol = partySymbol;
    }

    public String getPartySymbolBase64() {
        return partySymbolBase64;
    }

    public void setPartySymbolBase64(String partySymbolBase64) {
        this.partySymbolBase64 = partySymbolBase64;
    }

    public String getElectedStatus() {
        return electedStatus;
    }

    public void setElectedStatus(String electedStatus) {
        this.electedStatus = electedStatus;
    }
}
