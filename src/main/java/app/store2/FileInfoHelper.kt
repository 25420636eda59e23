/*
 * Gathers file facts from Android content URIs and posts a multipart form over Ktor.
 * getFileExtension tries the resolver's MIME type, then the URI's last path segment, and then
 * falls back to "jpg". getFileSize reads the size column from a resolver query, and logFileSize
 * prints a byte count as KB or MB. fetchResponse builds its form through appendForm, which copies
 * each URI's content into a cache-directory file and attaches that file's bytes. Outcomes reach
 * the caller both through the onSuccess and onFailure callbacks and through the returned value.
 */
package app.store2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import io.ktor.http.Headers
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * context serves for the content resolver and the cache directory. It is internal so that
 * appendForm, an extension on FormBuilder, can reach it through the helper passed in.
 */
class FileInfoHelper(internal val context: Context) {

    /**
     * Each helper builds its own Logger on the shared global config with a fixed tag. Every log
     * call below checks minSeverity first, so a message below the threshold is never built.
     */
    internal val logger = Logger(Logger.config, "AndroidPlatformDependentHelper")

    /** Determines the extension of a file based on its MIME type */
    fun getFileExtension(uri: Uri): String? {
        return try {
            val mimeType: String? = context.contentResolver.getType(uri)
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.processLog(Severity.Debug, logger.tag, null, "MIME type is $mimeType for URI $uri")
            }
            // Reading the file type in MIME format
            val extension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            // A null here means MimeTypeMap has no mapping for the type, which sends control to
            // the path-based fallback.
            if (extension == null) {
                // If the MIME type gives no extension, take extension from last path segment
                val lastSegment: String? = uri.lastPathSegment?.lowercase()
                if (lastSegment != null) {
                    if (logger.config.minSeverity <= Severity.Debug) {
                        logger.processLog(
                            Severity.Debug,
                            logger.tag,
                            null,
                            "Could not determine extension from MIME type. E\u0445tension from path: " +
                                lastSegment.substringAfterLast('.')
                        )
                    }
                    // substringAfterLast returns the default only when there is no dot:
                    // "photo.png" gives "png", "image" gives "jpg", and "archive." gives an empty
                    // string.
                    return lastSegment.substringAfterLast('.', "jpg")
                }
                if (logger.config.minSeverity <= Severity.Warn) {
                    logger.processLog(Severity.Warn, logger.tag, null, "URI path is null for URI: $uri. Defaulting to jpg.")
                }
                // If path is also null, default to jpg
                return "jpg"
            }
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.processLog(Severity.Debug, logger.tag, null, "File extension is $extension for URI: $uri")
            }
            // On this path the mapped extension comes without a leading dot, for example "png" for
            // image/png.
            extension
        } catch (e: Exception) {
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, "Error getting file extension: ${e.message}")
            }
            // Any exception from the resolver or MimeTypeMap is logged and turned into null, which
            // makes appendForm skip that file.
            null
        }
    }

    // Calculates file size
    fun getFileSize(uriString: String): Long {
        // Getting a file by URI
        val cursor: Cursor? = context.contentResolver.query(
            Uri.parse(uriString),
            arrayOf(OpenableColumns.SIZE),
            null,
            null,
            null
        )
        // use closes the cursor on every return inside the block, and a null cursor from query
        // falls through to the final return of 0.
        cursor?.use {
            if (it.moveToFirst()) {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                // Only the first row is read. A query with no rows and a NULL size column both
                // yield 0, so 0 stands for both an empty file and an unknown size.
                return if (it.isNull(sizeIndex)) 0
                else it.getLong(sizeIndex) // file size in bytes
            }
            return 0
        }
        return 0
    }

    fun logFileSize(fileSize: Long, label: String) {
        // Integer division truncates: 1,500,000 bytes gives 1464 KB.
        val fileSizeInKb = fileSize / 1024
        // The threshold is 1000 KB rather than 1024, so 1010 KB is printed as 0.99 MB while 1000
        // KB stays in KB.
        if (fileSizeInKb > 1000) {
            val fileSizeInMb: Double = fileSizeInKb / 1024.0
            // This rounds to two decimals: 1464 KB is 1.4297 MB, which times 100 rounds to 143,
            // giving 1.43.
            val roundedFileSizeInMb: Double = Math.round(fileSizeInMb * 100) / 100.0
            // If file size is MB log the file size
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.processLog(Severity.Debug, logger.tag, null, "File size $label: $roundedFileSizeInMb MB")
            }
        } else {
            // If file size is KB log the file size
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.processLog(Severity.Debug, logger.tag, null, "File size $label: $fileSizeInKb KB")
            }
        }
    }

    // Requests by HTTP client, receives the response and processes it
    suspend fun fetchResponse(
        client: HttpClient,
        url: String,
        message: String,
        email: String,
        filePaths: ArrayList<*>,
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit
    ): Any? = try {
        // All file copying and reading happens while the form is built, before any network call,
        // so every selected file is read into memory first.
        val formData = formData {
            appendForm(
                message,
                email,
                filePaths,
                this@FileInfoHelper,
            )
        }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.setBody(MultiPartFormDataContent(formData))
        builder.url(url)
        // execute sends the request and returns once the response arrives. The status check then
        // decides which callback runs.
        val response: HttpResponse = HttpStatement(builder, client).execute()
        // if the response is not successful...
        if (response.status.value !in 200..299) {
            // Any status outside 2xx, for example 404, is passed as its numeric code, and the
            // function yields null.
            onFailure(response.status.value) // returns error code
            null
        } else {
            // onSuccess runs before the body is read, so an exception while reading the body lands
            // in the generic catch and onFailure(0) then follows onSuccess.
            onSuccess()
            val type = typeOf<Any>()
            // The body is requested with type info for Any and becomes the function's result on
            // success.
            response.call.body(TypeInfo(Any::class, type)) as Any
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown ahead of the generic catch so coroutine cancellation propagates
        // instead of being reported through onFailure.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // 0 is never a valid HTTP status, so this code marks an exception rather than a server
        // reply.
        onFailure(0) // returns 0
        null // returns null
    }

    /**
     * The form block of [fetchResponse]: app/content/SwitchLambda.kt kind 15, built here because that
     * merged lambda class stays out of the build (its other kinds copy private library members).
     */
    private fun FormBuilder.appendForm(message: String, email: String, filePaths: ArrayList<*>, fileHelper: FileInfoHelper) {
          val formBuilder = this
          // The text fields are appended first, so "message" and "email" precede the file parts in
          // the body.
          formBuilder.append("message", message)
          formBuilder.append("email", email)
          // The cast is unchecked, so a non-String element surfaces as ClassCastException only
          // when forEachIndexed reaches it below.
          @Suppress("UNCHECKED_CAST")
          val paths = filePaths as List<String>
          // index comes from the input list, so a skipped URI leaves a gap in the keys: if the
          // second of three fails, the keys are files[0] and files[2].
          paths.forEachIndexed { index, path ->
              val uri = Uri.parse(path)
              val logger = fileHelper.logger
              if(logger.config.minSeverity <= Severity.Debug) {
                  logger.processLog(Severity.Debug, logger.tag, null, "Starting fun uriToFile()")
              }
              // Copies the content behind the URI into a file in the cache directory
              val file: File? = try {
                  // A null stream is logged and the file is skipped. Other IO failures end in the
                  // IOException catch below.
                  val stream = fileHelper.context.contentResolver.openInputStream(uri)
                  if(stream == null) {
                      if(logger.config.minSeverity <= Severity.Error) {
                          logger.processLog(Severity.Error, logger.tag, null, "Input stream is null for URI: $uri")
                      }
                      null
                  } else {
                      val extension = fileHelper.getFileExtension(uri)
                      if(extension == null) {
                          // Each early exit closes the stream it opened, because only the final
                          // branch hands the stream to use.
                          stream.close()
                          null
                      } else {
                          val lastPathSegment = uri.lastPathSegment
                          if(lastPathSegment == null) {
                              stream.close()
                              null
                          } else {
                              val cacheDir = fileHelper.context.cacheDir
                              // The name is the last path segment plus the derived extension, for
                              // example segment "1234" and extension "jpg" give "1234.jpg". An
                              // existing file of that name is overwritten by FileOutputStream.
                              val created = File(cacheDir, "$lastPathSegment.$extension")
                              // The canonical-path check rejects names that resolve outside
                              // cacheDir, such as a segment containing "../". The trailing
                              // separator keeps a sibling directory like "cache2" from passing as
                              // a prefix match of "cache".
                              if(!created.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                                  stream.close()
                                  if(logger.config.minSeverity <= Severity.Error) {
                                      logger.processLog(Severity.Error, logger.tag, null, "File name outside cache directory for URI: $uri")
                                  }
                                  null
                              } else {
                                  if(logger.config.minSeverity <= Severity.Debug) {
                                      logger.processLog(Severity.Debug, logger.tag, null, "In fun uriToFile() created file: $created")
                                  }
                                  // use on both streams closes them after the copy even if copyTo
                                  // throws, and that IOException is then caught below.
                                  stream.use { input ->
                                      val output = FileOutputStream(created)
                                      output.use { input.copyTo(it) }
                                  }
                                  created
                              }
                          }
                      }
                  }
              } catch(e: IOException) {
                  if(logger.config.minSeverity <= Severity.Error) {
                      logger.processLog(Severity.Error, logger.tag, null, "IOException in uriToFile(): ${e.message}")
                  }
                  e.printStackTrace()
                  // Only IOException is caught here. Any other exception escapes appendForm and is
                  // reported by fetchResponse's generic catch as onFailure(0).
                  null
              }
              if(file != null) {
                  val key = "files[$index]"
                  // The whole cached file is read into memory and sent as a byte-array part, and
                  // the cached copy remains in cacheDir.
                  val bytes = file.readBytes()
                  formBuilder.append(key, bytes, Headers.build {
                      // The header carries only the cached file's name, not the original URI.
                      append("Content-Disposition", "filename=${file.name}")
                  })
              } else {
                  if(logger.config.minSeverity <= Severity.Error) {
                      logger.processLog(Severity.Error, logger.tag, null, "Failed to process image at path: $path")
                  }
              }
          }
    }
}
