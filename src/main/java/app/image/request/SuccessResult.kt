/*
 * Carries a completed image load: the image, its request, its data source, the cache keys used,
 * and flags for sampling and placeholder caching.
 */
package app.image.request

import app.image.Image
import app.image.decode.DataSource
import app.image.memory.MemoryCacheKey

data class SuccessResult(
    val image: Image,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult
