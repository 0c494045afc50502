/*
 * Static helper that returns a file's name with its last extension removed, e.g. "a.tar.gz" gives
 * "a.tar".
 */
package files;

import java.io.File;

/** Kotlin's File.nameWithoutExtension (kotlin.io.FilesKt). */
public final class FileNames {
    private FileNames() {
    }

    public static String fileName(File file) {
        return kotlin.io.FilesKt.getNameWithoutExtension(file);
    }
}
