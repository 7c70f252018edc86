/*
 * Returns the election posts from elk_election_post whose lb_type text contains a given local body
 * type. Each row is mapped by column position to a Post.
 */
package com.solmevex.election2073.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmevex.election2073.database.EcnDb;
import com.solmevex.election2073.objects.Post;

import java.util.LinkedList;
import java.util.List;

public class PostController {

    private SQLiteDatabase dbWriter;

    private SQLiteDatabase dbReader;

    public PostController(Context context) {
        EcnDb ecnDb = new EcnDb(context);
        dbWriter = ecnDb.getWritableDatabase();
        dbReader = ecnDb.getReadableDatabase();
    }

    public List<Post> getPostList(int lb_type) {
        List<Post> postList = new LinkedList<Post>();
        // The number is wrapped in wildcards, so LIKE matches any lb_type whose text contains it.
        // For lb_type 2, the pattern "%2%" matches both 2 and 12.
        String[] selectionArgs = {"%" + String.valueOf(lb_type) + "%"};
        Cursor cursor = dbReader.query("elk_election_post", null, "lb_type LIKE ?", selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            System.out.println(cursor);
            Post post = new Post();
            // Positional mapping: 0 post ID, 1 Nepali name, 2 English name, 3 ward, 4 local body
            // type.
            post.setEc_post_id(cursor.getInt(0));
            post.setEc_post_name_eng(cursor.getString(2));
            post.setEc_post_name_nep(cursor.getString(1));
            post.setWard(cursor.getString(3));
            post.setLb_type(cursor.getInt(4));
            postList.add(post);
        }

        cursor.close();
        return postList;
    }
}
