package app.database

import app.analytics.AnalyticsTracker
import app.http.AppJson
import app.network.ApiConfig
import app.repository.HabitRepository
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The HTTP client's configuration block (kind 7, the one kind the tree builds; app.di's
 * provideHttpClient): JSON bodies, requests logged, statuses left to the callers (RoomQueryBlock
 * kind 15), and every request resolved against ApiConfig.baseUrl, read per request, with the saved
 * session token, when there is one, as a Bearer header.
 */
class HabitStatisticsLambda(
    private val repository: HabitRepository,
    private val kind: Int,
    private val tracker: AnalyticsTracker,
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) { json(AppJson) }
        config.install(Logging) {
            logger = Logger.SIMPLE
            level = LogLevel.INFO
        }
        @Suppress("UNCHECKED_CAST")
        config.HttpResponseValidator(RoomQueryBlock(1, 15) as HttpCallValidatorConfig.() -> Unit)
        config.defaultRequest {
            url(ApiConfig.baseUrl)
            runBlocking { repository.getToken().first() }?.let { headers.append(HttpHeaders.Authorization, "Bearer $it") }
        }
    }
}
