/*
 * Groups a list of election schedule stages under a phase label held as text, so the stages of one
 * phase travel together.
 */
package com.solmevex.election2073.objects;

import java.util.List;

public class ElectionType {

    String phase;
    List<ElectionDetailsObject> programList;

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getProgramList.
     */
    public ElectionType(List<ElectionDetailsObject> programList, String phase) {
        this.programList = programList;
        this.phase = phase;
    }

    public List<ElectionDetailsObject> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ElectionDetailsObject> programList) {
        this.programList = programList;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }
}
