/*
 * Saves a user profile in two requests and packs the selected avatar image into a base64 data URL.
 * The invoke method sets isSaving and sends the profile fields with the avatar URI through
 * upsertUserData. It then encodes the image from the view model's selectedImageUri and sends a
 * second request through fetchProfileWithFallback, whose callbacks come from the SaveProfile
 * action. Images over MAX_AVATAR_BYTES are decoded and re-encoded at falling quality until they
 * fit; smaller ones are sent as read.
 */
package app.habit

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import app.account.ProfileEvent
import app.account.action.Action
import app.account.action.SaveProfile
import co.touchlab.kermit.Logger as AppLogger
import co.touchlab.kermit.Severity as LogLevel
import kotlinx.coroutines.flow.update
import model.user.ProfileUploadRequest
import model.user.SaveProfileRequest
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

/** Largest image size in bytes that is sent without recompression. */
private const val MAX_AVATAR_BYTES = 5_242_880L

/**
 * Kermit severities are ordered, so a message is passed to processLog only when its level is at or
 * above the logger's configured minimum; no throwable is attached.
 */
private fun AppLogger.logAt(level: LogLevel, message: String) {
    if (config.minSeverity <= level) {
        processLog(level, tag, null, message)
    }
}

/**
 * Holds a full snapshot of the profile fields, so one instance sends exactly these values in both
 * requests.
 */
