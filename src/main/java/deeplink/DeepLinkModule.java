/*
 * Deep link delegate whose only registry is the given SignUpDeepLinkParser, handed to the base
 * class.
 */
package deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class DeepLinkModule extends BaseDeepLinkDelegate {

    public DeepLinkModule(SignUpDeepLinkParser parser) {
        super(Arrays.asList(parser));
    }
}
