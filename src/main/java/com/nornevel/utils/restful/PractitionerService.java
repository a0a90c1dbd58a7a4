/*
 * Fetches practitioners as a plain string array with one GET call.
 */
package com.nornevel.utils.restful;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface PractitionerService {

    @GET("/practitioners/")
    Flowable<String[]> getPractitioner();
}
