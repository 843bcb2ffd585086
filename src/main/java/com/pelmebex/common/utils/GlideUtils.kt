package com.pelmebex.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    /**
     * Loads url (a web address or a drawable id) into imageView, scaled as the view says; with no
     * context the view's own is used.
     */
    @JvmStatic
    fun loadImage(context: Context?, url: Any?, imageView: ImageView) {
        // Glide.with ties the load to that context's lifecycle, so the load stops when the context
        // is destroyed.
        Glide.with(context ?: imageView.context).load(url).into(imageView)
    }

    /**
     * Loads url into imageView, fitted whole and centred.
     */
    @JvmStatic
    fun loadImageFitCenter(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).fitCenter().into(imageView)
    }
}
