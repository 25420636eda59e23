package app.mapping

import app.habit.db2.JsonProvider
import app.habit3.Icon
import app.habit3.Translations

/**
 * Room type converters of the icon and translations JSON columns, through JsonProvider.json. The
 * category and schedule converters stand in PlatformServices.
 */
object FieldDecoders {
    fun encodeIcon(icon: Icon): String = JsonProvider.json.encodeToString(Icon.serializer(), icon)
    fun decodeIcon(text: String): Icon = JsonProvider.json.decodeFromString(Icon.serializer(), text)
    fun encodeTranslations(value: Translations): String = JsonProvider.json.encodeToString(Translations.serializer(), value)
    fun decodeTranslations(raw: String): Translations = JsonProvider.json.decodeFromString(Translations.serializer(), raw)
}
