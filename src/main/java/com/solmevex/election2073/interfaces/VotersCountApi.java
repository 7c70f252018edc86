/*
 * Retrofit endpoint that GETs GetVotersCount for a district code, a vdcMunCD and a ward number in
 * the path and returns a VotersListObject, the same type the UH and Integ voter-count calls parse
 * into.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.VotersListObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VotersCountApi {
    @GET("GetVotersCount/{districtCD}/{vdcMunCD}/{wardNo}")
    Call<VotersListObject> getVoterCount(@Path("districtCD") String districtCD,
                                                   @Path("vdcMunCD") String vdcMunCD,
                                                   @Path("wardNo") String wardNo);

}
