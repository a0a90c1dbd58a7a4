/*
 * Retrofit call that puts a version string in the URL path and yields only completion or an error.
 */
package com.nornevel.utils.restful;

import io.reactivex.Completable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface
UpdateService {
    @GET("/mobile/os/android/version/{versionNumber}")
    Completable checkUpdateRequired(@Path("versionNumber") String versionNumber);
}
