package app.habit.db2

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder block shared so every Json built with it gets identical settings.
 */
object JsonBuilderConfig {
    // Builder block handed to Json { }; switches one configuration flag on
    val DEFAULT: JsonBuilder.() -> Unit = {
        a = true
    }
}
