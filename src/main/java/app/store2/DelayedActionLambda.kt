package app.store2

/**
 *
 * Runs [block]; when [delay] is set, [job] is called first and the action waits 200 ms. */
suspend fun delayedAction(
    delay: Boolean,
    job: F0.Z0_2?,
    block: () -> Unit
) {
    // When delay is false, block runs at once and job is never called.
    if (delay) {
        (job as F0.C0_2?)?.a()
        r7.F_2.l(200L)
    }
    block()
}
