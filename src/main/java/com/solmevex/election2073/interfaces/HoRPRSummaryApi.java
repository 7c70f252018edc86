/*
 * Retrofit endpoint that GETs GetPRHORTopFive with no parameters and parses the reply into a
 * PRResultSummaryObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.PRResultSummaryObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HoRPRSummaryApi {

    @GET("GetPRHORTopFive")
    Call<PRResultSummaryObject> getHoRPRSummary();
}
