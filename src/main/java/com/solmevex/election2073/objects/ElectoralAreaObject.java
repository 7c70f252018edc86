/*
 * Wraps a single polling station name that Gson reads from the PollingStationName key. No
 * constructor is declared, so Java's implicit one leaves the name null until it is set.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

public class ElectoralAreaObject {

    @SerializedName("PollingStationName")
    private String pollingStation;

    public String getPollingStation() {
        return pollingStation;
    }

    public void setPollingStation(String pollingStation) {
        this.pollingStation = pollingStation;
    }
}
