package app.habit

import app.habit3.Category
import app.habit3.Habit
import app.statistics.StatisticsState

class ContinuationLambda(
    private val kind: Int,
    private val owner: Any?,
) {
    var firstArg: Any? = null
    var secondArg: Any? = null

    /**
     * Each call runs a new instance built from the arguments. Only kind 3 reads this instance's
     * own secondArg, and it always returns Unit.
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
                val f1 = firstArg as StatisticsState
                val g = secondArg as List<Habit>
                // Sorts by specification, then by the schedule-type flag, then reverses. The
                // largest specification comes first, true comes before false, and null keys end up
                // last.
                f1.copy(
                    habits = g.sortedWith(
                        compareBy<Habit>(
                            { HabitPredicate.ITEM_KEY(it) as Comparable<*>? },
                            { HabitPredicate.FREQUENCY_CHECK(it) as Comparable<*>? },
                        ),
                    ).reversed(),
                )
            }
            1 -> Pair(firstArg as Boolean, secondArg as String)
            2 -> {
                (firstArg as StatisticsState).copy(categories = secondArg as List<Category>)
            }
            else -> {
                // Applies the configured default request (headers, url parts, attributes) to the outgoing request.
                val context = firstArg as I6.f_2
                val requestUrl = (context.a as u6.d_2).a.toString()
                val defaultRequest = r6.f_2()
                val plugin = secondArg as r6.g_2
                val request = context.a as u6.d_2
                val requestHeaders = request.c
                val defaultHeaders = defaultRequest.a
                X5.P_2.k(defaultHeaders, requestHeaders)
                plugin.a.invoke(defaultRequest)
                val defaultUrl = defaultRequest.b.b()
                val defaultProtocol = defaultUrl.a_3
                val url = request.a
                // The protocol is replaced only while it still equals z6.E_2.c.
                if (url.a == z6.E_2.c) {
                    url.a = defaultProtocol
                }
                // Only a URL with an empty url.b is rebuilt from the default URL; otherwise the
                // request keeps its own URL parts.
                if (url.b.length <= 0) {
                    val builder = z6.C_2()
                    builder.a = defaultProtocol
                    builder.b = defaultUrl.b
                    // A port of 0 counts as unset, so the default protocol's port is used.
                    builder.c = defaultUrl.c.takeIf { it != 0 } ?: defaultProtocol.b
                    X5.b_2.U(builder, defaultUrl.i.value as String)
                    builder.e = defaultUrl.k.value as String
                    builder.f = defaultUrl.l.value as String
                    val parameters = z6.A_2(1)
                    parameters.f(X5.a_2.W(defaultUrl.j.value as String))
                    builder.i = parameters
                    builder.j = M.J_2(parameters)
                    builder.g = defaultUrl.m.value as String
                    builder.d = defaultUrl.g
                    builder.a = url.a
                    if (url.c != 0) {
                        builder.c = url.c
                    }
                    var segments = builder.h
                    val urlSegments = url.h
                    if (urlSegments.isNotEmpty()) {
                        // An empty first segment, or no default segments, means the request path
                        // replaces the default. Otherwise the last default segment is dropped:
                        // default a/b/c plus request d gives a/b/d.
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
                    builder.h = segments
                    if (url.g.length > 0) {
                        builder.g = url.g
                    }
                    val defaultParameters = z6.A_2(1)
                    X5.P_2.k(defaultParameters, builder.i)
                    val urlParameters = url.i
                    builder.i = urlParameters
                    builder.j = M.J_2(urlParameters)
                    // Request parameters win. Defaults are added only for keys the request lacks.
                    for ((key, values) in defaultParameters.a()) {
                        if (!builder.i.contains(key)) {
                            builder.i.d(key, values)
                        }
                    }
                    X5.e_2.H(url, builder)
                }
                val attributes = defaultRequest.c
                // Keys are copied first. Attributes already on the request are never overwritten.
                for (key in attributes.d().keys.toList()) {
                    if (!request.f.b(key)) {
                        request.f.f(key, attributes.c(key))
                    }
                }
                // Request headers are replaced by defaultHeaders, which received the request
                // headers in the earlier X5.P_2.k call.
                request.c.clear()
                request.c.f(defaultHeaders.x())
                r6.h_2.a.b("Applied DefaultRequest to $requestUrl. New url: ${request.a}")
                Unit
            }
        }
    }
}
