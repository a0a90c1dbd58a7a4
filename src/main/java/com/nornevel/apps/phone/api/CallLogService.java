/*
 * Retrofit interface declaring the call log HTTP endpoints. Each method returns an RxJava type
 * that sends its request on subscription, with the path and query arguments filled into the URL
 * templates.
 */
package com.nornevel.apps.phone.api;

import com.nornevel.common.data.CallLog;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.item.CallLogCount;
import com.nornevel.utils.restful.item.IdItem;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CallLogService {

    @GET("/mobile/v1/call_log/{patient_id}")
    Flowable<APIResponse<CallLog>> get(@Path("patient_id") String patientID);

    @DELETE("/mobile/v1/call_log/{patient_id}")
    Flowable<APIResponse<IdItem>> delete(@Path("patient_id") String patientID);

    @PUT("/mobile/v1/call_log/{patient_id}")
    Flowable<APIResponse<CallLog>> put(@Path("patient_id") String patientID, @Body Object object);

    /**
     * Takes the same query parameters as the v2 call_logs get below, but calls the missed-calls
     * path. The end parameter carries the paging cursor, which is the start time of the last item
     * already loaded.
     */
    @GET("/mobile/v2/missed_call_logs")
    Single<APIResponse<List<CallLog>>> getMissed(@Query("limit") String limit, @Query("order_by") String orderBy, @Query("filter") String filter, @Query("end")String lastItemStartTime);

    @GET("/mobile/v2/call_logs")
    Single<APIResponse<List<CallLog>>> get(@Query("limit") String limit, @Query("order_by") String orderBy, @Query("filter") String filter, @Query("end")String lastItemStartTime);

    /**
     * Returns the raw response body, so callers read the file bytes themselves.
     */
    @GET("/call_log/{uuid}/file/")
    Single<ResponseBody> getFile(@Path("uuid")String uuid);

    @GET("/mobile/v2/call_logs/unviewed_missed_count")
    Single<APIResponse<CallLogCount>> getUnviewedMissedCount();
}
