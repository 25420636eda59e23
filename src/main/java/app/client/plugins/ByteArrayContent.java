package app.client.plugins;

public final class ByteArrayContent extends A6.b_2 {
    public final Object bytes;
    public final z6.f_2 contentType;
    public final long contentLength;

    public ByteArrayContent(z6.f_2 contentType, Object bytes) {
        this.bytes = bytes;
        // A null contentType is replaced, so b() never returns null.
        this.contentType = contentType == null ? z6.c_2.b : contentType;
        // The length is fixed now. bytes must be a byte[], and d() returns that same array.
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final Long a() {
        return this.contentLength;
    }

    @Override
    public final z6.f_2 b() {
        return this.contentType;
    }

    @Override
    public final byte[] d() {
        return (byte[]) this.bytes;
    }
}
