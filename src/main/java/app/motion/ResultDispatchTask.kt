/*
 * A Runnable that an executor runs later, where kind chooses what target and payload must be. Kind
 * 0 passes argument and payload to the FlingController's InstallCallback. Kind 1 delivers a result
 * held in an m4.c_2 to a b.i registry, keyed by argument. Any other kind reports an
 * IntentSender.SendIntentException to that registry as a result Intent.
 */
package app.motion

import android.content.Intent
import android.content.IntentSender
import java.io.Serializable

/** Runs one deferred dispatch; [kind] selects which one. */
class ResultDispatchTask(
    val argument: Int,
    val kind: Int,
    val target: Any,
    val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ((target as FlingController).callback as InstallCallback)
                    .deliver(argument, payload)
            }
            1 -> {
                val registry = target as b.i
                @Suppress("UNCHECKED_CAST") run {
                    val page = payload as m4.c_2<Any?>
                    val result = page.b as Serializable?
                    val key = registry.a.get(argument) as String? ?: return
                    val callbackHolder =
                        registry.e_3.get(key) as e.c_2<Any?>?
                    callbackHolder?.a?.let { callback ->
                        if (registry.d.remove(key)) {
                            callback.c(result)
                        }
                    } ?: run {
                        registry.g.remove(key)
                        registry.f.put(key, result)
                    }
                }
            }
            else -> {
                val registry = target as b.i
                val e = payload as IntentSender.SendIntentException
                // Result code 0 is Activity.RESULT_CANCELED; the Intent carries the exception
                // under the extra the receiver reads.
                registry.a(
                    argument,
                    0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            e,
                        ),
                )
            }
        }
    }
}
