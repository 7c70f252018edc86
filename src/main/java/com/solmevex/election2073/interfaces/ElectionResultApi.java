/*
 * Retrofit endpoint that fetches vote counts for one district, local body, post and ward, parsed
 * into an ElectionResultObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionResultObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ElectionResultApi {
    /**
     * The four arguments fill the path segments in the order shown, and Retrofit URL-encodes each
     * one and rejects a null value.
     */
    @GET("GetVoteCount/{districtCD}/{localBodyCD}/{postID}/{wardNo}")
    Call<ElectionResultObject> postSearchParams(@Path("districtCD") String districtCD,
                                                @Path("localBodyCD") String localBodyCD,
                                                @Path("postID") String postID,
                                                @Path("wardNo") String wardNo);
}
