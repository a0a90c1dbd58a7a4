/*
 * Retrofit description of the notes REST endpoints: a paged, ordered and searchable list, plus
 * create, replace, delete and fetch of a single Note. Calls return RxJava Flowable streams, or
 * Completable for delete, that send the request when subscribed. NoteDetailsFragment uses postNote
 * for new notes and putNote for edits.
 */
package com.nornevel.apps.person.api;

import com.nornevel.apps.person.adapters.items.Note;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NoteService {

    /**
     * Paths starting with a slash resolve against the host root, replacing any path in the base
     * URL. Null query arguments are left out.
     */
    @GET("/notes/")
    Flowable<ArrayList<Note>> getNotes(
            @Query("limit")
            String limit,
            @Query("skip")
            String skip,
            @Query("order_by")
            String order_by,
            @Query("filter")
            String filter,
            @Query("q")
            String query
    );

    @POST("/notes/")
    Flowable<Note> postNote(
            @Body() Note note
    );

    /**
     * noteId fills the path segment, and the whole Note is sent as the body.
     */
    @PUT("/notes/{noteId}/")
    Flowable<Note> putNote(
            @Path("noteId") String noteId,
            @Body
            Note note
    );

    @DELETE("/notes/{noteId}/")
    Completable deleteNote(
            @Path("noteId") String noteId
    );

    @GET("/notes/{noteId}/")
    Flowable<Note> getNote(
            @Path("noteId") String noteId
    );
}
