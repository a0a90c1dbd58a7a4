/*
 * One float rating each for Facebook and Google, nested inside RateAggregateResponse.
 */
package com.nornevel.apps.reviews.models;

public class RatingScore {
    public float facebookRating;
    public float googleRating;
}
