/*
 * Single Retrofit call that fetches the extension list as a bare array, without the APIResponse
 * envelope.
 */
package com.nornevel.utils.restful;

import com.nornevel.utils.restful.item.Extension;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.GET;

public interface InterOfficeService {

    @GET("/extensions/")
    Flowable<ArrayList<Extension>> getExtensions();
}
