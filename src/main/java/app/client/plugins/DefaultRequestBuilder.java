package app.client.plugins;

public final class DefaultRequestBuilder implements z6.u_2 {
    public final E6.f_2 attributes = new E6.f_2();
    public final z6.o_2 headers = new z6.o_2(1);
    public final z6.C_2 parameters = new z6.C_2();

    @Override
    public final z6.o_2 b() {
        return this.headers;
    }
}
