package com.sybelix.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.resources.Res
import app.resources.habit_reminders
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import kotlin.math.abs

/**
 * Posts a habit's reminder when its alarm fires (HabitSyncRepository.scheduleReminderForHabit): the
 * habit's title with the time, on the "reminders" channel, under the tag and id that
 * HabitSyncRepository.removeNotification cancels.
 */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // "<habit title> HH:mm"
        val message = intent.data!!.schemeSpecificPart
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val name = runBlocking { getString(Res.string.habit_reminders) }
        manager.createNotificationChannel(NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT))
        val notification = Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(message.substringBeforeLast(' '))
            .setContentText(message.substringAfterLast(' '))
            .setAutoCancel(true)
            .build()
        manager.notify(message, abs(message.hashCode()), notification)
    }

    companion object {
        private const val CHANNEL = "reminders"

        /** The alarm's broadcast for [message]: the same for the same message, so a cancel finds it. */
        fun alarmIntent(context: Context, message: String): PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, ReminderReceiver::class.java).setData(Uri.fromParts("reminder", message, null)),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
