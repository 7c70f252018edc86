/*
 * Retrofit endpoint that GETs GetFPTPPATopFive for one state id in the path and parses the reply
 * into an FPTPResultSummaryObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.FPTPResultSummaryObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PAFPTPSummaryApi {

    @GET("GetFPTPPATopFive/{stateID}")
    Call<FPTPResultSummaryObject> getPAFPTPSummary(@Path("stateID") String stateID);
}
