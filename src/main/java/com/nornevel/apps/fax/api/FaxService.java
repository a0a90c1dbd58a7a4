package com.nornevel.apps.fax.api;

import com.nornevel.apps.fax.FaxHomeItem;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit declaration of the fax endpoints, returning RxJava Single or Completable. It covers
 * uploading media, paging through faxes by direction, counting them, fetching one as raw bytes,
 * forwarding, deleting, and reading the did map.
 */
public interface FaxService {

    /**
     * Every path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path in the base URL.
     */
    @Multipart
    @POST("/mobile/v1/fax/media")
    Single<APIResponse<HashMap<String, String>>> sendNewFax(@Part MultipartBody.Part[] mediaFiles);

    @GET("/mobile/v1/fax")
    Single<APIResponse<List<FaxHomeItem>>> get(@Query("limit") String limit, @Query("skip") String skip,
                                              @Query("direction") String direction);

    @GET("/mobile/v1/fax/count")
    Single<APIResponse<HashMap<String, Integer>>> getCount(@Query("direction") String direction,
                                                          @Query("unviewed") boolean unviewed);

    /**
     * The response body is returned unparsed and must be read or closed by the subscriber to
     * release the connection.
     */
    @Headers("Content-Type: application/pdf")
    @GET("/mobile/v1/fax/{faxId}")
    Single<ResponseBody> viewFax(@Path("faxId") String faxId);

    @POST("/mobile/v1/fax")
    Completable forwardFax(@Body HashMap<String, String> body);

    @DELETE("/mobile/v1/fax/{faxId}")
    Completable deleteFax(@Path("faxId") String faxId);

    @GET("/mobile/v1/fax/did")
    Single<APIResponse<HashMap<String, String>>> getFaxOfficeNumber();

}
