/*
 * Describes an election post with an ID, Nepali and English names, a local body type and a ward
 * flag. Its toString returns the name in the active language, so it can be shown directly wherever
 * its string form is displayed.
 */
package com.solmevex.election2073.objects;

import com.solmevex.election2073.activity.MainActivity;

public class Post {

    private int ec_post_id;
    private String ec_post_name_nep;
    private String ec_post_name_eng;
    private int lb_type;
    private String ward;

    public Post() {
    }

    /**
     * Parameter order is ID, English name, then Nepali name. ward is set to "N" here, while the
     * no-arg constructor leaves it null. lb_type stays 0 in both constructors.
     */
    public Post(int id, String name_eng, String name_nep) {
        this.ec_post_id = id;
        this.ec_post_name_eng = name_eng;
        this.ec_post_name_nep = name_nep;
        this.ward = "N";
    }

    public int getLb_type() {
        return lb_type;
    }

    public void setLb_type(int lb_type) {
        this.lb_type = lb_type;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public int getEc_post_id() {
        return ec_post_id;
    }

    public void setEc_post_id(int ec_post_id) {
        this.ec_post_id = ec_post_id;
    }

    public String getEc_post_name_nep() {
        return ec_post_name_nep;
    }

    public void setEc_post_name_nep(String ec_post_name_nep) {
        this.ec_post_name_nep = ec_post_name_nep;
    }

    public String getEc_post_name_eng() {
        return ec_post_name_eng;
    }

    public void setEc_post_name_eng(String ec_post_name_eng) {
        this.ec_post_name_eng = ec_post_name_eng;
    }

    @Override
    public String toString() {
        // Returns the English name when the string form of MainActivity.localeCheck contains "en";
        // otherwise it returns the Nepali one.
        if (MainActivity.localeCheck.toString().contains("en")) {
            return this.ec_post_name_eng;
        } else {
            return this.ec_post_name_nep;
        }
    }
}
