/*
 * getSipProfile sends a PUT, with the device map as the body and the device id in the path, and
 * returns the SIP profile.
 */
package com.nornevel.utils.restful;

import com.nornevel.common.data.SipProfileResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SipProfileService {
    @PUT("/mobile/v1/sipProfile/device/{deviceID}")
    Flowable<SipProfileResponse> getSipProfile(@Body HashMap<String, Object> deviceMap, @Path("deviceID") String deviceID);

}
