/*
 * Supplies factory functions that each build a new list serializer when called;
 * InitSettingsResponse passes them to lazy for elements 1 and 2.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

object SerializerFactory {

    val INIT_SETTINGS_SERIALIZER: () -> KSerializer<List<InitSettingsData>> =
        { ListSerializer(InitSettingsDataSerializer) }

    val STRING_SERIALIZER: () -> KSerializer<List<String>> =
        { ListSerializer(String.serializer()) }
}
