/*
 * Runs the shared error and cursor parse, then passes the full JSON to the InfosSubscription
 * constructor.
 */
package api.response;

import com.google.gson.JsonObject;
import com.dravono.apps.legacy.bo.subscription.InfosSubscription;

public class SubscriptionResponse extends GraphQLResponse {

    public SubscriptionResponse(JsonObject json) {
        super(json);
        if (json != null) {
            new InfosSubscription(json);
        }
    }
}
