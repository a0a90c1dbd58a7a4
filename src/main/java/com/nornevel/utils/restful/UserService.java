/*
 * Retrofit endpoints that send user data as JSON map bodies: a POST to reset the password and a
 * PUT to update the profile, each reporting only success or failure.
 */
package com.nornevel.utils.restful;

import io.reactivex.Completable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Retrofit 2 REST interface for user data.
 */
public interface UserService {

    /**
     * Resets the user's password.
     */
    @POST("/mobile/users/resetPassword/")
    Completable resetPassword(
            @Body HashMap<String, String> password);

    @PUT("/mobile/v1/user/")
    Completable updateUserProfile(
            @Body HashMap<String, Object> custom);
}
