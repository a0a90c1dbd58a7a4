/*
 * Response model carrying one numeric count.
 */
package com.nornevel.utils.restful.item;

public class CallLogCount {
    public int count;

    public CallLogCount() {
    }
}
