package app.sensor;

/**
 * The upload part that the recording controller is given (ProviderFactory case 1). No member of it
 * is called anywhere in the tree.
 */
public interface UploadCoordinator {
}
