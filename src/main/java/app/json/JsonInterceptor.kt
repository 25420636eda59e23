package app.json

/** An interceptor that the JSON codec provider registers with AnalyticsRegistry. */
class JsonInterceptor
