package app.flows

/** Which habits the habits list shows: the active ones or the archived ones. */
enum class FilterType { Active, Archive }
