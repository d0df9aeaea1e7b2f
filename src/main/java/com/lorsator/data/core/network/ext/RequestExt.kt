package com.lorsator.data.core.network.ext

import okhttp3.Request
import retrofit2.Invocation

/**
 * Extracts the annotation set on the service definition
 */
internal inline fun <reified T : Annotation> Request.getCustomAnnotation(): T? {
    // Retrofit tags its requests with an Invocation. Requests built elsewhere have none, so this
    // returns null.
    return tag(Invocation::class.java)
        ?.method()
        ?.getAnnotation(T::class.java)
}

/**
 * Returns true if the service definition has the passed annotation
 */
internal inline fun <reified T : Annotation> Request.isAnnotationPresent(): Boolean {
    return tag(Invocation::class.java)
        ?.method()
        ?.getAnnotation(T::class.java) != null
}
