package com.nornevel.utils.restful;

import com.nornevel.apps.settings.phone.VoicemailOverrideSetting;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * Retrofit 2 REST interface for Voicemail Override Settings.
 */
public interface VoicemailOverrideService {

    /**
     * Get Voicemail Override Settings from the server.
     */
    @GET("/mobile/v1/settings/voicemailoverride/")
    Flowable<APIResponse<VoicemailOverrideSetting>> getSetting();

    /**
     * Set Voicemail Override Settings on the server.
     */
    @PUT("/mobile/v1/settings/voicemailoverride/")
    Completable putSetting(@Body HashMap setting);

    @GET("/mobile/v1/settings/voicemailoverride/media")
    Single<ResponseBody> getFile();
}
