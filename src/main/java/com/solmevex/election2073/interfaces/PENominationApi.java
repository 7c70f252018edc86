/*
 * Retrofit endpoint that GETs GetCandidateNominationPE for one post id in the path and returns an
 * ElectionResultObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionResultObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PENominationApi {

    @GET("GetCandidateNominationPE/{postID}")
    Call<ElectionResultObject> getPECandidates(@Path("postID") String postID);
}
