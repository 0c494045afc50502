/*
 * Compares File objects by number. The first file's index comes from FileIndexer.fileIndex with
 * the held indexer, the second's from parsing its name as a long, and Comparisons.compareValues
 * ranks the two.
 */
package app.sensor;

import java.io.File;
import java.util.Comparator;

import files.FileNames;
import ordering.Comparisons;

public final class FileComparator implements Comparator {
   public final int mode;
   public final FileIndexer indexer;

   public FileComparator(FileIndexer indexer, int mode) {
      this.mode = mode;
      this.indexer = indexer;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Every mode orders the files the same way
      switch(this.mode) {
      case 0:
         // toLongOrNull gives null for a name that isn't a whole number, such as "log", so
         // compareValues gets a null on that side.
         return Comparisons.compareValues(FileIndexer.fileIndex(this.indexer, (File) first), kotlin.text.StringsKt.toLongOrNull(FileNames.fileName((File) second)));
      case 1:
         return Comparisons.compareValues(FileIndexer.fileIndex(this.indexer, (File) first), kotlin.text.StringsKt.toLongOrNull(FileNames.fileName((File) second)));
      default:
         return Comparisons.compareValues(FileIndexer.fileIndex(this.indexer, (File) first), kotlin.text.StringsKt.toLongOrNull(FileNames.fileName((File) second)));
      }
   }
}
