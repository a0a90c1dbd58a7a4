/*
 * Generic JSON response envelope holding an error message or a typed data payload.
 */
package com.nornevel.utils.restful;

public class APIResponse<T> {
    public String error;
    public T data;
}
