/*
 * Hands a callback a string passing isNotBlank or a non-empty string set, then removes its key
 * with a blocking commit; a throwing callback leaves the key stored. Absent or empty values skip
 * both steps.
 */
package com.lorsator.data.wrapper.core.ext

import android.content.SharedPreferences

import com.lorsator.domain.core.ext.isNotBlank

fun SharedPreferences.getStringOrNull(key: String) = getString(key, null)

fun SharedPreferences.useStringAndRemove(key: String, action: (String) -> Unit) {
    val string = getString(key, "").takeIf(String?::isNotBlank)
    string?.let {
        action.invoke(it)
        edit().remove(key).commit()
    }
}

fun SharedPreferences.useStringSetAndRemove(key: String, action: (List<String>) -> Unit) {
    getStringSet(key, mutableSetOf())
        ?.takeUnless(Set<String>?::isNullOrEmpty)
        ?.let {
            action.invoke(it.toList())
            edit().remove(key).commit()
        }
}
