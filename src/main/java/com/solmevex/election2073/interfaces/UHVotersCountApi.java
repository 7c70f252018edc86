/*
 * Retrofit endpoint that GETs GetVotersCountUH for one state id in the path and returns a
 * VotersListObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.VotersListObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UHVotersCountApi {
    @GET("GetVotersCountUH/{stateID}")
    Call<VotersListObject> getVoterCountUH(@Path("stateID") String stateID);
}
