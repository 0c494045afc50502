/*
 * Holds the ModelApi it is given, rejecting null at construction; it declares no methods of its
 * own.
 */
package app.sensor;

import checks.Checks;

public final class ModelDownloadRepo {
    public final ModelApi modelDownloadApi;

    public ModelDownloadRepo(ModelApi modelDownloadApi) {
        Checks.checkParameter(modelDownloadApi, "modelDownloadApi");
        this.modelDownloadApi = modelDownloadApi;
    }


}
