// Kind 0 is runtime-saveable's own SideEffect in rememberSaveable (SaveableHolder.update over its
// private fields), which only the library constructs; it compiles against them through this
// suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.store

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.input.TextFieldValue
import app.login.LoginState
import app.login.LoginCoroutine
import app.login.LoginWithCodeCoroutine
import compose.ui.TimedPulseCoroutine
import compose.ui.TimedPulseJob
import app.util.isValidEmail
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Zero-argument action whose untyped constructor values are cast differently per kind. Kind 0
 * reads them as a SaveableHolder, its Saver, a registry, a key string, the new value and the
 * inputs array. Any other kind reads a LoginState, a text state, a CoroutineScope, a result
 * callback and two more callbacks.
 */
class StoreUpdater(
    val holder: Any?,
    val value: Any?,
    val key: Any?,
    val name: Any?,
    val callback: Any?,
    val extra: Any?,
    val kind: Int,
) : Lambda<Unit?>(0), () -> Unit? {

    override fun invoke() {
        when (kind) {
            0 -> {
                val savedHolder = holder as SaveableHolder<Any?>
                val saver = value as Saver<Any?, Any>
                val registry = key as SaveableStateRegistry?
                val keyName = name as String
                val inputs = extra as Array<Any?>

                // changed ends non-zero when the registry or the key differs. A new key with the
                // same registry keeps 1, while an unchanged key copies registryChanged, so the
                // same key with the same registry gives 0.
                var changed = 1
                val registryChanged: Int

                val currentRegistry = savedHolder.registry
                // Registries are compared by identity and keys below by equals, so an equal but
                // distinct registry instance still counts as a change.
                if (currentRegistry !== registry) {
                    savedHolder.registry = registry
                    registryChanged = changed
                } else {
                    registryChanged = 0
                }

                if (savedHolder.key != keyName) {
                    savedHolder.key = keyName
                } else {
                    changed = registryChanged
                }

                // These three fields are overwritten on every call, whether or not anything
                // changed.
                savedHolder.saver = saver
                savedHolder.value = callback
                savedHolder.inputs = inputs

                // Re-register the entry when the registry or the key changed
                val entry = savedHolder.entry
                // Without an existing entry, nothing is registered here. When one exists, it is
                // unregistered before the field is cleared and register() runs with the updated
                // registry and key.
                if (entry != null && changed != 0) {
                    entry.unregister()
                    savedHolder.entry = null
                    savedHolder.register()
                }
                return Unit
            }
            else -> {
                // These casts run for every non-zero kind, while value is cast only in the code
                // branch, so the email path accepts any value.
                val scope = key as CoroutineScope
                val onResult = name as (Any?) -> Any?
                val loginState = holder as LoginState

                // Ordinals other than 0 and 1 launch nothing.
                when (loginState.loginType.ordinal) {
                    0 -> {
                        val textState = value as MutableState<TextFieldValue>
                        // Only a text of exactly 10 characters starts the code login; 9 or 11
                        // characters launch TimedPulseCoroutine with onResult instead.
                        if (textState.value.text.length == 10) {
                            // launch returns at once, so invoke finishes before the login
                            // coroutine runs.
                            scope.launch(
                                block =
                                LoginWithCodeCoroutine(
                                    onResult,
                                    loginState,
                                    textState,
                                    callback as () -> Any?,
                                    extra as (Any?) -> Any?
                                )
                            )
                        } else {
                            scope.launch(block = TimedPulseCoroutine(onResult))
                        }
                    }
                    1 -> {
                        // An email that fails isValidEmail launches TimedPulseJob with onResult
                        // instead of LoginCoroutine.
                        if (isValidEmail(loginState.email)) {
                            scope.launch(
                                block =
                                LoginCoroutine(
                                    onResult,
                                    loginState,
                                    callback as () -> Any?,
                                    extra as (Any?) -> Any?
                                )
                            )
                        } else {
                            scope.launch(block = TimedPulseJob(onResult))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
