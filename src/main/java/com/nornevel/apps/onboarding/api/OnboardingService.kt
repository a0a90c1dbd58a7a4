/*
 * Retrofit declarations for the onboarding porting endpoints: uploading bill images as multipart
 * parts, reading porting tasks and posting the porting payload, each returned as an RxJava type.
 */
package com.nornevel.apps.onboarding.api

import com.nornevel.apps.onboarding.PortingPayload
import com.nornevel.apps.onboarding.PortingStatus
import com.nornevel.utils.restful.APIResponse

import io.reactivex.Completable
import io.reactivex.Flowable

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OnboardingService {

    @Multipart
    @POST("/mobile/v1/onboarding/phone_bill_images")
    fun uploadBillImages(
        @Part multipartTypedOutput: Array<MultipartBody.Part?>): Flowable<APIResponse<PortingPayload>>

    @GET("/mobile/v1/onboarding/office_porting_task")
    fun getPortingStatus(): Flowable<APIResponse<ArrayList<PortingStatus>>>

    /**
     * Completable reports only success or failure, so no response body reaches the caller.
     */
    @POST("/mobile/v1/onboarding/onboarding_porting_data")
    fun postPortingPayload(@Body portingPayload: PortingPayload): Completable

}
