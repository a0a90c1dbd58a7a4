/*
 * Holds the single phone number sent as a review invitation, set once in the constructor and read
 * through a package-private getter.
 */
package com.nornevel.apps.reviews;

public class ReviewInviteRequest {

    public ReviewInviteRequest(String phone_number) {
        this.phone_number = phone_number;
    }

    private String phone_number;

    String getPhone_number() {
        return phone_number;
    }
}
