package com.nornevel.scheduling.utils

import android.os.Handler

/**
 * Debounces showing. A show waits maxPendingMillis and is dropped if a hide arrives first. Once
 * shown, a hide waits minDisplayMillis and is dropped if a show arrives. With the defaults, work
 * finishing in 150ms never shows, and anything shown stays at least 300ms. Handler() binds to the
 * constructing thread's Looper, where onAction runs.
 */
class JitterHandler
/**
 * Constructs the handler that will perform the given callback after a period of time
 * if idleness is matched
 *
 * @param maxPendingMillis Maximum time spent waiting for idleness
 * @param minDisplayMillis Minimum time spent showing
 */(
        /**
         * Maximum time (milliseconds) spent waiting for idleness
         */
        var maxPendingMillis: Long = 200,
        /**
         * Minimum time (milliseconds) spent showing
         */
        var minDisplayMillis: Long = 300,
        onAction: (Action) -> Unit) : Handler() {
    /**
     * Action to perform
     */
    enum class Action {
        SHOW, HIDE
    }

    /**
     * States of the handler, including pending transitions
     */
    private enum class State {
        HIDDEN,
        HIDDEN_PENDING_SHOW,
        SHOWING,
        SHOWING_PENDING_HIDE
    }

    /**
     * Current state
     */
    private var state = State.HIDDEN
    /**
     * Callback to perform
     */
    private var showRunnable:Runnable = Runnable{
        // State changes before onAction, so a request made inside the callback sees the new state.
        state = State.SHOWING
        onAction(Action.SHOW)
    }
    /**
     * Callback to perform
     */
    private var hideRunnable:Runnable = Runnable{
        state = State.HIDDEN
        onAction(Action.HIDE)
    }

    /**
     * Sets the handler to assume that
     * it is currently visible (in the case that it starts
     * visible)
     */
    fun setShowing() {
        // Cancels nothing already posted, so call it before any request.
        state = State.SHOWING
    }

    /**
     * Requests to show the handler
     */
    fun requestShow() {
        // SHOWING and HIDDEN_PENDING_SHOW fall through, so repeated requests never post twice.
        when (state) {
        /*
        Schedule the show unless it is already pending
         */
            State.HIDDEN -> {
                postDelayed(showRunnable, maxPendingMillis)
                state = State.HIDDEN_PENDING_SHOW
            }
        /*
        If the handler is pending the hide action, assume
        it is already good to be shown
         */
            State.SHOWING_PENDING_HIDE -> {
                removeCallbacks(hideRunnable)
                state = State.SHOWING
            }
            else -> {}
        }
    }

    /**
     * Requests to hide the handler
     */
    fun requestHide() {
        // HIDDEN and SHOWING_PENDING_HIDE fall through, so a hide is never queued twice.
        when (state) {
        /*
        If the handler is pending show, assume the
        pending show is no longer needed because
        the callback hasn't been executed yet
         */
            State.HIDDEN_PENDING_SHOW -> {
                removeCallbacks(showRunnable)
                state = State.HIDDEN
            }
        /*
        Schedule the hide unless it is already queued
         */
            State.SHOWING -> {
                postDelayed(hideRunnable, minDisplayMillis)
                state = State.SHOWING_PENDING_HIDE
            }
            else -> {}
        }
    }
}
