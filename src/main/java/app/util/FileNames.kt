package app.util

import android.net.Uri

// Utils.fileNameOf's body, here so that its callers (the account and feedback jobs) build while
// app/util/UtilsKt.kt is out of the build; Utils.fileNameOf hands on to it.

fun fileNameOf(uri: Uri): String {
    val lastPathSegment = uri.lastPathSegment
    // The fallback name uses the current time, so repeated calls for a URI without a last
    // segment give different names.
    return lastPathSegment ?: ("temp_image_" + System.currentTimeMillis() + ".jpg")
}
