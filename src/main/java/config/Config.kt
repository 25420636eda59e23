package config

import options.ConfigOptions

/** Collects the formats that a buildConfig lambda adds. */
class ConfigBuilder(val options: ConfigOptions) {
    val formats = ArrayList<Any>()
}

class ConfigHolder(val formats: List<Any>)

fun getFormats(builder: ConfigBuilder): List<Any> = builder.formats.toList()
