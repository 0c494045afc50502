/*
 * A FlowCollector that drives model downloads through WorkManager, with the fixed kind choosing
 * the action for every emitted value. Kind 0 takes a ModelDownloadRequest and enqueues a unique
 * two-step chain, a download worker followed by a save worker, named by the shared request tag
 * plus the request id; any other kind takes a numeric id and cancels the unique work with that
 * same name. Both paths log through Telemetry and return Unit without suspending.
 */
package app.sensor;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import com.dratetec.mobilesdk.sensorengine.internal.modeldownload.ModelDownloadWorker;
import com.dratetec.mobilesdk.sensorengine.internal.modeldownload.ModelSaveWorker;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModelDownloadEmitter implements FlowCollector {

    public final int kind;
    public final ModelDownloadController owner;

    public ModelDownloadEmitter(ModelDownloadController modelDownloadController, int i) {
        this.kind = i;
        this.owner = modelDownloadController;
    }

    // Kind 0 enqueues a model download, any other kind cancels one by id
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        int i = this.kind;
        ModelDownloadController modelDownloadController = this.owner;

        switch (i) {
            case 0: {
                ModelDownloadRequest request = (ModelDownloadRequest) obj;
                modelDownloadController.getClass();

                // Only the download step requires a connected network; the save request below gets
                // no constraints, so it can run offline once the download has finished.
                NetworkType networkType = NetworkType.CONNECTED;
                checks.Checks.requireParameter(networkType, "networkType");
                androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(networkType).build();

                // Both workers receive this same input data, so the save worker sees the same id,
                // model fields, file name and destination as the download worker.
                HashMap map = new HashMap();
                map.put("Id", Integer.valueOf(request.requestId));
                ModelInfo modelDescriptor = request.modelDescriptor;
                map.put("ModelType", modelDescriptor.modelType);
                map.put("ModelName", modelDescriptor.modelName);
                map.put("ModelVersion", modelDescriptor.modelVersion);
                map.put("FileName", request.fileName);
                map.put("DestinationDirectory", request.destinationDirectory);
                androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(map).build();

                androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(ModelDownloadWorker.class);
                builder.setInputData(inputData);
                builder.setConstraints(constraints);
                builder.addTag("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request");
                BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Exponential backoff with a 30 second base, applied to both steps, spaces out
                // retries of a failed attempt.
                builder.setBackoffCriteria(backoffPolicy, 30L, timeUnit);
                androidx.work.OneTimeWorkRequest downloadWorkRequest = builder.build();

                androidx.work.OneTimeWorkRequest.Builder builder2 = new androidx.work.OneTimeWorkRequest.Builder(ModelSaveWorker.class);
                builder2.setInputData(inputData);
                builder2.addTag("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request");
                builder2.setBackoffCriteria(backoffPolicy, 30L, timeUnit);
                androidx.work.OneTimeWorkRequest saveWorkRequest = builder2.build();

                Map fields = kotlin.collections.MapsKt.mapOf(
                    new Pair("filename", request.fileName),
                    new Pair("id", String.valueOf(request.requestId))
                );
                Telemetry.INSTANCE.logInfo(ModelDownloadController.class.getSimpleName(), "Model download enqueued", fields, null);

                // Example: request id 42 gives the tag followed by "-42"; the cancel branch builds
                // the identical string, so it reaches exactly this chain.
                String uniqueName = "com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-" + request.requestId;
                // KEEP makes a second request with the same id a no-op while unfinished work under
                // that name exists, so repeated emissions do not start duplicate downloads.
                ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;

                androidx.work.WorkManager workManager = modelDownloadController.workManager;
                workManager.getClass();

                List downloadRequests = Collections.singletonList(downloadWorkRequest);
                androidx.work.WorkContinuation workContinuationImpl = workManager.beginUniqueWork(uniqueName, policy, downloadRequests);

                List saveRequests = Collections.singletonList(saveWorkRequest);
                // then makes the save worker wait for the download worker, and under WorkManager
                // chaining it runs only if the download succeeds.
                workContinuationImpl.then(saveRequests).enqueue();

                return done;
            }
            default: {
                // The emitted value must be a Number; any other type fails with
                // ClassCastException.
                int requestId = ((Number) obj).intValue();

                modelDownloadController.workManager.cancelUniqueWork("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-" + requestId);
                Map fields = kotlin.collections.MapsKt.mapOf(new Pair("id", String.valueOf(requestId)));
                Telemetry.INSTANCE.logInfo(ModelDownloadController.class.getSimpleName(), "Cancelled model download", fields, null);

                return done;
            }
        }
    }
}
