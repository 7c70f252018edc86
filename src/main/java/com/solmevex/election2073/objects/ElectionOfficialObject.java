/*
 * Models an official event message made of a numeric code and a description. The EventMessage
 * array of a response is gathered by Gson into officialMessage on the wrapper instance.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElectionOfficialObject {

    @SerializedName("MessageCD")
    private int messageCd;
    @SerializedName("EventDesc")
    private String messageDesc;
    @SerializedName("EventMessage")
    List<ElectionOfficialObject> officialMessage;

    /**
     * Leaves the code at 0 and the description and list at null.
     */
    public ElectionOfficialObject() {
    }

    public ElectionOfficialObject(int messageCd, String messageDesc) {
        this.messageCd = messageCd;
        this.messageDesc = messageDesc;
    }

    public int getMessageCd() {
        return messageCd;
    }

    public void setMessageCd(int messageCd) {
        this.messageCd = messageCd;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public List<ElectionOfficialObject> getOfficialMessage() {
        return officialMessage;
    }

    public void setOfficialMessage(List<ElectionOfficialObject> officialMessage) {
        this.officialMessage = officialMessage;
    }

    /**
     * Returns only the description, so a list of these objects displays as message text. The
     * result is null when no description was set.
     */
    @Override
    public String toString() {
        return messageDesc;
    }
}
