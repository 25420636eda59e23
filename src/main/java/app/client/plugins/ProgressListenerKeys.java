package app.client.plugins;

/**
 * Download and upload listeners use separate keys, so one never overwrites the other in
 * attributes.
 */
public abstract class ProgressListenerKeys {
    public static final E6.a_2 downloadListenerKey = new E6.a_2("DownloadProgressListenerAttributeKey");
    public static final E6.a_2 uploadListenerKey = new E6.a_2("UploadProgressListenerAttributeKey");
}
