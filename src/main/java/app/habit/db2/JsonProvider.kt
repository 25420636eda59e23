package app.habit.db2

import kotlinx.serialization.json.Json

/** The one Json the database's JSON columns are written and read with. */
object JsonProvider {
    val json: Json = Json(builderAction = JsonBuilderConfig.DEFAULT)
}
