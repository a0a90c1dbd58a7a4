/*
 * Retrofit interface for the voicemail endpoints. Delete and mark-as-read only report completion,
 * and the list call pages by a limit and a skip offset. The file call returns a raw body, and the
 * count call returns a wrapped count.
 */
package com.nornevel.apps.phone.api;

import com.nornevel.common.data.VoiceMailCount;
import com.nornevel.common.data.Voicemail;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VoicemailService {

    @DELETE("/mobile/v1/voicemail/{messageID}/")
    Completable delete(@Path("messageID") String messageID);

    /**
     * The map is sent as the request body through the configured converter, and the caller chooses
     * its keys.
     */
    @PUT("/mobile/v1/voicemail/{messageID}/")
    Completable markAsRead(@Path("messageID") String messageID, @Body HashMap body);

    @GET("/mobile/v1/voicemail/")
    Single<APIResponse<ArrayList<Voicemail>>> getVoicemails(@Query("limit") String limit,
                                                            @Query("skip") String skip,
                                                            @Query("order_by") String order_by,
                                                            @Query("filter") String filter);

    @GET("/mobile/v1/voicemail/{uuid}/download/")
    Single<ResponseBody> getFile(@Path("uuid")String uuid);

    /**
     * Uses the v2 path, while the other voicemail calls use v1.
     */
    @GET("/mobile/v2/voicemail/count")
    Single<APIResponse<VoiceMailCount>> getCount();

}
