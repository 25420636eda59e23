package app.store2

import co.touchlab.kermit.Logger

/** Log of the step-index calculation that HabitSyncRepository.generateTodayHabits runs. */
object StepIndexCalculator {
    val logger = Logger.withTag("StepIndexCalculator")
}
