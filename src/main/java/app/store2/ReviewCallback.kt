package app.store2

import ru.rustore.sdk.review.errors.RuStoreInvalidReviewInfo
import ru.rustore.sdk.review.errors.RuStoreRequestLimitReached
import ru.rustore.sdk.review.errors.RuStoreReviewExists
import ru.rustore.sdk.review.model.ReviewInfo

/**
 * Обработка результата запроса ReviewInfo.
 * */
class ReviewCallback(
    val inAppReviewManager: InAppReviewManager // Объект, для которого нужна обратная связь
) : z8.d_2, z8.c_2 {
    override fun onFailure(e: Throwable) {
        // Printed to standard output whatever the log level.
        println(e)
        val logger = A2.i.c
        // when takes the first matching branch, so the order matters if any of these types share a
        // supertype.
        when (e) {
            is y8.d_2 -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "RuStore не установлен",
                    null
                )
            }

            is y8.e_2 -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "Версия RuStore устарела",
                    null
                )
            }

            is y8.g_2 -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "Пользователь не авторизован в RuStore",
                    null
                )
            }

            is y8.f_2 -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "Пользователь заблокирован в RuStore",
                    null
                )
            }

            is y8.a_2 -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "Приложение заблокировано в RuStore",
                    null
                )
            }

            is RuStoreRequestLimitReached -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "Лимит запросов оценки достигнут",
                    null
                )
            }

            is RuStoreReviewExists -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "Пользователь уже оставил оценку",
                    null
                )
            }

            is RuStoreInvalidReviewInfo -> if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                logger.r(
                    A2.j_2.Error,
                    inAppReviewManager.tag,
                    "Неверный ReviewInfo",
                    null
                )
            }

            else -> {
                // Types not listed above fall through to here and log the exception message.
                val message = "Произошла ошибка: ${e.message}"
                if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
                    logger.r(A2.j_2.Error, inAppReviewManager.tag, message, null)
                }
            }
        }
    }

    /**
     * Once reviewInfo is set, requestReviewFlow2 stops sending requests. After a failure it stays
     * null, so a later call tries again.
     */
    override fun onSuccess(info: Any) {
        inAppReviewManager.reviewInfo = info as ReviewInfo
    }
}
