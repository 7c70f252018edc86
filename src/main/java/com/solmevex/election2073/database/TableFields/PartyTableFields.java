/*
 * Column-name constants for the elk_party table, which keys each party by party_id and stores its
 * full name and abbreviation in _nep and _eng forms.
 */
package com.solmevex.election2073.database.TableFields;

public class PartyTableFields {
    public final static String TABLE_NAME = "elk_party";
    public final static String PARTY_ID = "party_id";
    public final static String PARTY_NAME_NEP = "party_name_nep";
    public final static String PARTY_NAME_ENG = "party_name_eng";
    public final static String PARTY_ABBR_NEP = "party_abbr_nep";
    public final static String PARTY_ABBR_ENG = "party_abbr_eng";
}
