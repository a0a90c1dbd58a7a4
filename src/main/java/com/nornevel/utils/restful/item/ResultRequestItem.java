/*
 * Immutable pair of a request string and a boolean result, both set only by the constructor.
 */
package com.nornevel.utils.restful.item;

public class ResultRequestItem {
    // ------------------------------ FIELDS ------------------------------
    private final String request;
    private final boolean result;
    // --------------------------- CONSTRUCTORS ---------------------------
    public ResultRequestItem(String request, boolean result) {
        this.request = request;
        this.result = result;
    }

}
