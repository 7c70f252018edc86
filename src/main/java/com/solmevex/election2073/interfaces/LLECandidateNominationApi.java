/*
 * Retrofit endpoint that fetches the nomination list for a district, local body, post and ward.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionResultObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LLECandidateNominationApi {
    /**
     * The path shape and reply type match GetVoteCount in ElectionResultApi, so both calls take
     * the same four values and parse into ElectionResultObject.
     */
    @GET("GetNominationList/{districtCD}/{localBodyCD}/{postID}/{wardNo}")
    Call<ElectionResultObject> postSearchParams(@Path("districtCD") String districtCD,
                                                @Path("localBodyCD") String localBodyCD,
                                                @Path("postID") String postID,
                                                @Path("wardNo") String wardNo);
}
