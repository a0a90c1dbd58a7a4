/*
 * Retrofit declaration of the endpoints behind the lists screens: birthdays, overdue patients,
 * reminders, collections, follow-ups, text templates and quick-fill people. Reads come back as
 * RxJava Flowable of APIResponse wrappers and writes as Completable, so each subscription issues
 * the request. Birthdays, overdue patients, reminders and collections each have a separate total
 * endpoint taking the same filtering arguments as the paged list, so a summary can be fetched
 * without pulling rows.
 */
package com.nornevel.apps.lists;

import com.nornevel.apps.lists.followup.FollowUp;
import com.nornevel.common.data.Person;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.item.list.ListResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ListService {

    /**
     * The birthday total sits under v1 with a trailing slash while the list sits under v2 without
     * one; Retrofit sends each path exactly as written, so these strings must match the server
     * character for character.
     */
    @GET("/mobile/v1/list/birthday_total/")
    Flowable<APIResponse<ListResponse.ListCount>> getBirthdayCount(@Query("days_ahead") String daysAhead,
                                                                   @Query("start_day") String startDay,
                                                                   @Query("filter") String filter);

    /**
     * Every argument is a String written into the query unchanged apart from URL encoding;
     * Retrofit leaves out any parameter whose value is null, so null drops that filter instead of
     * sending an empty one.
     */
    @GET("/mobile/v2/list/birthday")
    Flowable<APIResponse<ArrayList<Person>>> getBirthdays(@Query("days_ahead") String daysAhead,
                                                              @Query("start_day") String startDay,
                                                              @Query("limit") String limit,
                                                              @Query("skip") String skip,
                                                              @Query("order_by") String orderBy,
                                                              @Query("filter") String filter);

    @GET("/mobile/v1/list/collection_total/")
    Flowable<APIResponse<ListResponse.CollectionCount>> getCollectionCount(@Query("applies_to") String appliesTo);

    @GET("/mobile/v2/list/collections/")
    Flowable<APIResponse<ArrayList<ListResponse.Collection>>> getCollections(@Query("applies_to") String appliesTo,
                                                                             @Query("limit") String limit,
                                                                             @Query("skip") String skip,
                                                                             @Query("order_by") String orderBy,
                                                                             @Query("order_by") String orderDirection);

    /**
     * Retrofit emits one pair per annotated parameter, so show and filterColumn both go out as
     * filter: values a and b give filter=a&filter=b, and a null one is left out.
     */
    @GET("/mobile/v1/followups/list")
    Flowable<APIResponse<List<FollowUp>>> getFollowUps(@Query("limit") String limit,
                                                            @Query("skip") String skip,
                                                            @Query("order_by") String orderBy,
                                                            @Query("filter") String show,
                                                            @Query("filter") String filterColumn);

    /**
     * Overload with a third filter value for types; both overloads hit the same path, and passing
     * null for types yields the same request as the shorter form.
     */
    @GET("/mobile/v1/followups/list")
    Flowable<APIResponse<List<FollowUp>>> getFollowUps(@Query("limit") String limit,
                                                            @Query("skip") String skip,
                                                            @Query("order_by") String orderBy,
                                                            @Query("filter") String show,
                                                            @Query("filter") String patientNamesFilterColumn,
                                                            @Query("filter") String types);

    /**
     * Unlike getCollections, the household endpoint yields a single Collection rather than a list;
     * the id is URL-encoded into the path segment.
     */
    @GET("/mobile/v2/household/{weaveHouseholdID}/collections")
    Flowable<APIResponse<ListResponse.Collection>> getHouseholdCollections(@Path("weaveHouseholdID") String weaveHouseholdID);

    @GET("/mobile/v1/list/overdue_total/")
    Flowable<APIResponse<ListResponse.ListCount>> getOverdueCount(@Query("days_back") String daysBack,
                                                                  @Query("end_day") String endDay);

    @GET("/mobile/v2/list/overdue/")
    Flowable<APIResponse<ArrayList<ListResponse.Overdue>>> getOverdues(@Query("days_back") String daysBack,
                                                                       @Query("end_day") String endDay,
                                                                       @Query("limit") String limit,
                                                                       @Query("skip") String skip,
                                                                       @Query("order_by") String orderBy,
                                                                       @Query("filter") String filter);

    @GET("/mobile/v1/list/reminder_total")
    Flowable<APIResponse<ListResponse.ListCount>> getReminderCount(@Query("days_ahead") String daysAhead,
                                                                   @Query("start_day") String startDay,
                                                                   @Query("filter") String filter);

    @GET("/mobile/v1/list/reminder/")
    Flowable<APIResponse<ArrayList<ListResponse.Reminder>>> getReminders(@Query("days_ahead") String daysAhead,
                                                                         @Query("start_day") String startDay,
                                                                         @Query("limit") String limit,
                                                                         @Query("skip") String skip,
                                                                         @Query("order_by") String orderBy,
                                                                         @Query("filter") String filter);

    /**
     * Templates come from the settings area rather than the list paths and arrive wrapped in a
     * TemplateResponse.
     */
    @GET("/mobile/v1/settings/texttemplates")
    Flowable<APIResponse<TemplateResponse>> getTemplates();

    @GET("/mobile/v1/quickfill/list")
    Flowable<APIResponse<java.util.List<ListResponse.QuickFill>>> getQuickFill();

    /**
     * Quick-fill people are created, replaced and removed through the same list path: POST with a
     * field map, PUT with the map plus the id in the path, DELETE with the id alone; each
     * Completable only completes or errors.
     */
    @POST("/mobile/v1/quickfill/list")
    Completable addNewQuickfill(@Body HashMap<String, String> person);

    @PUT("/mobile/v1/quickfill/list/{personId}")
    Completable updateNewQuickfill(@Body HashMap<String, String> person, @Path("personId") String personId);

    @DELETE("/mobile/v1/quickfill/list/{personId}")
    Completable removeNewQuickfill(@Path("personId") String personId);

    @POST("/mobile/v1/followups/{followup-id}/complete")
    Completable setFollowUpComplete(@Path("followup-id") String followupId);

    /**
     * The whole FollowUp object is serialized as the request body by the converter Retrofit was
     * built with.
     */
    @POST("/mobile/v1/followups")
    Completable createUpdateFollowUp(@Body FollowUp followUp);

    @DELETE("/mobile/v1/followups/{id}")
    Completable deleteFollowUp(@Path("id") String followUpId);
}
