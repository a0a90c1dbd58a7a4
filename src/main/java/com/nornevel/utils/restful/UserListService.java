/*
 * Retrofit endpoint that streams a UserListResponse for one location.
 */
package com.nornevel.utils.restful;

import com.nornevel.common.data.UserListResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit 2 REST interface for User List data.
 */
public interface UserListService {
    /**
     * The locationUuid argument fills the {locationId} path segment.
     */
    @GET("/locations/{locationId}/users_list")
    Flowable<UserListResponse> getUserList(@Path("locationId") String locationUuid);
}
