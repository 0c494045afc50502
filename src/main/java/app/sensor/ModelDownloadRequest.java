/*
 * Value object describing one model download: a request id, the model descriptor, and the target
 * directory and file name. The two path parts are checked for null on construction, and equals,
 * hashCode and toString use all four fields.
 */
package app.sensor;

public final class ModelDownloadRequest {
   public final int requestId;
   public final ModelInfo modelDescriptor;
   public final String destinationDirectory;
   public final String fileName;

   public ModelDownloadRequest(int requestId, ModelInfo modelDescriptor, String destinationDirectory, String fileName) {
      // Only the directory and file name are checked here; the model descriptor is not checked.
      common.Checks.checkNotNullParameter(destinationDirectory, "destinationDirectory");
      common.Checks.checkNotNullParameter(fileName, "fileName");
      this.requestId = requestId;
      this.modelDescriptor = modelDescriptor;
      this.destinationDirectory = destinationDirectory;
      this.fileName = fileName;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ModelDownloadRequest)) {
         return false;
      } else {
         ModelDownloadRequest other = (ModelDownloadRequest)o;
         if (this.requestId != other.requestId) {
            return false;
         } else if (!common.Checks.areEqual(this.modelDescriptor, other.modelDescriptor)) {
            return false;
         } else if (!common.Checks.areEqual(this.destinationDirectory, other.destinationDirectory)) {
            return false;
         } else {
            return common.Checks.areEqual(this.fileName, other.fileName);
         }
      }
   }

   public int hashCode() {
      // Example: with requestId 2 and the other three hashes a, b and c, the result is ((2 * 31 +
      // a) * 31 + b) * 31 + c, since Integer.hashCode(2) is 2.
      return ((Integer.hashCode(this.requestId) * 31 + this.modelDescriptor.hashCode()) * 31 + this.destinationDirectory.hashCode()) * 31 + this.fileName.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The label printed is "id", even though the field is requestId.
      builder.append("ModelDownloadRequest(id=");
      builder.append(this.requestId);
      builder.append(", modelDescriptor=");
      builder.append(this.modelDescriptor);
      builder.append(", destinationDirectory=");
      builder.append(this.destinationDirectory);
      builder.append(", fileName=");
      builder.append(this.fileName);
      builder.append(')');
      return builder.toString();
   }
}
