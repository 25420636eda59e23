/* STAND-IN for the RuStore app-store SDK (in-app review model and errors), which is not served. */
package ru.rustore.sdk.review.model

class ReviewInfo
