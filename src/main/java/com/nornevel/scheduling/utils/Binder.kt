/*
 * Lazily finds a view through the finder lambda on the first property read and caches it; a null
 * result is not cached, so the next read retries and `!!` throws.
 */
package com.nornevel.scheduling.utils

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class Binder<T, out V : View>(private val finder: T.() -> V?) : ReadOnlyProperty<T, V> {
    private var cachedView: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (cachedView == null) {
            cachedView = thisRef.finder()
        }
        return cachedView!!
    }
}
