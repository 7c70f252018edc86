/*
 * Plain holder for a party's ID, with its full names and abbreviations in Nepali and English. It
 * has no JSON annotations, no toString and only the implicit no-arg constructor. Its values
 * therefore come from its setters and are read back through its getters rather than its string
 * form.
 */
package com.solmevex.election2073.objects;

public class Party {

    private int party_id;
    private String party_name_nep;
    private String party_name_eng;
    private String party_abbr_nep;
    private String party_abbr_eng;

    public int getParty_id() {
        return party_id;
    }

    public void setParty_id(int party_id) {
        this.party_id = party_id;
    }

    public String getParty_abbr_nep() {
        return party_abbr_nep;
    }

    public void setParty_abbr_nep(String party_abbr_nep) {
        this.party_abbr_nep = party_abbr_nep;
    }

    public String getParty_abbr_eng() {
        return party_abbr_eng;
    }

    public void setParty_abbr_eng(String party_abbr_eng) {
        this.party_abbr_eng = party_abbr_eng;
    }

    public String getParty_name_nep() {
        return party_name_nep;
    }

    public void setParty_name_nep(String party_name_nep) {
        this.party_name_nep = party_name_nep;
    }

    public String getParty_name_eng() {
        return party_name_eng;
    }

    public void setParty_name_eng(String party_name_eng) {
        this.party_name_eng = party_name_eng;
    }
}
