/*
 * Retrofit queries for call reports and recall reports. The eight call endpoints share one shape:
 * two int bounds become the start_interval and end_interval query parameters, and the JSON array
 * parses into CallReport objects, so one model serves every report. The recall endpoints take
 * string start and end bounds instead and wrap their results in APIResponse.
 */
package com.nornevel.utils.restful.item;

import com.nornevel.apps.analytics.recall.RecallListRecord;
import com.nornevel.apps.analytics.recall.RecallReportSummary;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit 2 REST interface. These methods add additional params to the URL so we can reuse the generic
 * JSON array of type CallReport.java. This query offers a way to interface with the webserver for JSON
 * data.
 */
public interface ReportService {

    /**
     * For example, getVolume(4, 0) requests
     * /reports/calls/volume/?start_interval=4&end_interval=0, with the ints sent as given.
     */
    @GET("/reports/calls/volume/")
    Flowable<List<CallReport>> getVolume(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    @GET("/reports/calls/source/")
    Flowable<List<CallReport>> getSource(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    @GET("/reports/calls/tracking/")
    Flowable<List<CallReport>> getTracking(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    @GET("/reports/calls/answered/")
    Flowable<List<CallReport>> getAnswered(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    @GET("/reports/calls/placed/")
    Flowable<List<CallReport>> getPlaced(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    @GET("/reports/calls/missed/")
    Flowable<List<CallReport>> getMissed(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    @GET("/reports/calls/rings")
    Flowable<List<CallReport>> getRings(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    @GET("/reports/calls/duration")
    Flowable<List<CallReport>> getDuration(
            @Query("start_interval") int weeksOld,
            @Query("end_interval") int weeksOldEnd);

    /**
     * Returns one summary for the start-to-end range, parsed into a RecallReportSummary.
     */
    @GET("/mobile/v1/automated/recall/report/summary")
    Flowable<APIResponse<RecallReportSummary>> getRecallReportSummary(
            @Query("start") String start,
            @Query("end") String end);

    /**
     * Takes the same range plus a status filter. Retrofit leaves out a query parameter whose value
     * is null, so passing a null status omits status from the URL.
     */
    @GET("/mobile/v1/automated/recall/report")
    Flowable<APIResponse<ArrayList<RecallListRecord>>> getRecallReportList(
            @Query("start") String start,
            @Query("end") String end,
            @Query("status") String status);
}
