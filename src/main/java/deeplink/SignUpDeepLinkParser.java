/*
 * Matches URIs against three fixed registration patterns. Each one opens SignUpActivity as a class
 * entry with a null method.
 */
package deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.dravono.apps.android.app.SignUpActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parses registration deep links into entries that open the sign-up screen.
 */
public final class SignUpDeepLinkParser implements Parser {
    /**
     * The list is unmodifiable, so the match order of event, login and signup cannot change at
     * runtime.
     */
    public static final List<DeepLinkEntry> entries = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("eventapp://registration/event", DeepLinkEntry.Type.CLASS,
                    SignUpActivity.class, null),
            new DeepLinkEntry("eventapp://registration/login", DeepLinkEntry.Type.CLASS,
                    SignUpActivity.class, null),
            new DeepLinkEntry("eventapp://registration/signup", DeepLinkEntry.Type.CLASS,
                    SignUpActivity.class, null)));

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Linear scan in list order; the first entry whose pattern matches wins, and null means no
        // pattern matched.
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
