/*
 * Column-name constants for the clk_district_local_body table, which stores each local body under
 * a district code with its names, type and ward total.
 */
package com.solmevex.election2073.database.TableFields;

public class DistrictLocalBodyTableFields {
    public final static String TABLE_NAME = "clk_district_local_body";
    public final static String DISTRICT_CD = "district_cd";
    public final static String LOCAL_BODY_CD = "local_body_cd";
    public final static String LOCAL_BODY_NAME_ENG = "local_body_name_eng";
    public final static String LOCAL_BODY_NAME_NEP = "local_body_name_nep";
    public final static String VDC_MUN_TYPE = "vdc_mun_type";
    public final static String TOTAL_WARD = "total_ward";
}
