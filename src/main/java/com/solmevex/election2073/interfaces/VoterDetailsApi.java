/*
 * Retrofit endpoint that GETs GetVotersDetail for voterID, dob and ctzno, placed in the path in
 * that order, and returns a VoterObject. Each value is URL-encoded into its own segment, so a
 * slash inside a value is escaped rather than split into extra segments.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.VoterObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VoterDetailsApi {
    @GET("GetVotersDetail/{voterID}/{dob}/{ctzno}")
    Call<VoterObject> getVotersDetailCall(@Path("voterID") String voterID,
                                          @Path("dob") String dob,
                                          @Path("ctzno") String ctzno);
}
