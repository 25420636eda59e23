package app.http

import app.network.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.HttpClientConfig
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** The app's HTTP client (Ktor over OkHttp); the Koin modules provide one of these. */
typealias HttpClientImpl = HttpClient

/** The configuration block type that the client is built with. */
typealias HttpClientBuilder = HttpClientConfig<OkHttpConfig>

/** Lenient JSON both ways: unknown keys from the server are skipped. */
val AppJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
}

/**
 * Builds the client: JSON bodies, requests resolved against ApiConfig.baseUrl (read per request),
 * and the saved session token, when there is one, sent as a Bearer header. Status codes are left
 * to the callers, which check them themselves.
 */
fun createHttpClient(token: () -> String? = { null }, configure: HttpClientBuilder.() -> Unit = {}): HttpClientImpl =
    HttpClient(OkHttp) {
        expectSuccess = false
        install(ContentNegotiation) { json(AppJson) }
        install(Logging) {
            logger = Logger.SIMPLE
            level = LogLevel.INFO
        }
        defaultRequest {
            url(ApiConfig.baseUrl)
            token()?.let { headers.append(HttpHeaders.Authorization, "Bearer $it") }
        }
        configure()
    }
