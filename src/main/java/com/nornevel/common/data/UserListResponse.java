/*
 * Wraps a response time and a list of UserListing entries. The fields are package-private, so code
 * outside the package reaches them only through these getters and setters, and data is null until
 * set.
 */
package com.nornevel.common.data;

import java.util.ArrayList;

public class UserListResponse {
    int response_time;
    ArrayList<UserListing> data;

    public int getResponse_time() {
        return response_time;
    }

    public void setResponse_time(int response_time) {
        this.response_time = response_time;
    }

    public ArrayList<UserListing> getData() {
        return data;
    }

    public void setData(ArrayList<UserListing> data) {
        this.data = data;
    }
}
