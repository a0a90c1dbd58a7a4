/*
 * Declares Retrofit endpoints for managing message tags, with RxJava return types. Listing and
 * creating tags emit an APIResponse wrapper. Update, delete, and attaching or detaching tags on
 * threads only signal completion or error. It also fetches the employee list from a locations
 * path.
 */
package com.nornevel.apps.messages.tags;

import com.nornevel.apps.messages.CreateTagResponse;
import com.nornevel.apps.messages.Tag;
import com.nornevel.apps.messages.TagRequestBody;
import com.nornevel.common.data.Employee;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TagsService {
    @GET("/mobile/v1/tag")
    Flowable<APIResponse<List<Tag>>> getTagList();

    @POST("/mobile/v1/tag")
    Flowable<APIResponse<CreateTagResponse>> createTag(@Body TagRequestBody body);

    /**
     * The id argument fills the {id} path segment, and the tag fields travel in the request body.
     */
    @PUT("/mobile/v1/tag/{id}")
    Completable updateTag(@Body TagRequestBody body, @Path("id") String id);

    @DELETE("/mobile/v1/tag/{id}")
    Completable deleteTag(@Path("id") String id);

    @GET("/mobile/v1/locations/users_list")
    Flowable<APIResponse<List<Employee>>> getEmployeeList();

    /**
     * The body is a map from string keys to string lists; removeTagFromThread sends the same shape
     * to its own path.
     */
    @POST("/mobile/v1/tag/{id}/thread")
    Completable addTagToThread(@Body HashMap<String, List<String>> params, @Path("id") String id);

    @POST("/mobile/v1/tag/{id}/remove-from-thread")
    Completable removeTagFromThread(@Body HashMap<String, List<String>> params, @Path("id") String id);
}
