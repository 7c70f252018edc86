/*
 * Column-name constants for the clk_district_vdc table, where each row has a vdc_cd and a
 * district_cd, its type, names, ward total, ordering, status flags and entry details.
 */
package com.solmevex.election2073.database.TableFields;

public class VdcMunTableFields {

    /**
     * STATUS through TRAN_NO hold the same strings as the matching constants in
     * DistrictTableFields, so a join of the two tables needs table prefixes to keep them apart.
     */
    public final static String TABLE_NAME = "clk_district_vdc";
    public final static String VDC_CD = "vdc_cd";
    public final static String VDC_MUN_TYPE = "vdc_mun_type";
    public final static String DISTRICT_CD = "district_cd";
    public final static String NAME_NEP = "name_nep";
    public final static String NAME_ENG = "name_eng";
    public final static String TOTAL_WARD = "total_ward";
    public final static String ORDER_NO = "order_no";
    public final static String STATUS = "status";
    public final static String VISIBLE = "visible";
    public final static String R_STATUS = "r_status";
    public final static String ENTRY_BY = "entry_by";
    public final static String ENTRY_DATE = "entry_date";
    public final static String T_STATUS = "t_status";
    public final static String TRAN_NO = "tran_no";
}
