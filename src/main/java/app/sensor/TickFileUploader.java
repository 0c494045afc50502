/*
 * Uploads a file through UploadApi2 as a plain-text request body under the file's own name,
 * suspending for the API call.
 */
package app.sensor;

import kotlin.Unit;
import checks.Checks;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TickFileUploader implements FileProcessor {
    public final UploadApi2 tickFileApi;

    public TickFileUploader(UploadApi2 tickFileApi) {
        Checks.requireParam(tickFileApi, "tickFileApi");
        this.tickFileApi = tickFileApi;
    }

    @Override
    public final Object process(File file, Continuation<? super kotlin.Unit> continuation) {
        // An OkHttp RequestBody built from a File reads the file's contents when the request is
        // written, not at this point.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(file, okhttp3.MediaType.get("text/plain"));
        String name = file.getName();
        Checks.requireValue(name, "file.name");
        Object uploadFile = this.tickFileApi.uploadFile(name, body, continuation);
        // Any return value other than the suspension marker is dropped in favour of Unit.
        return uploadFile == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadFile : Unit.INSTANCE;
    }
}
