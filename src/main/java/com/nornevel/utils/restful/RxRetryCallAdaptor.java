/*
 * Wraps the RxJava adapter so that each Completable, Flowable or Single call retries once on
 * unusual HTTP errors, subscribes on the io scheduler and delivers results on the main thread. On
 * a first failure RetryPredicate records a random trace id for the URL, unless the throttle in
 * Prefs says too many errors came in the last hour. If the retry fails too, it logs an
 * ApiCallFailedTraced analytic with that trace id and removes the entry. Other reactive types pass
 * through unchanged.
 */
package com.nornevel.utils.restful;

import android.os.Bundle;

import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsNetworking;
import com.nornevel.prefs.Prefs;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;

public class RxRetryCallAdaptor<T, R> implements CallAdapter<T, R> {
    private final CallAdapter<T, R> originalAdapter;

    RxRetryCallAdaptor(CallAdapter<T, R> originalAdapter){
        this.originalAdapter = originalAdapter;
    }

    @Override
    public Type responseType() {
        return originalAdapter.responseType();
    }

    @Override
    public R adapt(Call<T> call) {
        R originalCall = originalAdapter.adapt(call);
        if (originalCall instanceof Completable) {
            // Each adapted call gets its own RetryPredicate, so the failure count is per call.
            // Retry is placed before subscribeOn, so resubscriptions also run on the io scheduler.
            return (R) ((Completable) originalCall).retry(new RetryPredicate()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else if (originalCall instanceof Flowable) {
            return (R) ((Flowable) originalCall).retry(new RetryPredicate()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else if (originalCall instanceof Single) {
            return (R) (((Single) originalCall).retry(new RetryPredicate()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
        }
        return originalCall;
    }

    private class RetryPredicate implements Predicate<Throwable> {
        /**
         * Failures this predicate has seen for its call.
         */
        int count;

        @Override
        public boolean test(@NonNull Throwable throwable) { // return true to retry, return false to be done
            if (!(throwable instanceof HttpException)) {
                return false;
            }

            HttpException httpException = (HttpException) throwable;
            // Only HTTP errors other than 401, 403 and 426 that carry a raw response are
            // considered; all others end the call at once.
            if (isUnusualError(httpException.code()) && httpException.response() != null && httpException.response().raw() != null) {
                String url = httpException.response().raw().request().url().url().toString();
                // On a first failure, throttling ends the call without a retry and without a trace
                // id.
                if (count == 0) {
                    if (shouldThrottle()) return false;

                    synchronized (RetryDataHolder.class) {
                        RetryDataHolder.getInstance().getUuidUrl().put(url, UUID.randomUUID().toString());
                    }
                } else {
                    synchronized (RetryDataHolder.class) {
                        // The analytic is sent only if the first failure stored an id for this
                        // URL.
                        if (RetryDataHolder.getInstance().getUuidUrl().get(url) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("endpoint", url);
                            bundle.putInt("error_code", httpException.code());
                            bundle.putString("trace_id", RetryDataHolder.getInstance().getUuidUrl().get(url));
                            Weave.trackAnalytic(AnalyticEventsNetworking.ApiCallFailedTraced.getEvent(), bundle);
                            RetryDataHolder.getInstance().getUuidUrl().remove(url);
                        }
                    }
                }
                // Example: the first failure moves count from 0 to 1 and returns true, so the call
                // is retried; the second moves it to 2 and returns false, so the error reaches the
                // subscriber. There is at most one retry.
                count++;
                return count < 2;
            }
            return false;
        }

        private boolean isUnusualError(int errorCode){
            return errorCode != 403 && errorCode != 401 && errorCode != 426;
        }

        /**
         * Counts failures in Prefs over a rolling hour. If the last recorded error is at least one
         * whole hour old, the count resets before being incremented, and up to 10 errors are
         * allowed, each refreshing the stored time. The 11th within the hour returns true, and
         * since throttled errors do not refresh the time, the count resets once an hour has passed
         * since the last allowed error.
         */
        private boolean shouldThrottle() {
            //Get last date in record
            long lastThrottleDate = Prefs.getLastThrottleDate();

            //Calculate hour difference between current date and last recorded date
            long currentDate = Calendar.getInstance().getTimeInMillis();
            int hourDifference = getHoursDifference(currentDate, lastThrottleDate);

            //If this request is one hour or more far from the next, reset the throttle count
            if (hourDifference >= 1) {
                Prefs.setThrottleCount(0);
            }

            //If this request is a error, increase the throttle count
            Prefs.setThrottleCount(Prefs.getThrottleCount() + 1);

            //Up to 10 errors are retried without throttling
            if (Prefs.getThrottleCount() <= 10) {
                //Set the error current time as last error time
                Prefs.setLastThrottleDate(Calendar.getInstance().getTimeInMillis());
                return false;
            }
            return true;
        }

        private int getHoursDifference(long date1, long date2) {
            // Integer division truncates, so 119 minutes gives 1 and 59 minutes gives 0; a clock
            // set backwards gives a negative value and no reset.
            return (int)((date1 - date2) / 1000 / 3600);
        }
    }
}
