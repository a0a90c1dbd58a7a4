/*
 * Counts and star average returned by either reviews_total call.
 */
package com.nornevel.apps.reviews.models;

public class ReviewsTotal {
    public float starAverage;
    public int total;
    public int unread;
    public int starCount;
}
