/*
 * Property delegate that stores each delegated property in the "prefs" SharedPreferences file
 * under the property's own name. It picks the typed getter or putter from the runtime type of the
 * default value. All instances share one preferences object and one editor.
 */
package com.nornevel.scheduling.utils

import android.content.Context
import android.content.SharedPreferences
import com.nornevel.Weave
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPref<T>(var defaultValue: T) : ReadWriteProperty<Any, T> {

    companion object {

        val prefs: SharedPreferences = Weave.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)

        val editor: SharedPreferences.Editor = prefs.edit()
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {

        val name = property.name

        // For example, a property count delegated to SharedPref(0) reads getInt("count", 0); a
        // null default or an unsupported type such as Double falls to the else branch and throws.
        val res: Any? = when (defaultValue) {

            is Boolean -> prefs.getBoolean(name, defaultValue as Boolean)

            is Float -> prefs.getFloat(name, defaultValue as Float)

            is Int -> prefs.getInt(name, defaultValue as Int)

            is Long -> prefs.getLong(name, defaultValue as Long)

            is String -> prefs.getString(name, defaultValue as String)

            else -> throw UnsupportedOperationException("Unsupported preference type ${property.javaClass} on property $name")

        }

        return res as T

    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {

        val name = property.name

        when (defaultValue) {
            is Boolean -> editor.putBoolean(name, value as Boolean)

            is Float -> editor.putFloat(name, value as Float)

            is Int -> editor.putInt(name, value as Int)

            is Long -> editor.putLong(name, value as Long)

            is String -> editor.putString(name, value as String)

            else -> throw UnsupportedOperationException("Unsupported preference type ${property.javaClass} on property $name")
        }

        // commit writes synchronously before setValue returns, and because the editor is shared it
        // also writes any other edits pending on it.
        editor.commit()

    }

}
