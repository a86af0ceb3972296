/*
 * Turns a GraphQL-style JSON reply into a list of server errors and a list of paging cursors. The
 * constructor first reads the top-level "errors" array, then looks for elements.pageInfo.cursors
 * under "data", or under the root object when "data" is absent. Subclasses call it first and then
 * read their own payload from the same JSON.
 */
package api.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravono.apps.legacy.bo.graphql.error.Error;
import com.dravono.apps.legacy.bo.realm.StringRealm;

import app.share.JsonUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class GraphQLResponse {
    public RealmList<StringRealm> cursors = new RealmList<>();
    public List<Error> errors = new ArrayList<>();

    public GraphQLResponse(JsonObject jsonResponse) {
        // Starts as the whole reply so the cursor lookup still works on replies that carry no
        // "data" wrapper.
        JsonElement circum = jsonResponse;
        // Get error from the server
        JsonElement objError = jsonResponse.get("errors");
        // A missing or non-array "errors" value leaves the list empty rather than failing.
        if (objError != null && objError.isJsonArray()) {
            JsonArray arrError = objError.getAsJsonArray();

            for (int i = 0; i < arrError.size(); i++) {
                // Each entry must be a JSON object; Gson's getAsJsonObject throws on any other
                // element.
                errors.add(new Error(arrError.get(i).getAsJsonObject()));
            }
        }
        JsonElement data = jsonResponse.getAsJsonObject().get("data");
        if (data != null)
            circum = data;

        // The cursor path is walked one level at a time, and any missing or wrongly typed level
        // simply leaves cursors empty.
        if (circum.isJsonObject()) {
            JsonElement elementCircum = ((JsonObject) circum).get("elements");
            if (elementCircum != null && elementCircum.isJsonObject()) {
                JsonElement page = elementCircum.getAsJsonObject().get("pageInfo");
                if (page != null && page.isJsonObject()) {
                    JsonObject pageInfo = page.getAsJsonObject();
                    JsonUtils.getString(pageInfo, "nextCursor");
                    JsonUtils.getInt(pageInfo, "totalEdges");
                    JsonElement array = pageInfo.get("cursors");
                    if (array != null && array.isJsonArray()) {
                        JsonArray cursorArray = array.getAsJsonArray();
                        // Cursors keep the array order, and each element must be readable as a
                        // string or Gson throws.
                        for (int i = 0; i < cursorArray.size(); ++i)
                            cursors.add(new StringRealm(cursorArray.get(i).getAsString()));
                    }
                }
            }
        }
    }
}
