/*
 * Retrofit interface for the review endpoints, used by subscribing to the returned RxJava types:
 * reads emit parsed bodies in a Flowable, and the invite POST gives a Completable that only
 * signals success or error.
 */
package com.nornevel.apps.reviews.api;

import com.nornevel.apps.reviews.ReviewInviteRequest;
import com.nornevel.apps.reviews.models.RateAggregateResponse;
import com.nornevel.apps.reviews.models.ReviewRecord;
import com.nornevel.apps.reviews.models.ReviewsTotal;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReviewsService {


    /**
     * limit and skip page through private reviews, sent as query parameters.
     */
    @GET("/mobile/v1/reviews_private")
    Flowable<ArrayList<ReviewRecord>> getPrivateReviews(@Query("limit") int limit,
                                                        @Query("skip") int skip);


    /**
     * Paged like the private list; orderBy and the float rating bounds go out unchanged as
     * order_by, from_rating and to_rating.
     */
    @GET("/mobile/v1/reviews")
    Flowable<ArrayList<ReviewRecord>> getReviews(@Query("limit") int limit,
                                                 @Query("skip") int skip,
                                                 @Query("order_by") String orderBy,
                                                 @Query("from_rating") float fromRating,
                                                 @Query("to_rating") float toRating);


    /**
     * Shares its path with getReviewsTotalForTimePeriod but sends no query parameters.
     */
    @GET("/mobile/v1/reviews_total")
    Flowable<ReviewsTotal> getReviewsOldTotal();


    /**
     * The aggregated result arrives wrapped in the shared APIResponse envelope.
     */
    @GET("/mobile/v1/reviews/aggregated")
    Flowable<APIResponse<RateAggregateResponse>> getReviewsTotal();


    /**
     * days_back and end_day narrow the same reviews_total call to a time window.
     */
    @GET("/mobile/v1/reviews_total")
    Flowable<ReviewsTotal> getReviewsTotalForTimePeriod(@Query("days_back") int days_back,
                                                        @Query("end_day") int end_day);

    @POST("/mobile/v1/reviews/invite")
    Completable reviewInvite(@Body ReviewInviteRequest reviewInvite);

}
