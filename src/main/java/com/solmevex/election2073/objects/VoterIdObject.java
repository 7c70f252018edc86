package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A voter found by area, gender and birth date. The wrapper's "GetVotersIdList" array fills
 * getVotersIdList; the list travels to the display screen as a Serializable extra.
 */
public class VoterIdObject implements Serializable {

    @SerializedName("VoterID")
    private String voterId;
    @SerializedName("VoterName")
    private String voterName;
    @SerializedName("CitizenID")
    private String citizenId;
    @SerializedName("GetVotersIdList")
    private List<VoterIdObject> getVotersIdList;

    public String getVoterId() {
        return voterId;
    }

    public String getVoterName() {
        return voterName;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public List<VoterIdObject> getGetVotersIdList() {
        return getVotersIdList;
    }
}
