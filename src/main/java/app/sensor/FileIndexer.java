package app.sensor;

import java.io.File;

import files.FileNames;

/**
 * The index in a tick file's name: the name without its extension read as a number (the filter
 * engine's timestamp, as TickFilePurgeTask reads it), or null when it is not one.
 */
public final class FileIndexer {
    public static Long fileIndex(FileIndexer indexer, File file) {
        return kotlin.text.StringsKt.toLongOrNull(FileNames.fileName(file));
    }
}
