/*
 * Maps one UI event to an account, login or habit action and passes it to the callback, with the
 * kind fixed at construction choosing the action. Because it is itself a (Any?) -> Any?, it can
 * stand in for any such handler, and it returns Unit except for kinds 3 and 8.
 */
package app.flows

import android.net.Uri
import app.account.action.AttachImageToMessage
import app.account.action.AttachedImage
import app.account.action.RemoveAttachedImage
import app.account.action.SetHabitReminderChecked
import app.account.action.SetName
import app.account.action.SetPhone
import app.account.action.SetUpdateNotificationsChecked
import app.account.action.UpdateMergeCodeTimer
import app.habit2.ChangeFilter
import app.login.Login
import app.login.SetResendTimer
import app.login.SetEmail
import app.login.SetLoginCode
import app.util.FileNames

class EventForwarder(private val kind: Int, private val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        // A wrong argument type makes the cast throw, and any kind outside 0 to 14, negatives
        // included, falls to the last branch.
        when (kind) {
            0 -> callback(ChangeFilter(arg as FilterType))
            1 -> callback(SetEmail(arg as String))
            2 -> callback(Login({}, {}))
            3 -> {
                callback(SetResendTimer(false))
                // SetResendTimer(false) is sent first, then a StateEmitter of kind 1 sharing this
                // callback is returned.
                return StateEmitter(1, callback)
            }
            4 -> callback(SetLoginCode(arg as String))
            5 -> callback(SetResendTimer(false))
            6 -> callback(RemoveAttachedImage((arg as AttachedImage).id))
            // A null Uri sends nothing; otherwise the action carries the Uri's text and the name
            // FileNames gives it.
            7 -> (arg as Uri?)?.let { callback(AttachImageToMessage(it.toString(), FileNames.fileNameOf(it))) }
            8 -> {
                callback(UpdateMergeCodeTimer(false))
                return StateEmitter(2, callback)
            }
            9 -> callback(UpdateMergeCodeTimer(false))
            10 -> callback(SetName(arg as String))
            11 -> callback(SetPhone(arg as String))
            12 -> callback(SetHabitReminderChecked(arg as Boolean))
            13 -> callback(SetName(arg as String))
            14 -> callback(SetHabitReminderChecked(arg as Boolean))
            else -> callback(SetUpdateNotificationsChecked(arg as Boolean))
        }
        return Unit
    }
}
