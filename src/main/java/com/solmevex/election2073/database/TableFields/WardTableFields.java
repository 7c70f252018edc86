/*
 * Column-name constants for the clk_vdc_ward table, where a ward is located by vdc_cd and ward_no,
 * with its constituency and district codes, names, status flags and entry details.
 */
package com.solmevex.election2073.database.TableFields;

public class WardTableFields {
    public final static String TABLE_NAME = "clk_vdc_ward";
    public final static String VDC_CD = "vdc_cd";
    /**
     * The column string is constiituency_cd, with two i's, and SQL built from this constant uses
     * exactly that spelling.
     */
    public final static String CONSTITUENCY_CD = "constiituency_cd";
    public final static String DISTRICT_CD = "district_cd";
    public final static String WARD_NO = "ward_no";
    public final static String NAME_NEP = "name_nep";
    public final static String NAME_ENG = "name_eng";
    public final static String STATUS = "status";
    public final static String VISIBLE = "visible";
    public final static String R_STATUS = "r_status";
    public final static String ENTRY_BY = "entry_by";
    public final static String ENTRY_DATE = "entry_date";
    public final static String T_STATUS = "t_status";
    public final static String TRAN_NO = "tran_no";
    public final static String ORDER_NO = "order_no";

}
