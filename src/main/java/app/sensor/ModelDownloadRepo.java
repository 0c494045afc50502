package app.sensor;

import api.ModelDownloadApi;
import checks.Checks;

/**
 * Holds only the download API, which must be non-null at construction.
 */
public final class ModelDownloadRepo {
    public final ModelDownloadApi modelDownloadApi;

    public ModelDownloadRepo(ModelDownloadApi modelDownloadApi) {
        Checks.checkParameter(modelDownloadApi, "modelDownloadApi");
        this.modelDownloadApi = modelDownloadApi;
    }


}
