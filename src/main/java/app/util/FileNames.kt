package app.util

import android.net.Uri

/**
 * Utils.fileNameOf, taken out of app/util/UtilsKt.kt (which stays out of the build, see its
 * README line) so that the profile's attach-image event (app.flows.EventForwarder kind 7) builds.
 */
object FileNames {
        @JvmStatic
        fun fileNameOf(uri: Uri): String {
            val lastPathSegment = uri.lastPathSegment
            // The fallback name uses the current time, so repeated calls for a URI without a last
            // segment give different names.
            return lastPathSegment ?: ("temp_image_" + System.currentTimeMillis() + ".jpg")
        }
}
