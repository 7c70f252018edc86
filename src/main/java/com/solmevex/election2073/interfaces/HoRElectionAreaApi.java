/*
 * Retrofit endpoint that GETs GetElectionAreaCentral for a district code in the path and returns
 * an ElectionCenterObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionCenterObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HoRElectionAreaApi {
    @GET("GetElectionAreaCentral/{districtCD}")
    Call<ElectionCenterObject> getHoRCenter(@Path("districtCD") String districtCD);
}
