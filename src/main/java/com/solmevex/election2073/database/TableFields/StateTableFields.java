/*
 * Column-name constants for the clk_state table, which holds a state id and the state name in _nep
 * and _eng forms.
 */
package com.solmevex.election2073.database.TableFields;

public class StateTableFields {
    public final static String TABLE_NAME = "clk_state";
    public final static String STATE_ID = "state_id";
    public final static String STATE_NAME_NEP = "state_name_nep";
    public final static String STATE_NAME_ENG = "state_name_eng";

}
