/*
 * Retrofit endpoint that GETs GetPollingStation for a voter id placed in the path and parses the
 * reply into an ElectoralAreaObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectoralAreaObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ElectoralAreaApi {

    @GET("GetPollingStation/{voterId}")
    Call<ElectoralAreaObject> getElectoralAreaObjectsCall(@Path("voterId") String voterId);
}
