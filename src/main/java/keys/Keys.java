/*
 * Public static string constants for the keys id, url, type, name and files.
 */
package keys;

public class Keys {
    public static String KEY_ID = "id";
    public static String KEY_URL = "url";
    public static String KEY_TYPE = "type";
    public static String KEY_NAME = "name";
    public static String KEY_FILES = "files";
}
