/*
 * Retrofit endpoint that GETs GetVoterID from five path values, namely district code, local level
 * code, ward, gender and DOB, in that order, and returns a VoterIdObject. Retrofit URL-encodes
 * each value and rejects a null for any of them.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.VoterIdObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VoterIdApi {

    @GET("GetVoterID/{districtCD}/{localLevelCD}/{ward}/{gender}/{DOB}")
    Call<VoterIdObject> getVoterId(@Path("districtCD") String districtCD,
                                             @Path("localLevelCD") String localLevelCD,
                                             @Path("ward") String ward,
                                             @Path("gender") String gender,
                                             @Path("DOB") String DOB);
}
