package app.network

/**
 * Where the app's backend is reached. baseUrl is a setting: the client's default request reads it
 * on every call (app.http.createHttpClient), so changing it, e.g. to the test server, takes effect
 * at once. The URLs below are relative to it.
 */
object ApiConfig {
    /** The two servers that the settings' test-URL switch chooses between (app.habit.ApiBaseUrlUpdate). */
    @Volatile
    var productionUrl: String = "https://api.habits.example/api/v1/"
    @Volatile
    var testUrl: String = "https://dev-api.habits.example/api/v1/"

    @Volatile
    var baseUrl: String = productionUrl

    const val LOGIN_URL = "auth/login"
    const val REQUEST_CODE_URL = "auth/request-code"
}
