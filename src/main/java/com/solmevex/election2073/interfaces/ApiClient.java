package com.solmevex.election2073.interfaces;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the election server. The base URL is the system property
 * "election.server.url", read on each call; by default the replacement server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL = "http://127.0.0.1:8073/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("election.server.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