class ImageUploadCoroutine internal constructor(
    private val viewModel: AccountViewModel,
    private val userId: String,
    private val userName: String,
    private val userEmail: String,
    private val userAge: Int?,
    private val userGender: String,
    private val userPhone: String,
    private val avatarUri: String,
    private val countryCode: String,
    private val isHabitReminder: Boolean,
    private val isAppUpdateNotification: Boolean,
    private val completePhone: String,
    private val action: Action,
) {

    /**
     * The two requests run strictly in order: if the first throws, no image is encoded and the
     * second request is never sent.
     */
    suspend operator fun invoke() {
        // Set before the try block, so the finally below always balances it.
        viewModel.mutableState.update { it.copy(isSaving = true) }
        try {
        ProfileEvent.logger.logAt(
            LogLevel.Debug,
            "ProfileEvent.SaveProfile | Before sending to server userPicUri: $avatarUri"
        )
        // The first request carries the avatar only as a URI string, with avatar null and
        // isUserAgreement and allSynced both false.
        viewModel
            .repository
            .api.upsertUserData(
                ProfileUploadRequest(
                    userId = userId,
                    avatar = null,
                    name = userName,
                    email = userEmail,
                    age = userAge,
                    gender = userGender,
                    phone = userPhone,
                    userPicUri = avatarUri,
                    countryCode = countryCode,
                    isHabitReminder = isHabitReminder,
                    isAppUpdateNotification = isAppUpdateNotification,
                    isUserAgreement = false,
                    allSynced = false,
                )
            )

        // This encodes the image held in the UI state, not avatarUri. A null result is still
        // sent as base64 = null.
        val dataUrlString: String? = encodeImageAsDataUrl(
            viewModel.mutableState.value.selectedImageUri.toString()
        )

        // Uses completePhone rather than userPhone and sends age as a string. The action must be a
        // SaveProfile: its successAction becomes onSuccess, and type 0 makes IntCallbackAdapter
        // route failure codes to its errorAction. Any other action type throws at the cast, after
        // the first request has already gone out.
        viewModel
            .repository
            .fetchProfileWithFallback(
                payload = SaveProfileRequest(
                    avatar = dataUrlString,
                    name = userName,
                    phone = completePhone,
                    email = userEmail,
                    gender = userGender,
                    age = userAge?.toString(),
                    isHabitReminder = isHabitReminder,
                    isAppUpdateNotification = isAppUpdateNotification
                ),
                onSuccess = (action as SaveProfile).successAction,
                onFailure = IntCallbackAdapter(action, 0),
            )
        } finally {
            // This reset runs even when either repository call throws.
            viewModel.mutableState.update { it.copy(isSaving = false) }
        }
    }

    /** Reads the image behind [uriString], shrinking it if needed, and returns it as a base64 data URL. */
    private fun encodeImageAsDataUrl(uriString: String): String? {
        val fileSizeProvider = viewModel.fileSizeProvider
        // Any parse exception is logged and becomes null, which the caller then sends as a missing
        // avatar.
        val uri: Uri? = try {
            Uri.parse(uriString)
        } catch (e: Exception) {
            fileSizeProvider.logger.logAt(
                LogLevel.Error,
                "Error parsing Uri from string: $uriString, error: ${e.message}"
            )
            return null
        }
        if (uri == null) {
            fileSizeProvider.logger.logAt(LogLevel.Error, "Provided uri is not a valid String or Uri: $uriString")
            return null
        }
        // A FileNotFoundException gives null without a log entry; other exceptions from
        // openInputStream are not caught here and leave invoke, where the finally block still
        // runs.
        val stream = try {
            fileSizeProvider.context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            return null
        }
        // The stream is read through, which gives the size; use closes it. A null stream yields null.
        val original = stream?.use { it.readBytes() } ?: return null
        // The limit is checked against the bytes actually read, not against any reported file
        // size.
        val size = original.size.toLong()
        // The comparison is strict: a file of exactly 5,242,880 bytes (5 × 1,048,576) is sent
        // unchanged, while one of 6,000,000 bytes is decoded and recompressed.
        val bytes: ByteArray? = if (size > MAX_AVATAR_BYTES) {
            try {
                // ImageDecoder is only available from API 28, so older devices use
                // MediaStore.getBitmap instead.
                val bitmap: Bitmap? = if (Build.VERSION.SDK_INT < 28) {
                    MediaStore.Images.Media.getBitmap(fileSizeProvider.context.contentResolver, uri)
                } else {
                    val source = ImageDecoder.createSource(fileSizeProvider.context.contentResolver, uri)
                    ImageDecoder.decodeBitmap(source)
                }
                if (bitmap != null) {
                    // An unknown extension falls back to jpg, which selects JPEG here and
                    // image/jpeg below.
                    val extension = fileSizeProvider.getFileExtension(uri) ?: "jpg"
                    val output = ByteArrayOutputStream()
                    // This mapping matches the MIME mapping further down, so the declared data URL
                    // type matches the encoded bytes. Unlisted extensions are re-encoded as JPEG.
                    val format = when (extension.lowercase()) {
                        "jpg" -> Bitmap.CompressFormat.JPEG
                        "png" -> Bitmap.CompressFormat.PNG
                        "jpeg" -> Bitmap.CompressFormat.JPEG
                        "webp" -> Bitmap.CompressFormat.WEBP
                        else -> Bitmap.CompressFormat.JPEG
                    }
                    // Lower the quality step by step until the image fits under the limit
                    var quality = 100
                    var compressed: ByteArray? = null
                    // Quality runs 100, 95, … 5, giving at most 20 passes. After the pass at 5
                    // fails, quality reaches 0, the loop ends and compressed stays null.
                    do {
                        // The reset ensures each candidate holds only the output of the current
                        // pass.
                        output.reset()
                        bitmap.compress(format, quality, output)
                        val candidate = output.toByteArray()
                        // The first quality that fits wins, so the result is the highest quality
                        // on this 5-step scale that stays under the limit.
                        if (candidate.size <= MAX_AVATAR_BYTES) {
                            fileSizeProvider.logFileSize(candidate.size.toLong(), "after compression")
                            compressed = candidate
                            break
                        }
                        quality -= 5
                    } while (quality > 0)
                    // Integer division gives 5,242,880 / 1,048,576 = 5, so the log reads "under 5
                    // MB".
                    if (compressed == null) {
                        fileSizeProvider.logger.logAt(
                            LogLevel.Error,
                            "Unable to compress image to under ${MAX_AVATAR_BYTES / 1048576} MB"
                        )
                    }
                    compressed
                } else {
                    fileSizeProvider.logger.logAt(LogLevel.Error, "Bitmap is null for URI: $uri")
                    null
                }
            } catch (e: Exception) {
                // Any decode or compress exception is logged and becomes null, so an oversized
                // image is never returned in its original form.
                fileSizeProvider.logger.logAt(LogLevel.Error, "Error in compressImageToBytes(): ${e.message}")
                null
            }
        } else {
            // The size logged here is the original size, since no compression took place.
            fileSizeProvider.logFileSize(size, "is")
            fileSizeProvider.logger.logAt(LogLevel.Debug, "Compression is not required")
            // Small files are sent unchanged.
            original
        }
        // Null from any branch above means no data URL, so the avatar field is sent as null.
        if (bytes == null) return null
        // The extension is looked up a second time, with the same jpg default as the format choice
        // above.
        val mimeType = when ((fileSizeProvider.getFileExtension(uri) ?: "jpg").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            else -> "image/jpeg"
        }
        // NO_WRAP keeps the base64 text free of line breaks, giving a single-line value of the
        // form data:image/png;base64,<payload>.
        return "data:" + mimeType + ";base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
