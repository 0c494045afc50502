/*
 * Value object carrying the parameters of a model save: request id, model descriptor, temporary
 * and destination directories, and file name, with equals, hashCode and toString over all five
 * fields.
 */
package app.sensor;

/**
 * Request parameters for saving a model.
 */
public final class ModelSaveRequest {
    public final int id;
    public final ModelInfo modelDescriptor;
    public final String tempDirectory;
    public final String destinationDirectory;
    public final String fileName;

    public ModelSaveRequest(int id, ModelInfo modelDescriptor, String tempDirectory, String destinationDirectory, String fileName) {
        this.id = id;
        this.modelDescriptor = modelDescriptor;
        this.tempDirectory = tempDirectory;
        this.destinationDirectory = destinationDirectory;
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ModelSaveRequest)) return false;
        ModelSaveRequest o = (ModelSaveRequest) other;

        // The int id is compared with !=; the four object fields go through Checks.areEqual.
        if (this.id != o.id) return false;
        if (!checks.Checks.areEqual(this.modelDescriptor, o.modelDescriptor)) return false;
        if (!checks.Checks.areEqual(this.tempDirectory, o.tempDirectory)) return false;
        if (!checks.Checks.areEqual(this.destinationDirectory, o.destinationDirectory)) return false;
        if (!checks.Checks.areEqual(this.fileName, o.fileName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field feeds the hash, keeping it consistent with equals: id times 31, plus the
        // descriptor hash, times 31, is mixed with the temp directory, then with the destination
        // directory, and the file name's hash is added last; e.g. id 1 starts the running value at
        // 31.
        int result = Integer.hashCode(id) * 31;
        result = helpers.HashUtil.mixHash((modelDescriptor.hashCode() + result) * 31, tempDirectory);
        result = helpers.HashUtil.mixHash(result, destinationDirectory);
        return fileName.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ModelSaveRequest(id=" + id + ", modelDescriptor=" + modelDescriptor + ", tempDirectory=" + tempDirectory + ", destinationDirectory=" + destinationDirectory + ", fileName=" + fileName + ")";
    }
}
