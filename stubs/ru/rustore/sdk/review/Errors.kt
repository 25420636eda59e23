/* STAND-IN for the RuStore app-store SDK (in-app review errors), which is not served. */
package ru.rustore.sdk.review.errors

import ru.rustore.sdk.core.exception.RuStoreException

class RuStoreInvalidReviewInfo : RuStoreException("invalid ReviewInfo")
class RuStoreRequestLimitReached : RuStoreException("review request limit reached")
class RuStoreReviewExists : RuStoreException("review already exists")
