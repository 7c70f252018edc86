/*
 * Retrofit endpoint that GETs GetPRSelectedCandidates for an election type and a state id, in that
 * path order, and parses the reply into a PRElectedCandidateObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.PRElectedCandidateObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PRElectedCandidateApi {
    @GET("GetPRSelectedCandidates/{elecType}/{stateID}")
    Call<PRElectedCandidateObject> getPRElectedCandidates(@Path("elecType") String elecType,
                                                                    @Path("stateID") String stateID);
}
