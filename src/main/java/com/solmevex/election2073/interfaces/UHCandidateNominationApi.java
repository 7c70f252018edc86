/*
 * Retrofit endpoint that GETs GetNominationListUH for a state id and a post id, in that path
 * order, and parses the reply into an ElectionResultObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionResultObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UHCandidateNominationApi {
    @GET("GetNominationListUH/{stateID}/{postID}")
    Call<ElectionResultObject> getUHCandidates(@Path("stateID") String stateID,
                                                         @Path("postID") String postID);
}
