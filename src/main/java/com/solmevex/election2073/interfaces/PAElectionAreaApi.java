/*
 * Retrofit endpoint that GETs GetElectionAreaState for a district code and a cAreaID, in that path
 * order, and returns an ElectionCenterObject, the same type the central-area call returns.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionCenterObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PAElectionAreaApi {
    @GET("GetElectionAreaState/{districtCD}/{cAreaID}")
    Call<ElectionCenterObject> getPACenter(@Path("districtCD") String districtCD,
                                                         @Path("cAreaID") String cAreaID);
}
