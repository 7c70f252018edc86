/*
 * Retrofit endpoint that GETs GetFPTPHORTopFive with no parameters and parses the reply into an
 * FPTPResultSummaryObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.FPTPResultSummaryObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HoRFPTPSummaryApi {

    @GET("GetFPTPHORTopFive")
    Call<FPTPResultSummaryObject> getHoRFPTPSummary();
}
