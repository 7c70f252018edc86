/*
 * Retrofit endpoint that posts four integer search values as a URL-encoded form body and parses
 * the reply into an ElectionResultObject.
 */
package com.solmevex.election2073.interfaces;

import com.solmevex.election2073.objects.ElectionResultObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ElectionSearchPostApi {

    @FormUrlEncoded
    @POST("/electionresult.aspx")
    Call<ElectionResultObject> postSearchParams(@Field("uid") int uid,
                                                @Field("cc") int cc,
                                                @Field("str") int str,
                                                @Field("unit") int unit);
}
