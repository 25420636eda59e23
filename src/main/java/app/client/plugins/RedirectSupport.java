package app.client.plugins;

import java.util.Set;

public abstract class RedirectSupport {
    public static final Set redirectStatuses = R6.k_2.v0(new z6.v_2[]{z6.v_2.b, z6.v_2.f});
    public static final o8.a_2 redirectLogger = o8.b_2.e("io.ktor.client.plugins.HttpRedirect");

    /**
     * Matches on the numeric code only. Any status object with one of these five codes counts as a
     * redirect.
     */
    public static final boolean isRedirect(z6.x_2 httpStatusCode) {
        return httpStatusCode.a == z6.x_2.c.a || httpStatusCode.a == z6.x_2.d.a || httpStatusCode.a == z6.x_2.f.a || httpStatusCode.a == z6.x_2.g.a || httpStatusCode.a == z6.x_2.e.a;
    }
}
