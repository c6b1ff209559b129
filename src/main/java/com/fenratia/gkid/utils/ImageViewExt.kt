package com.fenratia.gkid.utils

import android.widget.ImageView
import java.io.File

/** Extension forms of the GlideImageUtil loaders. */
fun ImageView.loadUrl(url: String?) = GlideImageUtil.loadUrl(this, url)

fun ImageView.loadUrlSimple(url: String?) = GlideImageUtil.loadUrlSimple(this, url)

fun ImageView.loadFileWithModifiedTime(file: File?) = GlideImageUtil.loadFileWithModifiedTime(this, file)
