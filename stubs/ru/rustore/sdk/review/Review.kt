/*
 * STAND-IN for the RuStore app-store SDK (in-app review), which is not served. The review flow is
 * never shown: requestReviewFlow answers a ReviewInfo, launchReviewFlow finishes at once.
 */
package ru.rustore.sdk.review

import android.content.Context
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.review.model.ReviewInfo

class RuStoreReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Task.completed(ReviewInfo())
    fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit> = Task.completed(Unit)
}

object RuStoreReviewManagerFactory {
    fun create(context: Context): RuStoreReviewManager = RuStoreReviewManager()
}
