/*
 * One review as it arrives from the API, with its dates kept as unparsed strings.
 */
package com.nornevel.apps.reviews.models;

import com.google.gson.annotations.SerializedName;

public class ReviewRecord {
    public String author;
    public String filtered;
    /**
     * Gson fills this from either a publishDate or a datePublished JSON key.
     */
    @SerializedName(value = "publishDate", alternate = {"datePublished"})
    public String publishDate;
    public String readDate;
    public int rating;
    public String review;
    public String siteName;
    public String locationId;
    public String reviewLink;
    public String recommendationType;
}
