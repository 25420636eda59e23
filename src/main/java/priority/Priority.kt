/*
 * Three priority levels; PriorityConfig keys its options map by them.
 */
package priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
