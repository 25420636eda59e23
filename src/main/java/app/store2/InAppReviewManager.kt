package app.store2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import ru.rustore.sdk.review.RuStoreReviewManager
import ru.rustore.sdk.review.RuStoreReviewManagerFactory
import ru.rustore.sdk.review.model.ReviewInfo

/**
 * Обратная связь
 * */
class InAppReviewManager(private val context: Context) {
    val tag = "ReviewManager"

    // Экземпляр обратной связи от RuStore
    private val reviewManager: RuStoreReviewManager

    // Объект информации об оценке и комментарии
    var reviewInfo: ReviewInfo? = null

    init {
        val applicationContext = context.applicationContext
        reviewManager = RuStoreReviewManagerFactory.create(applicationContext)
    }

    // Функция объекта обратной связи для отображения окна о запросе ReviewFlow
    fun requestReviewFlow2() {
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, tag, null, "fun init(context) запущена")
        }
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, tag, null, "fun requestReviewFlow() запущена")
        }
        // Проверяем, что не запросили уже reviewInfo
        if (reviewInfo == null) {
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, tag, null, "fun requestReviewFlow() перешла к получению reviewInfo")
            }
            // Вызываем метод requestReviewFlow
            val task = reviewManager.requestReviewFlow()
            // Two ReviewCallback instances are registered, one for success and one for failure;
            // both write to this manager.
            task.addOnSuccessListener(ReviewCallback(this))
            // Добавляем обработчик ошибки
            task.addOnFailureListener(ReviewCallback(this))
            // reviewInfo is read right after registering the callbacks, so the logged value may
            // still be null.
            val summary = "Итог работы requestReviewFlow(): reviewInfo = $reviewInfo"
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, tag, null, summary)
            }
        }
        // The review window is launched once reviewInfo is there; ReviewCallback logs a failed launch.
        reviewInfo?.let { reviewManager.launchReviewFlow(it).addOnFailureListener(ReviewCallback(this)) }
    }

    // Открываем страницу приложения в RuStore
    fun openStorePage() {
        val appPackageName: String = context.packageName
        val url = "https://www.rustore.ru/catalog/app/$appPackageName"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(tag, "Error: ${e.message}", e)
        }
    }
}
