/*
 * Declares Retrofit calls for two groups of settings. The mobile v1 paths cover per-user push
 * notification preferences and registering or unregistering a device for push. The notifications
 * settings path lists, reads, creates, updates and deletes auto-text settings. Reads return RxJava
 * Flowables, and writes return Completables that signal only success or failure.
 */
package com.nornevel.apps.settings.api;

import com.nornevel.apps.settings.data.AutoTextSetting;
import com.nornevel.apps.settings.data.SettingsResponse;
import com.nornevel.notifications.DevicePushData;
import com.nornevel.notifications.PushNotificationSetting;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface NotificationSettingsService {

    /**
     * This list comes wrapped in APIResponse, while the settings reads below return
     * SettingsResponse.
     */
    @GET("/mobile/v1/userNotificationSettings/")
    Flowable<APIResponse<ArrayList<PushNotificationSetting>>> getNotificationSettings();

    @POST("/mobile/v1/userNotificationSettings")
    Completable updateNotificationSetting(@Body PushNotificationSetting setting);

    /**
     * The device id goes into the URL path, and the push data is sent as the request body.
     */
    @POST("/mobile/v1/pushnotifications/register/{deviceID}")
    Completable registerForNotifications(@Path("deviceID") String deviceId, @Body DevicePushData data);

    @DELETE("/mobile/v1/pushnotifications/unregister/{deviceID}")
    Completable unregisterForNotifications(@Path("deviceID") String deviceId);

    @GET("/notifications/settings")
    Flowable<SettingsResponse> getSettings();

    @GET("/notifications/settings/{settingId}")
    Flowable<SettingsResponse> getSetting(@Path("settingId") String id);

    /**
     * The id in the path selects which setting the body replaces, while create posts to the
     * collection path with no id in the URL.
     */
    @PUT("/notifications/settings/{settingId}")
    Completable updateSetting(@Body AutoTextSetting autoTextSetting, @Path("settingId") String id);

    @POST("/notifications/settings")
    Completable createSetting(@Body AutoTextSetting autoTextSetting);

    @DELETE("/notifications/settings/{settingId}")
    Completable deleteSetting(@Path("settingId") String id);

}
