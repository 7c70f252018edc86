/*
 * Retrofit endpoint that GETs GetElectionPostsUH with no parameters and returns a UHPostObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.UHPostObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UHPostApi {
    @GET("GetElectionPostsUH")
    Call<UHPostObject> getElectionPosts();
}
