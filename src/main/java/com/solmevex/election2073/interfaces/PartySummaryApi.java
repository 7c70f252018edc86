/*
 * Retrofit endpoint that GETs GetTopFivePartyResult with no parameters and returns a
 * ResultPartyCountObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ResultPartyCountObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PartySummaryApi {

    @GET("GetTopFivePartyResult")
    Call<ResultPartyCountObject> getPartySummaryList();
}
