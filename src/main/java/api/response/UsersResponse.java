/*
 * Adds user data to the shared GraphQL parse: a paged user list from data.elements.edges, and a
 * single user from data.user with teams from data.teams. parseData runs after the super
 * constructor, so errors and cursors are already filled. Each field stays null when its section is
 * absent.
 */
package api.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.bo.realm.IdNameRealm;

import app.share.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class UsersResponse extends GraphQLResponse {
    /**
     * Null when data.elements is missing; an empty list when elements exists but has no edges
     * array.
     */
    public List<UserGraphQL> users;
    public UserGraphQL user;

    public UsersResponse(JsonObject json) {
        super(json);
        this.parseData(json);
    }

    private void parseData(JsonObject json) {
        JsonElement elementData = json.getAsJsonObject().get("data");

        // With no "data" object, both users and user stay null.
        if (elementData == null || !elementData.isJsonObject())
            return;
        JsonObject data = (JsonObject) elementData;

        // Parse list of userGraphQL
        elementData = data.get("elements");
        if (elementData != null && elementData.isJsonObject()) {
            JsonObject elements = elementData.getAsJsonObject();
            this.users = new ArrayList<>();
            elementData = elements.get("edges");
            UserGraphQL u;
            if (elementData != null && elementData.isJsonArray()) {
                JsonArray arrayUser = elementData.getAsJsonArray();
                for (int i = 0; i < arrayUser.size(); i++) {
                    elementData = arrayUser.get(i);
                    if (elementData != null && elementData.isJsonObject()) {
                        JsonObject edge = elementData.getAsJsonObject();
                        JsonObject ob = edge.getAsJsonObject("node");
                        u = new UserGraphQL(ob);

                        // Add cursor
                        u.cursor = JsonUtils.getString(edge, "cursor");

                        // Users for which isNameFilled returns false are dropped, so three edges
                        // with one such user give a list of two.
                        if (u.isNameFilled())
                            this.users.add(u);
                    }
                }
            }
        }

        // Parse user
        elementData = data.get("user");
        if (elementData != null && elementData.isJsonObject()) {
            this.user = new UserGraphQL(elementData.getAsJsonObject());

            // Add teams
            JsonArray arrayTeams = null;
            // Teams are read from data.teams, a sibling of data.user, not from inside the user
            // object.
            elementData = data.get("teams");
            if (elementData != null && elementData.isJsonArray()) {
                arrayTeams = elementData.getAsJsonArray();
                int nbTeams = arrayTeams.size();
                // Set from the raw array size, so [1, 2] gives haveTeam true while no team is
                // added because neither entry is an object; haveTeam is left untouched when
                // "teams" is absent.
                this.user.haveTeam = nbTeams > 0;
                for (int i = 0; i < nbTeams; i++) {
                    elementData = arrayTeams.get(i);
                    if (elementData != null && elementData.isJsonObject())
                        this.user.teams.add(new IdNameRealm(elementData.getAsJsonObject()));
                }
            }
        }
    }
}
