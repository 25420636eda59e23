package app.habit

import android.content.Context
import java.io.File

// The habit icon as the reminder sheet (ScheduleSheetContent, variant 2) shows it.

/** What coil loads for an icon image: the file of that name among the app's files, or null. */
fun iconModel(context: Context, file: String?): Any? = file?.let { File(context.filesDir, it) }

/** The icon's content description: its title, empty when the habit has none. */
fun iconDescription(kind: String?): String = kind ?: ""
