package app.client.plugins;

public final class CallSnapshot implements u6.b_2 {
    public final z6.v_2 call;
    public final z6.H_2 request;
    public final E6.f_2 attributes;
    public final z6.p_2 responseConfig;

    /**
     * References are copied once here. If callContext later replaces those fields, the change is
     * not seen.
     */
    public CallSnapshot(u6.d_2 callContext) {
        this.call = callContext.b;
        this.request = callContext.a.b();
        this.attributes = callContext.f;
        this.responseConfig = callContext.c.x();
    }

    @Override
    public final z6.H_2 E() {
        return this.request;
    }

    @Override
    public final z6.v_2 S() {
        return this.call;
    }

    @Override
    public final U6.h_2 a() {
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final z6.n_2 b() {
        return this.responseConfig;
    }

    @Override
    public final E6.f_2 getAttributes() {
        return this.attributes;
    }
}
