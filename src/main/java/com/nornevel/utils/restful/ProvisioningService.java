/*
 * Provisions a device: postProvision sends the mobile number, pin and device fields as a
 * ProvisionPost body. It returns the location, domain, workstation and SIP extension credentials
 * in a ProvisionResponse, with field names matching the snake_case keys.
 */
package com.nornevel.utils.restful;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProvisioningService {

    class ProvisionPost{
        public String mobile_number;
        public String pin;
        public String device_id;
        public String device_name;
        public String client_type;
    }

    class ProvisionResponseError{
        public String error;
    }

    class ProvisionResponse{
        public String location_id;
        public String domain;
        public String extension_username;
        public String password;
        public String workstation;
        public String extension_password;
        public String practice;
        public String sip_proxy;
        public String location_name;
    }

    @POST("/v0/clientProvision")
    Flowable<ProvisionResponse> postProvision(@Body ProvisionPost provisionPost);

}
