/*
 * Lazily created, process-wide holder of a map from request URL to trace id. RxRetryCallAdaptor
 * fills it on a first failure and reads and removes the entry on the retried failure. getInstance
 * has no lock of its own, so callers synchronize on the class.
 */
package com.nornevel.utils.restful;

import java.util.HashMap;
import java.util.Map;

public class RetryDataHolder {

    private static RetryDataHolder instance;

    private Map<String, String> uuidUrl;

    private RetryDataHolder() {
        uuidUrl = new HashMap<>();
    }

    public static RetryDataHolder getInstance() {
        if (instance == null) {
            instance = new RetryDataHolder();
        }
        return instance;
    }

    public Map<String, String> getUuidUrl() {
        return uuidUrl;
    }
}
