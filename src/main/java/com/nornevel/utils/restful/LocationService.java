/*
 * Retrofit endpoints for locations and feature settings. The custom-feature and flag reads come in
 * the APIResponse envelope, while getAvailableLocations returns its own response type.
 */
package com.nornevel.utils.restful;

import com.nornevel.common.data.CustomFeature;
import com.nornevel.common.data.FeatureFlags;
import com.nornevel.utils.restful.item.AvailableLocationsResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LocationService {
    @GET("/mobile/v1/locations/")
    Flowable<AvailableLocationsResponse> getAvailableLocations();

    @GET("/mobile/v1/features/")
    Flowable<APIResponse<ArrayList<CustomFeature>>> getCustomFeatures();

    /**
     * The location id fills the path and the body maps setting names to booleans; only completion
     * or error comes back.
     */
    @PUT("/location/{locationId}/")
    Completable updateBoolean(@Body HashMap<String, Boolean> enabled, @Path("locationId") String locationId);

    @GET("/mobile/v1/featureflags/")
    Flowable<APIResponse<FeatureFlags>> getFeatureFlages();
}
