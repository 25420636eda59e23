/*
 * Wraps one byte array as outgoing HTTP content that reports a fixed type and a fixed length.
 */
package app.client.plugins;

public final class ByteArrayContent extends io.ktor.http.content.OutgoingContent.ByteArrayContent {
    public final Object bytes;
    public final io.ktor.http.ContentType contentType;
    public final long contentLength;

    public ByteArrayContent(io.ktor.http.ContentType contentType, Object bytes) {
        this.bytes = bytes;
        // A null type falls back to application/octet-stream.
        this.contentType = contentType == null ? io.ktor.http.ContentType.Application.INSTANCE.getOctetStream() : contentType;
        // The length is read once here, so bytes must be a byte[]; any other object throws
        // ClassCastException during construction.
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final io.ktor.http.ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        return (byte[]) this.bytes;
    }
}
