/*
 * Declares Retrofit calls that read reminder schedule items from one endpoint. One call takes a
 * single date; the other takes a paged, filtered window of days.
 */
package com.nornevel.apps.schedule.api;

import com.nornevel.scheduling.schedule.ScheduleItem;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScheduleService {

    @GET("/list/reminder/")
    ArrayList<ScheduleItem> getSchedule(@Query("date") String date);

    /**
     * Retrofit adds each annotated argument to the query string, so the paging and filter values
     * go to the server unchanged.
     */
    @GET("/list/reminder/")
    ArrayList<ScheduleItem> getSchedule(@Query("start_day") int start_day,
                                        @Query("days_ahead") int days_ahead,
                                        @Query("limit") int limit,
                                        @Query("skip") int skip,
                                        @Query("filter") String filter);


}
