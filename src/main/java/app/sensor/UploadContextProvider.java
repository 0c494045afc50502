/*
 * Supplies the UploadContext used for uploads.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadContext;

public interface UploadContextProvider {
    UploadContext getUploadContext();
}
