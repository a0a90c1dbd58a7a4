package com.nornevel.api;

import com.nornevel.apps.person.adapters.items.PersonInsurance;
import com.nornevel.common.data.Person;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PersonService {

    /**
     * Gets the person list.
     *
     * @param limit  the limit
     * @param skip   the skip
     * @param sort   the sort
     * @param status the status
     * @param query  the query
     * @return the person list
     */
    @GET("/mobile/v1/persons")
    Flowable<APIResponse<ArrayList<Person>>> getPersonList(@Query("limit") String limit, @Query("skip") String skip, @Query("order") String sort, @Query("status") String status, @Query("query") String query);

    @GET("mobile/v2/household/{weavehouseholdID}/members")
    Flowable<APIResponse<ArrayList<Person>>> getHouseholdMembers(@Path("weavehouseholdID") String householdID);

    @GET("/mobile/v1/person/{personID}/insurance")
    Flowable<APIResponse<List<PersonInsurance>>> getInsurance(@Path("personID") String patientID);

    @GET("mobile/v1/person_extended/{personID}")
    Flowable<APIResponse<Person>> getPerson(@Path("personID") String patientID);
}
