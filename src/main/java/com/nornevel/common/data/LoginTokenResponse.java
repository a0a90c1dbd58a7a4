/*
 * Read-only holder for a login token response, with package-private fields exposed through
 * getters.
 */
package com.nornevel.common.data;

public class LoginTokenResponse {

    int response_time;
    String data;

    public int getResponse_time() {
        return response_time;
    }

    public String getData() {
        return data;
    }
}
