/*
 * Declares the Retrofit endpoints for review notification settings, all under one path. Reads
 * arrive wrapped in APIResponse, and writes report only completion or error.
 */
package com.nornevel.apps.settings.api

import com.nornevel.apps.settings.data.ReviewSetting
import com.nornevel.utils.restful.APIResponse

import io.reactivex.Completable
import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ReviewSettingsService {
    @GET("/mobile/v1/notifications/settings/reviews")
    fun getReviewSettings(): Flowable<APIResponse<ReviewSetting>>

    @POST("/mobile/v1/notifications/settings/reviews")
    fun updateReviewSettings(@Body setting: ReviewSetting): Completable

    /**
     * Overloads the POST call by adding the setting's id to the path.
     */
    @PUT("/mobile/v1/notifications/settings/reviews/{reviewSettingId}")
    fun updateReviewSettings(@Path("reviewSettingId") reviewSettingId: String, @Body setting: ReviewSetting): Completable
}
