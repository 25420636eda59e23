/*
 * Holds a flags integer and a one-byte mode, compared by value.
 */
package options

data class ConfigOptions(val flags: Int, val mode: Byte)
