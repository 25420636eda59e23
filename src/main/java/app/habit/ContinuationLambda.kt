// Kind 3 is the request step of Ktor's DefaultRequest plugin, which only the library constructs; it
// reads the plugin's private block and the builder's internal constructor, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.habit

import app.habit3.Category
import app.habit3.Habit
import app.statistics.StatisticsState
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.parseQueryString
import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey
import io.ktor.util.appendAll
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.logging.trace
import io.ktor.util.pipeline.PipelineContext

/**
 * Carries two arguments and an owner for a behaviour chosen by kind (0, 1, 2, or any other value);
 * invoke copies its arguments into a new instance and runs invokeSuspend on it.
 */
class ContinuationLambda(
    private val kind: Int,
    private val owner: Any?,
) {
    var firstArg: Any? = null
    var secondArg: Any? = null

    /**
     * Each call builds a fresh instance with third as owner, so this instance's fields stay
     * unchanged, and the casts throw ClassCastException when an argument has the wrong type. For
     * any kind other than 0 to 2, the new instance is kind 3, takes this instance's secondArg
     * rather than second, and the call returns Unit.
     */
    operator fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (kind) {
            0 -> ContinuationLambda(0, third).also { it.firstArg = first; it.secondArg = second as List<*> }.invokeSuspend(Unit)
            1 -> ContinuationLambda(1, third).also { it.firstArg = first; it.secondArg = second as String }.invokeSuspend(Unit)
            2 -> ContinuationLambda(2, third).also { it.firstArg = first as StatisticsState; it.secondArg = second as List<*> }.invokeSuspend(Unit)
            else -> {
                ContinuationLambda(3, third).also { it.firstArg = first; it.secondArg = secondArg }.invokeSuspend(Unit)
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 sorts by specification, then by the frequency flag, ascending with nulls
                // first, and then reverses the whole list. So for two habits with equal
                // specification, the one whose schedule type is daysWeek or dayPerMonth (true)
                // ends up before the other (false), and habits with a null key end up last.
                val f1 = firstArg as StatisticsState
                val g = secondArg as List<Habit>
                f1.copy(
                    habits = g.sortedWith(
                        compareBy<Habit>(
                            { HabitPredicate.ITEM_KEY(it) as Comparable<*>? },
                            { HabitPredicate.FREQUENCY_CHECK(it) as Comparable<*>? },
                        ),
                    ).reversed(),
                )
            }
            // Kind 1 pairs the first argument, which must be a Boolean, with the second as a
            // String.
            1 -> Pair(firstArg as Boolean, secondArg as String)
            2 -> {
                (firstArg as StatisticsState).copy(categories = secondArg as List<Category>)
            }
            else -> {
                // Applies the configured default request (headers, url parts, attributes) to the outgoing request.
                val context = firstArg as PipelineContext<Any, HttpRequestBuilder>
                // Captured before any change so that the trace line can show the URL as it was.
                val requestUrl = (context.context as HttpRequestBuilder).url.toString()
                val defaultRequest = DefaultRequest.DefaultRequestBuilder()
                val plugin = secondArg as DefaultRequest
                val request = context.context as HttpRequestBuilder
                val requestHeaders = request.headers
                val defaultHeaders = defaultRequest.headers
                // The request's headers go in first, and headers added by the plugin's block come
                // after them in the same builder.
                defaultHeaders.appendAll(requestHeaders)
                plugin.block.invoke(defaultRequest)
                // Built only after the block has run, so it holds the URL that the block
                // configured.
                val defaultUrl = defaultRequest.url.build()
                val defaultProtocol = defaultUrl.protocol
                val url = request.url
                // The protocol is replaced only while it is still HTTP.
                if (url.protocol == URLProtocol.HTTP) {
                    url.protocol = defaultProtocol
                }
                // Only a URL with an empty host is rebuilt from the default URL; otherwise the
                // request keeps its own URL parts.
                if (url.host.length <= 0) {
                    val builder = URLBuilder()
                    builder.protocol = defaultProtocol
                    builder.host = defaultUrl.host
                    // A specified port of 0 means none was given, so the protocol's default is
                    // used, for example 443 for HTTPS.
                    builder.port = defaultUrl.specifiedPort.takeIf { it != 0 } ?: defaultProtocol.defaultPort
                    builder.encodedPath = defaultUrl.encodedPath
                    builder.encodedUser = defaultUrl.encodedUser
                    builder.encodedPassword = defaultUrl.encodedPassword
                    val parameters = ParametersBuilder(1)
                    // decode = false keeps the default query in its encoded form, matching
                    // encodedParameters.
                    parameters.appendAll(parseQueryString(defaultUrl.encodedQuery, decode = false))
                    builder.encodedParameters = parameters
                    builder.encodedFragment = defaultUrl.encodedFragment
                    builder.trailingQuery = defaultUrl.trailingQuery
                    // An HTTP request protocol was already swapped for the default one above, so
                    // this keeps the default protocol unless the request named a different one; a
                    // non-zero request port also replaces the default's.
                    builder.protocol = url.protocol
                    if (url.port != 0) {
                        builder.port = url.port
                    }
                    var segments = builder.encodedPathSegments
                    val urlSegments = url.encodedPathSegments
                    if (urlSegments.isNotEmpty()) {
                        // An empty first request segment marks an absolute path, which replaces
                        // the default path. A relative path replaces only the default's last
                        // segment, so default segments ["", "api", "v1", ""] with request segments
                        // ["users"] give ["", "api", "v1", "users"].
                        if (segments.isEmpty() || (urlSegments.first() as CharSequence).length == 0) {
                            segments = urlSegments
                        } else {
                            val previous = segments
                            segments = buildList(urlSegments.size + previous.size - 1) {
                                for (index in 0 until previous.size - 1) {
                                    add(previous[index])
                                }
                                addAll(urlSegments)
                            }
                        }
                    }
                    builder.encodedPathSegments = segments
                    // The request's fragment wins only when it is non-empty.
                    if (url.encodedFragment.length > 0) {
                        builder.encodedFragment = url.encodedFragment
                    }
                    // Request parameters replace the default ones, and then each default key the
                    // request lacks is added back, so default a=1&b=2 with request b=3 gives b=3
                    // and a=1.
                    val defaultParameters = ParametersBuilder(1)
                    defaultParameters.appendAll(builder.encodedParameters)
                    val urlParameters = url.encodedParameters
                    builder.encodedParameters = urlParameters
                    for ((key, values) in defaultParameters.entries()) {
                        if (!builder.encodedParameters.contains(key)) {
                            builder.encodedParameters.appendAll(key, values)
                        }
                    }
                    url.takeFrom(builder)
                }
                val attributes = defaultRequest.attributes
                // Default attributes are copied only for keys the request does not already hold,
                // so request attributes take precedence; toList iterates over a copy of the key
                // set.
                for (key in attributes.allKeys.toList()) {
                    if (!request.attributes.contains(key)) {
                        request.attributes.put(key as AttributeKey<Any>, attributes[key])
                    }
                }
                // Request headers are replaced by defaultHeaders, which received the request
                // headers in the earlier appendAll call.
                request.headers.clear()
                request.headers.appendAll(defaultHeaders.build())
                // Logged at trace level under the plugin's own logger name.
                KtorSimpleLogger("io.ktor.client.plugins.DefaultRequest").trace("Applied DefaultRequest to $requestUrl. New url: ${request.url}")
                Unit
            }
        }
    }
}
