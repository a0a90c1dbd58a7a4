/*
 * Reads the call-recording setting from a v1 path in the APIResponse envelope and writes it to a
 * v2 path with a raw HashMap body; the write reports only completion or error.
 */
package com.nornevel.utils.restful;

import com.nornevel.apps.settings.phone.CallRecordingSetting;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface SettingsService {
    @GET("/mobile/v1/settings/callrecordings/")
    Flowable<APIResponse<CallRecordingSetting>> getSetting();

    @PUT("/mobile/v2/settings/callrecordings")
    Completable putSetting(@Body HashMap settings);
}
