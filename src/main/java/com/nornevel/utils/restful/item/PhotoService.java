/*
 * Retrofit multipart upload of a person's photo, with the person id in the path plus a source
 * part. The raw Response lets callers check the status and the map body.
 */
package com.nornevel.utils.restful.item;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PhotoService {

    String SOURCE = "mobile";

    @Multipart
    @POST("/photo/v1/person/{patient_id}")
    Single<Response<HashMap<String, Object>>> setPhoto(
            @Part MultipartBody.Part body,
            @Path("patient_id") String path,
            @Part("source") RequestBody  source);
}
