/*
 * Retrofit endpoint that GETs GetVotersCountInteg with the same three path values as
 * GetFPTPVoteCount, namely level id, district code and scConstID, and parses the reply into a
 * VotersListObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.VotersListObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PAHORVotersCount {

    @GET("GetVotersCountInteg/{ecLevelID}/{districtCD}/{scConstID}")
    Call<VotersListObject> getPAHORVotersCount(@Path("ecLevelID") String ecLevelID,
                                                                        @Path("districtCD") String districtCD,
                                                                        @Path("scConstID") String scConstID);
}
