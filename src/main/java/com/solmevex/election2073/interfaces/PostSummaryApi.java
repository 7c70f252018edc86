/*
 * Retrofit endpoint that GETs GetPostWiseResult with no parameters and returns a
 * ResultPostCountObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ResultPostCountObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PostSummaryApi {
    @GET("GetPostWiseResult")
    Call<ResultPostCountObject> getPostSummaryList();
}
