/*
 * Describes a local body within a district. It holds district and local body codes, Nepali and
 * English names, a ward count and a vdc_min_type value. toString renders the name for the active
 * language, so an instance can be shown directly wherever its string form is used. Values come
 * either from the five-argument constructor or from the setters after the no-arg constructor.
 */
package com.solmevex.election2073.objects;

import com.solmevex.election2073.activity.MainActivity;

public class LocalBody {

    private int district_cd;
    private int local_body_cd;
    private String local_body_name_nep;
    private String local_body_name_eng;
    private int total_ward;
    /**
     * Not set by either constructor. It stays 0 until setVdc_min_type is called.
     */
    private int vdc_min_type;

    /**
     * Takes every field except vdc_min_type, which is left at 0.
     */
    public LocalBody(int district_cd, int local_body_cd, String local_body_name_nep, String local_body_name_eng, int total_ward) {
        this.district_cd = district_cd;
        this.local_body_cd = local_body_cd;
        this.local_body_name_nep = local_body_name_nep;
        this.local_body_name_eng = local_body_name_eng;
        this.total_ward = total_ward;
    }

    public LocalBody() {
    }

    public int getVdc_min_type() {
        return vdc_min_type;
    }

    public void setVdc_min_type(int vdc_min_type) {
        this.vdc_min_type = vdc_min_type;
    }

    public int getTotal_ward() {
        return total_ward;
    }

    public void setTotal_ward(int total_ward) {
        this.total_ward = total_ward;
    }

    public int getDistrict_cd() {
        return district_cd;
    }

    public void setDistrict_cd(int district_cd) {
        this.district_cd = district_cd;
    }

    public int getLocal_body_cd() {
        return local_body_cd;
    }

    public void setLocal_body_cd(int local_body_cd) {
        this.local_body_cd = local_body_cd;
    }

    public String getLocal_body_name_nep() {
        return local_body_name_nep;
    }

    public void setLocal_body_name_nep(String local_body_name_nep) {
        this.local_body_name_nep = local_body_name_nep;
    }

    public String getLocal_body_name_eng() {
        return local_body_name_eng;
    }

    public void setLocal_body_name_eng(String local_body_name_eng) {
        this.local_body_name_eng = local_body_name_eng;
    }

    @Override
    public String toString() {
        // Returns the English name when the string form of MainActivity.localeCheck contains "en";
        // otherwise it returns the Nepali name. Either may be null after the no-arg constructor if
        // no setter has run.
        if (MainActivity.localeCheck.toString().contains("en")) {
            return this.local_body_name_eng;
        } else {
            return this.local_body_name_nep;
        }
    }
}
