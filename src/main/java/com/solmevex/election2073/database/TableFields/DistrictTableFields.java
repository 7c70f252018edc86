/*
 * Column-name constants for the clk_districts table, which links a district code to state, zone
 * and region codes, names, ordering, status flags and entry details.
 */
package com.solmevex.election2073.database.TableFields;

public class DistrictTableFields {
    public final static String TABLE_NAME = "clk_districts";
    public final static String DISTRICT_CD = "district_cd";
    public final static String STATE_ID = "state_id";
    public final static String ZONE_CD = "zone_cd";
    public final static String ECO_REG_CD = "eco_reg_cd";
    /**
     * The constant is DEV_REG_CD, but the column string it holds is dev_red_cd, and SQL built from
     * it uses that exact spelling.
     */
    public final static String DEV_REG_CD = "dev_red_cd";
    public final static String NAME_NEP = "name_nep";
    public final static String NAME_ENG = "name_eng";
    public final static String TOTAL_CONSTITUENCY = "total_constituency";
    public final static String ORDER_NO = "order_no";
    public final static String STATUS = "status";
    public final static String VISIBLE = "visible";
    public final static String R_STATUS = "r_status";
    public final static String ENTRY_BY = "entry_by";
    public final static String ENTRY_DATE = "entry_date";
    public final static String T_STATUS = "t_status";
    public final static String TRAN_NO = "tran_no";
}
