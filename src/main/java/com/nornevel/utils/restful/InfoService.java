/*
 * Retrofit endpoints for user data: getUser posts a string map as the search body and returns one
 * Employee, and getJobTitles lists job titles, both in the APIResponse envelope.
 */
package com.nornevel.utils.restful;

import com.nornevel.apps.signup.JobTitle;
import com.nornevel.common.data.Employee;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InfoService {
    @POST("/mobile/v2/users/search/")
    Flowable<APIResponse<Employee>> getUser(@Body HashMap<String, String> user);

    @GET("/mobile/v1/jobtitles/")
    Flowable<APIResponse<ArrayList<JobTitle>>> getJobTitles();
}
