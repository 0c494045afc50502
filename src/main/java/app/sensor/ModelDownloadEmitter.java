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
        core.EmptyResult done = core.EmptyResult.INSTANCE;
        int i = this.kind;
        ModelDownloadController modelDownloadController = this.owner;

        switch (i) {
            case 0: {
                ModelDownloadRequest request = (ModelDownloadRequest) obj;
                modelDownloadController.getClass();

                LinkedHashSet constraintsSet = new LinkedHashSet();
                NetworkType networkType = NetworkType.CONNECTED;
                checks.Checks.requireParameter(networkType, "networkType");
                Set set = kotlin.collections.s_2.k0(constraintsSet);
                androidx.work.d_2 constraints = new androidx.work.d_2(networkType, false, false, false, false, -1L, -1L, set);

                HashMap map = new HashMap();
                map.put("Id", Integer.valueOf(request.requestId));
                ModelInfo modelDescriptor = request.modelDescriptor;
                map.put("ModelType", modelDescriptor.modelType);
                map.put("ModelName", modelDescriptor.modelName);
                map.put("ModelVersion", modelDescriptor.modelVersion);
                map.put("FileName", request.fileName);
                map.put("DestinationDirectory", request.destinationDirectory);
                androidx.work.f_2 inputData = new androidx.work.f_2(map);
                androidx.work.f_2.e(inputData);

                androidx.work.q_2 builder = new androidx.work.q_2(ModelDownloadWorker.class);
                builder.h(inputData);
                builder.f(constraints);
                builder.a("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request");
                BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.e(backoffPolicy, 30L, timeUnit);
                androidx.work.r_2 downloadWorkRequest = (androidx.work.r_2) builder.b();

                androidx.work.q_2 builder2 = new androidx.work.q_2(ModelSaveWorker.class);
                builder2.h(inputData);
                builder2.a("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request");
                builder2.e(backoffPolicy, 30L, timeUnit);
                androidx.work.r_2 saveWorkRequest = (androidx.work.r_2) builder2.b();

                Map fields = kotlin.collections.x_2.g1(
                    new Pair("filename", modelDescriptor.toString()),
                    new Pair("id", String.valueOf(request.requestId))
                );
                Telemetry.INSTANCE.logInfo(ModelDownloadController.class.getSimpleName(), "Model download enqueued", fields, null);

                String uniqueName = com.amazonaws.services.s3.model.a_2.f("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-", request.requestId);
                ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;

                androidx.work.z_2 workManager = modelDownloadController.workManager;
                workManager.getClass();

                List downloadRequests = Collections.singletonList(downloadWorkRequest);
                androidx.work.impl.C_2 workManagerImpl = (androidx.work.impl.C_2) workManager;
                if (downloadRequests.isEmpty()) {
                    throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
                }
                androidx.work.impl.u_2 workContinuationImpl = new androidx.work.impl.u_2(
                    workManagerImpl,
                    uniqueName,
                    policy,
                    downloadRequests,
                    null
                );

                List saveRequests = Collections.singletonList(saveWorkRequest);
                workContinuationImpl.W(saveRequests).T();

                return done;
            }
            default: {
                int requestId = ((Number) obj).intValue();

                modelDownloadController.workManager.a("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-" + requestId);
                Map fields = com.amazonaws.services.s3.model.a_2.p("id", String.valueOf(requestId));
                Telemetry.INSTANCE.logInfo(ModelDownloadController.class.getSimpleName(), "Cancelled model download", fields, null);

                return done;
            }
        }
    }
}
