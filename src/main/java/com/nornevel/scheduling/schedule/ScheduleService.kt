/*
 * Declares the Retrofit endpoints for schedules, practitioners, mass SMS, message templates,
 * practice settings and appointment confirmation, each returned as an RxJava type. Flowable calls
 * emit an APIResponse that wraps the payload once subscribed, while Completable calls only report
 * success or an error. Paths that start with a slash resolve against the host of the Retrofit base
 * URL and replace any path that URL has.
 */
package com.nornevel.scheduling.schedule

import com.nornevel.apps.schedule.PracticeSetting
import com.nornevel.apps.schedule.ScheduleMessagingPayload
import com.nornevel.apps.schedule.schedule_messaging.ScheduleMessageTemplate
import com.nornevel.utils.restful.APIResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import okhttp3.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleService {

    /**
     * Every argument becomes a query parameter, including filter as a raw string; all are non-null
     * types, so each parameter is always sent.
     */
    @GET("/mobile/v1/list/reminder/")
    fun getSchedule(@Query("start_day") startDay: Int, @Query("days_ahead") daysAhead: Int, @Query("limit") limit: Int, @Query("skip") skip: Int, @Query("filter") filterString: String): Flowable<APIResponse<ArrayList<ScheduleItem>>>

    /**
     * Gets the schedule for the given date
     */
    @GET("/mobile/v2/list/appointments")
    fun getSchedule(@Query("date") filterString: String): Flowable<APIResponse<ArrayList<ScheduleItem>>>

    /**
     * Gets the schedule with a filter
     */
    @GET("/mobile/v2/list/appointments")
    fun getScheduleWithFilter(@Query("filter") filter: String): Flowable<APIResponse<ArrayList<ScheduleItem>>>


    @GET("/mobile/v1/practitioners/")
    fun getPractitioners(): Flowable<APIResponse<ArrayList<String>>>

    @POST("/mobile/v1/sms/mass")
    fun messageSchedule(@Body messagePayload: ScheduleMessagingPayload): Completable

    /**
     * Endpoint to get available schedule message templates
     * @return list of templates
     */
    @GET("/mobile/v1/manual_templates")
    fun getScheduleMessageTemplates(): Flowable<APIResponse<ArrayList<ScheduleMessageTemplate>>>

    /**
     * Endpoint to update settings
     */
    @POST("/mobile/v1/client-api/settings")
    fun updateSettings(@Body settings: PracticeSetting): Flowable<APIResponse<Response>>

    @GET("/mobile/v1/client-api/settings")
    fun getPracticeSettings(): Flowable<APIResponse<ArrayList<PracticeSetting>>>

    /**
     * The map is serialized as the request body, an object of string pairs, by the converter
     * configured on the Retrofit instance.
     */
    @PUT("/appointments/{appointment_id}")
    fun updateAppointmentConfirmation(@Path("appointment_id") appointmentId: String, @Body status: HashMap<String, String>): Completable
}
