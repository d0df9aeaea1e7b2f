package com.lorsator.presentation.ktx.legacy.android.view

import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * Loads given [url] to [ImageView] optionally giving [errorResourceId] or [placeholderResourceId]
 * to be shown in the absence of image, or when using loading placeholder.
 *
 * @param url image to load
 *
 * @param errorResourceId drawable to be shown in the absence of image
 *
 * @param placeholderResourceId drawable to be shown when loading the image
 *
 */
fun ImageView.loadUrl(
    url: String,
    errorResourceId: Int? = null,
    placeholderResourceId: Int? = null
) {
    with(Picasso.get().load(url)) {
        // Error and placeholder drawables are set only when their ids are given; otherwise Picasso
        // shows none for that case.
        errorResourceId?.let { error(it) }

        placeholderResourceId?.let { placeholder(it) }

        into(this@loadUrl)
    }
}
