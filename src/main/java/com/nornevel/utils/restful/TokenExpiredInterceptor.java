/*
 * OkHttp interceptor that passes each request on and then acts on the status code. A 401 sends
 * message 0 to the current WeaveActivity's handler when an instance exists. Other codes above 300,
 * except 401, 403, 418 and 426, are reported as an ApiCallFailed analytic.
 */
package com.nornevel.utils.restful;

import android.os.Bundle;
import android.util.Log;

import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsNetworking;
import com.nornevel.main.WeaveActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenExpiredInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == 401 && WeaveActivity.getInstance() != null){
            WeaveActivity.getInstance().mHandler.obtainMessage(0).sendToTarget();
        }

        // The test is strictly greater than 300, so a 300 response is not reported.
        if (response.code() > 300 && response.code() != 403 && response.code() != 401 && response.code() != 426 && response.code() != 418) {
            Bundle bundle = new Bundle();
            bundle.putString("endpoint", request.url().toString());
            bundle.putString("error_code", String.valueOf(response.code()));
            Weave.trackAnalytic(AnalyticEventsNetworking.ApiCallFailed.getEvent(), bundle);
        }
        // Every request URL is logged, whatever its status.
        Log.d("WEAVE_API", response.request().url().toString());
        return response;
    }
}
