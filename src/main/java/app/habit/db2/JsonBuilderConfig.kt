package app.habit.db2

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder block shared so every Json built with it gets identical settings.
 */
object JsonBuilderConfig {
    // Builder block handed to Json { }; switches ignoreUnknownKeys on
    val DEFAULT: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
    }
}
