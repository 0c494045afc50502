/*
 * Result value holding a temp directory path. Instances are equal exactly when their paths are
 * equal, and print as Success(tempDirectory=...).
 */
package app.sensor;

import checks.Checks;
import text.StringUtils;

public final class TempDirectorySuccess extends SensorCollectorBase {
    public final String tempDirectory;

    public TempDirectorySuccess(String tempDirectory) {
        Checks.requireParam(tempDirectory, "tempDirectory");
        this.tempDirectory = tempDirectory;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TempDirectorySuccess)) {
            return false;
        }
        TempDirectorySuccess success = (TempDirectorySuccess) other;
        return Checks.areEqual(this.tempDirectory, success.tempDirectory);
    }

    @Override
    public final int hashCode() {
        // Hashes the path string alone, matching equals.
        return this.tempDirectory.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.appendClosing(new StringBuilder("Success(tempDirectory="), this.tempDirectory, ')');
    }
}
