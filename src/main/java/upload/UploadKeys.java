package upload;

/**
 * Keys of the upload service's JSON answer.
 */
public final class UploadKeys {

    public static final String DATA = "data";
    public static final String ID = "id";
    public static final String URL = "url";
    public static final String NAME = "name";
    public static final String TYPE = "type";

    private UploadKeys() {
    }
}
