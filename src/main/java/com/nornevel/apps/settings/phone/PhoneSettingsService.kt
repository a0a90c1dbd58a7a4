/*
 * Declares the phone-settings HTTP endpoints as a Retrofit interface, whose implementation
 * Retrofit builds at runtime. Callers subscribe to the returned RxJava types. Media endpoints
 * list, upload, fetch and delete greeting files; getFile and deleteMedia address one item by the
 * same path segment. The voicemail-override pair reads the current status and writes a new one.
 */
package com.nornevel.apps.settings.phone

import com.nornevel.utils.restful.APIResponse

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PhoneSettingsService{

    @GET("/mobile/v2/settings/phonemedia")
    fun getMediaList(): Flowable<APIResponse<ArrayList<Greeting>>>;

    @Multipart
    @POST("/mobile/v2/settings/phonemedia/")
    fun postMedia(
            @Part filePart: MultipartBody.Part,
            @Part("file-name") fileName: RequestBody,
            @Part("media-id") mediaID: RequestBody?
    ) : Completable;

    @POST("/mobile/v2/settings/phonemedia/{mediaID}")
    fun getMedia(
            @Path("mediaID") mediaID: String
    ): Single<ResponseBody>;

    @GET("/mobile/v2/settings/phonemedia/{uuid}")
    fun getFile( @Path("uuid") uuid: String ) : Single<ResponseBody>;

    @DELETE("/mobile/v2/settings/phonemedia/{uuid}")
    fun deleteMedia( @Path("uuid") uuid: String ) : Completable;

    @GET("/mobile/v2/settings/voicemailoverride")
    fun getVoicemailOverrideStatus(): Flowable<APIResponse<VoicemailOverrideStatus>>

    @PUT("/mobile/v2/settings/voicemailoverride")
    fun putSetting( @Body voicemailOverrideSettingPlayload: VoicemailOverrideSettingPlayload ) : Completable

}
