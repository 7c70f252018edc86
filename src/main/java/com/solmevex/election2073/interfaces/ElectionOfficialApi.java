/*
 * Retrofit endpoint that GETs GetEventMessage for a mobile number placed in the path and parses
 * the reply into an ElectionOfficialObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionOfficialObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ElectionOfficialApi {
    @GET("GetEventMessage/{mobileNo}")
    Call<ElectionOfficialObject> getElectionOfficialMessage(@Path("mobileNo") String mobileNo);
}
