/*
 * Retrofit endpoint that GETs GetVersionCode with no parameters and returns a VersionCodeObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.VersionCodeObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionCodeApi {
    @GET("GetVersionCode")
    Call<VersionCodeObject> getVersionCode();
}
