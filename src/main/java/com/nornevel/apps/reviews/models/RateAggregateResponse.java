/*
 * Body of the aggregated reviews call, pairing rating scores with review records.
 */
package com.nornevel.apps.reviews.models;

import java.util.List;

public class RateAggregateResponse {
    public RatingScore ratingScores;
    public List<ReviewRecord> reviews;

}
