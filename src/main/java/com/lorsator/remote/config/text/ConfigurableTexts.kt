package com.lorsator.remote.config.text

import android.content.Context
import androidx.annotation.StringRes

/**
 * Returns the string stored in the receiver [Map] under the resource entry name of [stringId],
 * falling back to the string resource [stringId] itself.
 * @param context with resources
 * @param stringId string resource id
 * @return the configured or the resource string
 * */
fun Map<String, String>?.getString(context: Context, @StringRes stringId: Int): String {
    // The lookup key is the resource entry name, for example "app_name" for R.string.app_name. A
    // null map or a missing key falls back to the resource string.
    return this?.get(context.resources.getResourceEntryName(stringId)) ?: context.getString(stringId)
}
