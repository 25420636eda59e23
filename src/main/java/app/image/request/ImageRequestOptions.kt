/*
 * Bundles the settings an image load needs into one immutable value: target size, scaling,
 * precision, disk cache key, file system, three cache policies and extras.
 */
package app.image.request

import android.content.Context
import app.image.Extras
import app.image.io.FileSystem
import app.image.size.Precision
import app.image.size.Scale
import app.image.size.Size2

internal data class ImageRequestOptions(
    val context: Context,
    val size: Size2,
    val scale: Scale,
    val precision: Precision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras,
) {

    /**
     * Replaces the data-class default text so that the output is labelled Options. The listed
     * fields must be kept in step with the constructor by hand.
     */
    override fun toString(): String {
        return "Options(context=" + context + ", size=" + size + ", scale=" + scale + ", precision=" + precision +
                ", diskCacheKey=" + diskCacheKey + ", fileSystem=" + fileSystem + ", memoryCachePolicy=" +
                memoryCachePolicy + ", diskCachePolicy=" + diskCachePolicy + ", networkCachePolicy=" +
                networkCachePolicy + ", extras=" + extras + ")"
    }
}
