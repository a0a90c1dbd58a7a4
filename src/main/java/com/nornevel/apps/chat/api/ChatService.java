/*
 * Declares a Retrofit GET call to the mobile chat auth endpoint that returns the chat
 * authorization wrapped in an API response as an RxJava Single.
 */
package com.nornevel.apps.chat.api;

import com.nornevel.apps.chat.ChatAuth;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ChatService {
    @GET("/mobile/v1/chat/auth")
    Single<APIResponse<ChatAuth>> get();
}
