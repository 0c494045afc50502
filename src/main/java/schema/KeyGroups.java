package schema;

/**
 * Groups of upload field names. NUMERIC_KEYS are the fields of an upload chunk (UploadChunk,
 * UploadSession, UploadContext) that are packed as numbers where other values are packed as text.
 */
public final class KeyGroups {
    public static final String[] NUMERIC_KEYS = {"wifi", "startedAtMillis", "count"};

    private KeyGroups() {
    }
}
