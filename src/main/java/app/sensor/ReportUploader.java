/*
 * Uploads one report byte array for a device through the lazily provided API, filling in the
 * headers the endpoint declares. Each call reads the Wi-Fi check, the app version key, the device
 * model and the default locale afresh, so changes between uploads are picked up. The body is sent
 * as gzip-encoded msgpack with version 2.
 */
package app.sensor;

import android.os.Build;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody;

import java.util.Arrays;
import java.util.Locale;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import inject.LazyProvider;
import kotlin.Unit;
import runtime.Checks;

public final class ReportUploader {
    public final LazyProvider uploaderApi;
    public final KeyValueSource versionInfo;
    public final ReadinessCheck wifiInfo;

    public ReportUploader(LazyProvider uploaderApiProvider, KeyValueSource versionInfo, ReadinessCheck wifiInfo) {
        Checks.checkParameterNotNull(uploaderApiProvider, "uploaderApi");
        Checks.checkParameterNotNull(versionInfo, "versionInfo");
        Checks.checkParameterNotNull(wifiInfo, "wifiInfo");
        this.uploaderApi = uploaderApiProvider;
        this.versionInfo = versionInfo;
        this.wifiInfo = wifiInfo;
    }

    public final Object upload(byte[] report, String deviceId, kotlin.coroutines.Continuation continuation) {
        // The API instance comes from the lazy provider on each call and must be non-null.
        Object apiInstance = this.uploaderApi.get();
        Checks.checkExpressionNotNull(apiInstance, "uploaderApi.get()");
        ReportUploadApi reportUploadApi = (ReportUploadApi) apiInstance;
        ByteRequestBody byteRequestBody = new ByteRequestBody(report);
        // The network type is wifi when the readiness check passes, otherwise cell.
        String networkType = this.wifiInfo.isReady() ? "wifi" : "cell";
        String key = this.versionInfo.getKey();
        String MODEL = Build.MODEL;
        Checks.checkExpressionNotNull(MODEL, "MODEL");
        // Spaces are stripped from the model, so "Pixel 7" becomes "Pixel7" and stays one token in
        // the space-separated user agent.
        String deviceModel = MODEL.replace(" ", "");
        // The user agent is key=value pairs: a fixed kit version, the app version key, ANDROID,
        // the stripped model and the OS release.
        String userAgent = String.format("kit_version=%s app_version=%s device_type=%s device_model=%s os_version=%s", Arrays.copyOf(new Object[]{"5.8.2", key, "ANDROID", deviceModel, Build.VERSION.RELEASE}, 5));
        Locale locale = Locale.getDefault();
        Checks.checkExpressionNotNull(locale, "getDefault()");
        // Accept-Language is language-country from the default locale, for example en-US. A locale
        // with no country yields a trailing dash, such as "en-".
        Object result = reportUploadApi.upload(byteRequestBody, "application/x-msgpack", "gzip", networkType, deviceId, userAgent, locale.getLanguage() + '-' + locale.getCountry(), 2, continuation);
        // If the request completes without suspending, the method returns Unit rather than the
        // response.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
