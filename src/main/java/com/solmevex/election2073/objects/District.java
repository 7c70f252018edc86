/*
 * Holds a district code with its Nepali and English names. Its toString returns the name for the
 * current app language, so an instance can be shown directly wherever its string form is
 * displayed.
 */
package com.solmevex.election2073.objects;

import android.content.Context;

import com.solmevex.election2073.activity.MainActivity;

public class District {

    private int district_cd;
    private String name_nep;
    private String name_eng;

    public District(int district_cd, String name_nep, String name_eng) {
        this.district_cd = district_cd;
        this.name_nep = name_nep;
        this.name_eng = name_eng;
    }

    public District() {
    }

    private Context context;

    public int getDistrict_cd() {
        return district_cd;
    }

    public void setDistrict_cd(int district_cd) {
        this.district_cd = district_cd;
    }

    public String getName_nep() {
        return name_nep;
    }

    public void setName_nep(String name_nep) {
        this.name_nep = name_nep;
    }

    public String getName_eng() {
        return name_eng;
    }

    public void setName_eng(String name_eng) {
        this.name_eng = name_eng;
    }

    @Override
    public String toString() {
        // The English name is chosen when the string form of MainActivity.localeCheck contains
        // "en" anywhere; otherwise the Nepali name is returned. Either may be null if the no-arg
        // constructor was used and no setter ran.
        if (MainActivity.localeCheck.toString().contains("en")) {
            return this.name_eng;
        } else {
            return this.name_nep;
        }
    }
}
