/*
 * Immutable triple of model type, name and version with value equality; all three must be
 * non-null.
 */
package app.sensor;

import checks.Checks;
import hashing.HashUtil;

public final class ModelInfo {
    public final String modelType;
    public final String modelName;
    public final String modelVersion;

    public ModelInfo(String modelType, String modelName, String modelVersion) {
        Checks.requireParameter(modelType, "modelType");
        Checks.requireParameter(modelName, "modelName");
        Checks.requireParameter(modelVersion, "modelVersion");
        this.modelType = modelType;
        this.modelName = modelName;
        this.modelVersion = modelVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ModelInfo)) return false;

        ModelInfo other = (ModelInfo) obj;
        if (!Checks.areEqual(this.modelType, other.modelType)) return false;
        if (!Checks.areEqual(this.modelName, other.modelName)) return false;
        if (!Checks.areEqual(this.modelVersion, other.modelVersion)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the fields in the same order that equals compares them, so equal instances get
        // equal hashes.
        int r = modelType.hashCode() * 31;
        r = HashUtil.mixHash(r, modelName);
        r += modelVersion.hashCode();
        return r;
    }

    @Override
    public final String toString() {
        // Joins the parts with hyphens. For example, type "a", name "b" and version "1" give
        // "a-b-1"; a hyphen inside a part makes the result impossible to split back uniquely.
        return modelType + "-" + modelName + "-" + modelVersion;
    }
}
