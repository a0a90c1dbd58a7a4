/*
 * Retrofit call-adapter factory that lets RxJava2CallAdapterFactory choose the adapter for each
 * return type. It wraps that adapter in RxRetryCallAdaptor, so every service built with this
 * factory gets its retry and threading behaviour.
 */
package com.nornevel.utils.restful;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxRetryAdaptorFactory extends CallAdapter.Factory {

    private RxJava2CallAdapterFactory originalFactory;

    public RxRetryAdaptorFactory() {
        this.originalFactory = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() { return new RxRetryAdaptorFactory();}

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A new wrapper is created for each service method Retrofit asks about.
        return new RxRetryCallAdaptor(originalFactory.get(returnType, annotations, retrofit));
    }
}
