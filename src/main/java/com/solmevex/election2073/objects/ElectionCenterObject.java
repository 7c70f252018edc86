/*
 * Represents an election area with a numeric ID and Nepali and English names, which Gson reads
 * from the JSON keys. The ElectionArea array of a response is collected into
 * electionCenterObjectList on the outer wrapper. toString decides what a listing shows: the
 * English name whenever the locale test passes. Otherwise it shows the full Nepali name for ID 0,
 * but only the last two characters of the Nepali name for any other ID.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;
import com.solmevex.election2073.activity.MainActivity;

import java.util.List;

public class ElectionCenterObject {

    @SerializedName("ElectionAreaID")
    private int electionAreaId;
    @SerializedName("ElectionAreaNameNep")
    private String electionAreaNameNep;
    @SerializedName("ElectionAreaNameEnglish")
    private String electionAreaNameEng;
    @SerializedName("ElectionArea")
    private List<ElectionCenterObject> electionCenterObjectList;

    public ElectionCenterObject(int electionAreaId, String electionAreaNameNep, String electionAreaNameEng) {
        this.electionAreaId = electionAreaId;
        this.electionAreaNameNep = electionAreaNameNep;
        this.electionAreaNameEng = electionAreaNameEng;
    }

    public ElectionCenterObject() {
    }

    public int getElectionAreaId() {
        return electionAreaId;
    }

    public void setElectionAreaId(int electionAreaId) {
        this.electionAreaId = electionAreaId;
    }

    public String getElectionAreaNameNep() {
        return electionAreaNameNep;
    }

    public void setElectionAreaNameNep(String electionAreaNameNep) {
        this.electionAreaNameNep = electionAreaNameNep;
    }

    public String getElectionAreaNameEng() {
        return electionAreaNameEng;
    }

    public void setElectionAreaNameEng(String electionAreaNameEng) {
        this.electionAreaNameEng = electionAreaNameEng;
    }

    public List<ElectionCenterObject> getElectionCenterObjectList() {
        return electionCenterObjectList;
    }

    public void setElectionCenterObjectList(List<ElectionCenterObject> electionCenterObjectList) {
        this.electionCenterObjectList = electionCenterObjectList;
    }

    @Override
    public String toString() {
        // ID 0 is the only case in which the full Nepali name is shown. Under an English locale,
        // both branches return the English name alike.
        if (electionAreaId == 0) {
            if (MainActivity.localeCheck.toString().contains("en")) {
                return this.electionAreaNameEng;
            } else {
                return this.electionAreaNameNep;
            }
        } else {
            if (MainActivity.localeCheck.toString().contains("en")) {
                return this.electionAreaNameEng;
            } else {
                // Keeps only the last two characters. For a Nepali name of length 10, substring(8)
                // returns the characters at positions 8 and 9. The name must be non-null and at
                // least two characters long, or this call throws.
                return electionAreaNameNep.substring(this.electionAreaNameNep.length()-2) + "";
            }

        }
    }
}
