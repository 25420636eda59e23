package app.main

/**
 * The analytics configuration. Events are reported only while [instance] is set; nothing in the
 * app sets it, so the analytics stand-in receives no events.
 */
object AnalyticsConfig {
    @JvmField
    var instance: Any? = null
}
