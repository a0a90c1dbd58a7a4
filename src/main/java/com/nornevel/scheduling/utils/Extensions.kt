/*
 * Collects shared helpers: converting ISO 8601 offset date-times and epoch milliseconds into "h:mm
 * a" text in the device's default zone, and turning such strings into epoch milliseconds. It also
 * has a log-only self check of those conversions, click and toast shortcuts, and Binder-based lazy
 * view binding for activities, fragments and view groups. A color lookup picks the getColor
 * overload for the running API level. The time helpers catch their listed exceptions, log them and
 * return the input string, "Error" or 0 instead of throwing.
 */
package com.nornevel.scheduling.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.nornevel.Weave
import com.nornevel.main.WeaveFragment
import java.util.TimeZone
import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

private const val TAG = "Extensions.kt"

/**
 * Parses an offset date-time, takes its instant and shows it in the default zone;
 * "2015-12-11T15:49:00+04:00" is 11:49 UTC, so in a UTC-7 zone it prints "4:49 AM".
 */
fun String.getFormattedTime(): String {
    try {
        val instant: Instant = OffsetDateTime.parse(this).toInstant()
        val zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.of(TimeZone.getDefault().id))
        return zonedDateTime.format(DateTimeFormatter.ofPattern("h:mm a"))
    } catch(e: DateTimeParseException) {
        Log.e(TAG, "String.getFormattedTime(): DateTimeParseException. Error parsing the ISO 8601 string." +
                " Returning unformatted string.")
        // The raw input is returned, so callers still have text to display.
        return this
    } catch (e: DateTimeException) {
        Log.e(TAG, "String.getFormattedTime(): DateTimeException. Either ZonedDateTime exceeds the supported range," +
                " an error occurred during printing, or the zone ID has an invalid format." +
                " Returning unformatted string.")
        return this
    } catch (e: IllegalArgumentException) {
        Log.e(TAG, "String.getFormattedTime(): IllegalArgumentException. DateTimeFormatter's pattern is invalid." +
                " Returning unformatted string.")
        return this
    }
}

/**
 * Formats epoch milliseconds in the default zone; 0L in a UTC zone gives "12:00 AM".
 */
fun Long.getFormattedTime(): String {
    try {
        val instant: Instant = Instant.ofEpochMilli(this)
        val zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.of(TimeZone.getDefault().id))
        return zonedDateTime.format(DateTimeFormatter.ofPattern("h:mm a"))
    } catch (e: DateTimeException) {
        Log.e(TAG, "Long.getFormattedTime(): DateTimeException. Instant exceeds the maximum or minimum instant." +
                " Returning 'Error'.")
        return "Error"
    } catch (e: IllegalArgumentException) {
        Log.e(TAG, "Long.getFormattedTime(): IllegalArgumentException. DateTimeFormatter's pattern is invalid." +
                " Returning 'Error'.")
        return "Error"
    }
}

/**
 * The result does not depend on the device zone; "1970-01-01T00:00:01Z" gives 1000. A return of 0
 * also stands for a failed parse or an overflow.
 */
fun String.getMilliseconds(): Long {
    try {
        return OffsetDateTime.parse(this).toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        Log.e(TAG, "String.getMilliseconds(): Error parsing the ISO 8601 string. Returning 0.")
        return 0L
    } catch (e: ArithmeticException) {
        Log.e(TAG, "String.getMilliseconds(): A numeric overflow occurred while converting to milliseconds.")
        return 0L
    }
}

/**
 * Writes expected and actual values to the log and asserts nothing, so the results must be
 * compared by reading the log.
 */
