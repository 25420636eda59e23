/*
 * Two distinct attribute keys, one for the download progress listener and one for the upload
 * progress listener.
 */
package app.client.plugins;

public abstract class ProgressListenerKeys {
    public static final app.attributes.AttributeKey downloadListenerKey = new app.attributes.AttributeKey("DownloadProgressListenerAttributeKey");
    public static final app.attributes.AttributeKey uploadListenerKey = new app.attributes.AttributeKey("UploadProgressListenerAttributeKey");
}
