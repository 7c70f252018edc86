/*
 * Retrofit endpoint that GETs GetTopFivePartyPostWise with the phase as a path segment and parses
 * the reply into a ResultSummaryObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ResultSummaryObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DetailsSummaryApi {

    @GET("GetTopFivePartyPostWise/{phase}")
    Call<ResultSummaryObject> getDetailSummaryList(@Path("phase") String phase);
}
