package app.mapping

import app.habit.db2.JsonProvider
import app.habit3.Category
import app.habit3.Icon
import app.habit3.Schedule
import app.habit3.Translations

/**
 * Room type converters of the JSON columns (category, schedule, icon, translations), all through
 * JsonProvider.json. The same category and schedule converters stand in PlatformServices, which is
 * left out of the build.
 */
object FieldDecoders {
    fun encodeCategory(category: Category): String = JsonProvider.json.encodeToString(Category.serializer(), category)
    fun decodeCategory(string: String): Category = JsonProvider.json.decodeFromString(Category.serializer(), string)
    fun encodeSchedule(schedule: Schedule): String = JsonProvider.json.encodeToString(Schedule.serializer(), schedule)
    fun decodeSchedule(string: String): Schedule = JsonProvider.json.decodeFromString(Schedule.serializer(), string)
    fun encodeIcon(icon: Icon): String = JsonProvider.json.encodeToString(Icon.serializer(), icon)
    fun decodeIcon(text: String): Icon = JsonProvider.json.decodeFromString(Icon.serializer(), text)
    fun encodeTranslations(value: Translations): String = JsonProvider.json.encodeToString(Translations.serializer(), value)
    fun decodeTranslations(raw: String): Translations = JsonProvider.json.decodeFromString(Translations.serializer(), raw)
}
