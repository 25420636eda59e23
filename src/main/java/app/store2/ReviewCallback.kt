/*
 * Listens to the review-info task started by InAppReviewManager and to failures of its launch
 * task. A success stores the received ReviewInfo on the manager. A failure is printed and logged
 * under the manager's tag, with each known store exception type mapped to its own fixed message
 * and any other throwable logged with its message text. The stored reviewInfo is what a later
 * requestReviewFlow2 call uses to launch the review window.
 */
package app.store2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException
import ru.rustore.sdk.core.tasks.OnFailureListener
import ru.rustore.sdk.core.tasks.OnSuccessListener
import ru.rustore.sdk.review.errors.RuStoreInvalidReviewInfo
import ru.rustore.sdk.review.errors.RuStoreRequestLimitReached
import ru.rustore.sdk.review.errors.RuStoreReviewExists
import ru.rustore.sdk.review.model.ReviewInfo

/**
 * Обработка результата запроса ReviewInfo.
 * */
class ReviewCallback(
    val inAppReviewManager: InAppReviewManager // Объект, для которого нужна обратная связь
) : OnSuccessListener<Any>, OnFailureListener {
    override fun onFailure(e: Throwable) {
        // println writes the throwable to standard output whatever the logger's minimum severity
        // is, before the typed logging below.
        println(e)
        val logger = Logger
        // when tests the types in the listed order and takes the first match, so a throwable that
        // matches none reaches the else branch.
        when (e) {
            is RuStoreNotInstalledException -> if (logger.config.minSeverity <= Severity.Error) {
                // No branch passes the throwable to processLog, so only the fixed message text
                // reaches the log, without a stack trace.
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "RuStore не установлен"
                )
            }

            is RuStoreOutdatedException -> if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "Версия RuStore устарела"
                )
            }

            is RuStoreUserUnauthorizedException -> if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "Пользователь не авторизован в RuStore"
                )
            }

            is RuStoreUserBannedException -> if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "Пользователь заблокирован в RuStore"
                )
            }

            is RuStoreApplicationBannedException -> if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "Приложение заблокировано в RuStore"
                )
            }

            is RuStoreRequestLimitReached -> if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "Лимит запросов оценки достигнут"
                )
            }

            is RuStoreReviewExists -> if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "Пользователь уже оставил оценку"
                )
            }

            is RuStoreInvalidReviewInfo -> if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    inAppReviewManager.tag,
                    null,
                    "Неверный ReviewInfo"
                )
            }

            else -> {
                // The text comes from e.message and reads "null" inside the message when the
                // throwable has none.
                val message = "Произошла ошибка: ${e.message}"
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.processLog(Severity.Error, inAppReviewManager.tag, null, message)
                }
            }
        }
    }

    override fun onSuccess(info: Any) {
        // The cast throws ClassCastException for any result other than ReviewInfo. Once the field
        // is set, requestReviewFlow2 skips a new request and goes straight to launching the
        // review.
        inAppReviewManager.reviewInfo = info as ReviewInfo
    }
}
