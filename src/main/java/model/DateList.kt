package model

import kotlinx.datetime.LocalDate

/** A page of week dates, as FilteredPageLoader reads it: its [dates]. */
class DateList(@JvmField val dates: ArrayList<LocalDate>)
