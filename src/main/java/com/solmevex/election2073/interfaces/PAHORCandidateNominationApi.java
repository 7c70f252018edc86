/*
 * Retrofit endpoint that GETs GetFPTPVoteCount for a level id, a district code and a scConstID,
 * placed in the path in that order, and parses the reply into an ElectionResultObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionResultObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PAHORCandidateNominationApi {

    @GET("GetFPTPVoteCount/{ecLevelID}/{districtCD}/{scConstID}")
    Call<ElectionResultObject> getFPTPVoteCount(@Path("ecLevelID") String ecLevelID,
                                                          @Path("districtCD") String districtCD,
                                                          @Path("scConstID") String scConstID);

}
