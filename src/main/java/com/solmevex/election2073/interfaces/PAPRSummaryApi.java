/*
 * Retrofit endpoint that GETs GetPRPATopFive for one state id in the path and parses the reply
 * into a PRResultSummaryObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.PRResultSummaryObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PAPRSummaryApi {

    @GET("GetPRPATopFive/{stateID}")
    Call<PRResultSummaryObject> getPAPRSummary(@Path("stateID") String stateID);
}
