/*
 * Retrofit endpoint that GETs GetElectionEventDetail for one election type, given as a path
 * segment, and parses the reply into an ElectionDetailsObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionDetailsObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ElectionDetailsApi {
    @GET("GetElectionEventDetail/{eType}")
    Call<ElectionDetailsObject> getElectionDetailsList(@Path("eType") String eType);
}