fun unitTests() {
    Log.d("$TAG UNIT TESTS", "----------------- Note: These tests apply when being tested in MST in December. -----------------")
    Log.d("$TAG UNIT TESTS", "--------------------------BEGIN String.getFormattedTime()--------------------------")
    // These literal expectations assume a UTC-7 zone; 23:00-09:00 is 08:00 UTC, which is 01:00 the
    // next day at -07:00.
    Log.d("$TAG UNIT TESTS", "Expected: 4:49 AM  Actual: ${"2015-12-11T15:49:00+04:00".getFormattedTime()}")    //test ISO 8601 with local differential offset
    Log.d("$TAG UNIT TESTS", "Expected: 1:00 AM  Actual: ${"2015-12-11T01:00:00-07:00".getFormattedTime()}")    //test ISO 8601 with different offset (MST)
    Log.d("$TAG UNIT TESTS", "Expected: 1:00 AM  Actual: ${"2015-12-11T23:00:00-09:00".getFormattedTime()}")    //test ISO 8601 with offset larger by 2 hours (MST)
    Log.d("$TAG UNIT TESTS", "Expected: 1:00 PM  Actual: ${"2015-12-11T11:00:00-09:00".getFormattedTime()}")    //test ISO 8601 with offset smaller by 2 hours (MST)

    Log.d("$TAG UNIT TESTS", "--------------------------BEGIN String.getMilliseconds()--------------------------")
    // Each expected value converts the same instant written with -07:00, so these pairs match in
    // any zone.
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-11T04:49:00-07:00".getMilliseconds()}  Actual: ${"2015-12-11T15:49:00+04:00".getMilliseconds()}")    //test ISO 8601 with local differential offset
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-11T01:00:00-07:00".getMilliseconds()}  Actual: ${"2015-12-11T01:00:00-07:00".getMilliseconds()}")    //test ISO 8601 with different offset (MST)
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-12T01:00:00-07:00".getMilliseconds()}  Actual: ${"2015-12-11T23:00:00-09:00".getMilliseconds()}")    //test ISO 8601 with offset larger by 2 hours (MST)
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-11T13:00:00-07:00".getMilliseconds()}  Actual: ${"2015-12-11T11:00:00-09:00".getMilliseconds()}")    //test ISO 8601 with offset smaller by 2 hours (MST)

    Log.d("$TAG UNIT TESTS", "--------------------------BEGIN Long.getFormattedTime()--------------------------")
    // Both sides pass through the default zone, so each pair matches in any zone, though the
    // printed times vary.
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-11T04:49:00-07:00".getMilliseconds().getFormattedTime()}  Actual: ${"2015-12-11T15:49:00+04:00".getMilliseconds().getFormattedTime()}")    //test ISO 8601 with local differential offset
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-11T01:00:00-07:00".getMilliseconds().getFormattedTime()}  Actual: ${"2015-12-11T01:00:00-07:00".getMilliseconds().getFormattedTime()}")    //test ISO 8601 with different offset (MST)
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-12T01:00:00-07:00".getMilliseconds().getFormattedTime()}  Actual: ${"2015-12-11T23:00:00-09:00".getMilliseconds().getFormattedTime()}")    //test ISO 8601 with offset larger by 2 hours (MST)
    Log.d("$TAG UNIT TESTS", "Expected: ${"2015-12-11T13:00:00-07:00".getMilliseconds().getFormattedTime()}  Actual: ${"2015-12-11T11:00:00-09:00".getMilliseconds().getFormattedTime()}")    //test ISO 8601 with offset smaller by 2 hours (MST)

    Log.d("$TAG UNIT TESTS", "--------------------------END ALL UNIT TESTS--------------------------")
    Log.d("$TAG UNIT TESTS", "----------------------------------------------------------------------")
}

/**
 * Allows `view onClick { ... }`; the listener receives the receiver view.
 */
infix fun View.onClick(listener: (View) -> Unit) = setOnClickListener { listener(this) }

/**
 * Uses the context returned by Weave.getContext(), so callers need no context of their own.
 */
fun shortToast(message: String) = Toast.makeText(Weave.getContext(), message, Toast.LENGTH_SHORT).show()

/**
 * The cast is unchecked, so a type mismatch shows up as a ClassCastException where the property is
 * used. The lookup runs on first read, so the property must be read only after the layout is set;
 * otherwise the lookup returns null and Binder throws.
 */
@Suppress("UNCHECKED_CAST")
fun <V: View> Activity.bind(id: Int) = Binder<Activity, V> { findViewById<View>(id) as V }

@Suppress("UNCHECKED_CAST")
fun <V: View> WeaveFragment.bind(id: Int) = Binder<WeaveFragment, V> { findViewById(id) as V }

@Suppress("UNCHECKED_CAST")
fun <V: View> ViewGroup.bind(id: Int) = Binder<ViewGroup, V> { findViewById<View>(id) as V }

@Suppress("DEPRECATION")
@SuppressLint("ObsoleteSdkInt")
/*
 * An extension on resources to keep backward compatibility with
 * apps supporting an API version that has a deprecated
 * [getColor] method
 */
fun Resources.getColorCompat(resId: Int,
                                    theme: Resources.Theme? = null): Int {
    // Below API 23 the one-argument getColor is used and the theme argument is ignored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return getColor(resId)
    return getColor(resId, theme)
}
