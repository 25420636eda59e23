package app.json

/** The JSON codec that the Koin modules provide. */
class DateConverter
