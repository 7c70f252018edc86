/*
 * Column-name constants for the elk_election_post table: a post id, its name in _nep and _eng
 * forms, and an lb_type column.
 */
package com.solmevex.election2073.database.TableFields;

public class PostTableFields {
    public final static String TABLE_NAME = "elk_election_post";
    public final static String EC_POST_ID = "ec_post_id";
    public final static String EC_POST_NAME_NEP = "ec_post_name_nep";
    public final static String EC_POST_NAME_ENG = "ec_post_name_eng";
    public final static String LB_TYPE = "lb_type";
}
