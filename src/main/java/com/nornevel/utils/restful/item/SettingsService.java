/*
 * Retrofit endpoints that read office hours as an APIResponse-wrapped OfficeHoursMap and write
 * them by posting a string map.
 */
package com.nornevel.utils.restful.item;

import com.nornevel.apps.settings.phone.OfficeHoursMap;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SettingsService {
    @GET("/mobile/v1/settings/officehours")
    Flowable<APIResponse<OfficeHoursMap>> getOfficeHours();

    /**
     * Reports only completion or failure, with no response body.
     */
    @POST("/mobile/v1/settings/officehours")
    Completable updateOfficeHours(@Body HashMap<String, String> data);
}
