/*
 * Retrofit endpoints for call-forwarding settings and forwarding numbers, each adapted to RxJava.
 * Reads and adding a number return a Flowable, while enabling, updating and deleting return a
 * Completable that reports only completion or error. Paths mix /mobile/v1, /mobile/v2 and
 * /location prefixes, and getForwardingNumbers returns a bare list while the others use the
 * APIResponse envelope.
 */
package com.nornevel.utils.restful;

import com.nornevel.apps.settings.phone.call_forwarding.CallForwardingSetting;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ForwardingNumberService {

    @GET("/mobile/v2/forwarding_numbers")
    Flowable<APIResponse<CallForwardingSetting>> getForwardingSetting();

    @PUT("/mobile/v1/settings/forwarding_numbers")
    Completable enableCallForwarding(@Body HashMap<String, String> isForwardEnable);

    @GET("/location/forwarding/")
    Flowable<List<CallForwardingSetting.ForwardingNumber>> getForwardingNumbers();

    @POST("/mobile/v1/forwarding_numbers")
    Flowable<APIResponse<CallForwardingSetting.ForwardingNumber>> addForwardingNumber(@Body CallForwardingSetting.ForwardingNumber forwardingNumber);

    /**
     * The path segment is named patient_id and is filled from the patientId argument.
     */
    @PUT("/location/forwarding/{patient_id}/")
    Completable updateForwardingNumber(@Path("patient_id") String patientId, @Body CallForwardingSetting.ForwardingNumber forwardingNumber);

    @DELETE("/mobile/v1/forwarding_numbers/{forwarding_number_uuid}/")
    Completable deleteForwardingNumber(@Path("forwarding_number_uuid") String forwarding_number_uuid);
}
