/*
 * Runs the shared error and cursor parse, then passes the full JSON to the Token constructor.
 */
package api.response;

import com.google.gson.JsonObject;
import com.dravono.apps.legacy.bo.Token;

public class TokenResponse extends GraphQLResponse {
    public TokenResponse(JsonObject json) {
        super(json);
        if (json != null) {
            new Token(json);
        }
    }
}
