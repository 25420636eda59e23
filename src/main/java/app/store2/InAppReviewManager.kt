package app.store2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import ru.rustore.sdk.review.model.ReviewInfo

/**
 * Обратная связь
 * */
class InAppReviewManager(private val context: Context) {
    val tag = "ReviewManager"

    // Экземпляр обратной связи от RuStore
    private val reviewManager: C.C_2

    // Объект информации об оценке и комментарии
    var reviewInfo: ReviewInfo? = null

    init {
        val applicationContext = context.applicationContext
        val manager = C.C_2()
        manager.a = v2.e_2(applicationContext)
        // Единственный экземпляр создаётся под блокировкой
        val holder: U2.A0_2 = synchronized(L8.a_2::class.java) {
            var instance = U2.A0_2.h
            if (instance == null) {
                instance = U2.A0_2(applicationContext)
                U2.A0_2.h = instance
            }
            instance
        }
        val component = (holder.b as Q6.o_2).value as L8.h_2
        val params = component.c.value as Map<*, *>
        val info = L8.i(params)
        val dataSource = component.a_3
        val request = C8.q_2(dataSource, 21, info)
        val source = J8.b_2(request)
        val action = C.v_2(22, dataSource)
        val chain = J8.c_2(source, action)
        H8.f_2.a_3
        val scheduled = v2.f_2.T(chain, H8.f_2.a())
        q8.d_2.F(J8.c_2(scheduled, L8.d_2.g), L8.d_2.f)
        // reviewManager is a val, so init must assign it on every path; it is set only after the
        // chain is scheduled.
        reviewManager = manager
    }

    // Функция объекта обратной связи для отображения окна о запросе ReviewFlow
    fun requestReviewFlow2() {
        val logger = A2.i.c
        if ((logger.a as A2.e_2).a <= A2.j_2.Info) {
            logger.r(A2.j_2.Info, tag, "fun init(context) запущена", null)
        }
        if ((logger.a as A2.e_2).a <= A2.j_2.Info) {
            logger.r(A2.j_2.Info, tag, "fun requestReviewFlow() запущена", null)
        }
        // Проверяем, что не запросили уже reviewInfo
        if (reviewInfo == null) {
            if ((logger.a as A2.e_2).a <= A2.j_2.Info) {
                logger.r(A2.j_2.Info, tag, "fun requestReviewFlow() перешла к получению reviewInfo", null)
            }
            // Вызываем метод requestReviewFlow
            val reviewSource = reviewManager.a as v2.e_2
            val request = J8.b_2(C.v_2(23, reviewSource))
            H8.f_2.a_3
            val scheduled = v2.f_2.T(request, H8.f_2.a())
            val task = K8.a_2()
            val listener = q.V_2(16, task)
            val successHandler = L8.f_2(listener, 0)
            val errorHandler = L8.f_2(listener, 1)
            val subscriber = I8.a_2(successHandler, errorHandler)
            scheduled.a(subscriber)
            task.b(L8.e_2(subscriber, 0))
            // Two ReviewCallback instances are registered, one for success and one for failure;
            // both write to this manager.
            task.a(ReviewCallback(this), null)
            // Добавляем обработчик ошибки
            task.a(null, ReviewCallback(this))
            // reviewInfo is read right after registering the callbacks, so the logged value may
            // still be null.
            val summary = "Итог работы requestReviewFlow(): reviewInfo = $reviewInfo"
            if ((logger.a as A2.e_2).a <= A2.j_2.Info) {
                logger.r(A2.j_2.Info, tag, summary, null)
            }
        }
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
