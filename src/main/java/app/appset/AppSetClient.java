/*
 * Creates the shared K_2 descriptor once in a static block, and a client that hands it to the
 * t3.f_2 superclass while keeping the context and delegate it was given.
 */
package app.appset;

import L.K_2;

import android.content.Context;

public final class AppSetClient extends t3.f_2
{
    public static final K_2 API;
    public final Context context;
    public final s3.f_2 delegate;

    static {
        s3.i clientKey = new s3.i();
        AppSetClientBuilder builder = new AppSetClientBuilder(0);
        API = new K_2("AppSet.API", builder, clientKey);
    }

    public AppSetClient(Context context, s3.f_2 delegate)
    {
        super(context, API, t3.b_2.a, t3.e_2.b);
        this.context = context;
        this.delegate = delegate;
    }
}
