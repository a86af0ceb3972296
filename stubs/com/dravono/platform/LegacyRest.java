// Part of the stand-in for the event platform's services (see PlatformServer): the legacy REST
// paths of the app's NetworkService (com.dravono.apps.legacy.manager.network), answered from, and
// changing, the same data as the GraphQL API (PlatformData).
package com.dravono.platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The user calls POST graphql/v1/ID, each named by its fixed id, take {data: {variables}} and
 * answer {data: {user}}, the user as the app's UserGraphQL reads it (job, skills, primaryEmail, the
 * company). createUser makes an account with its tokens; the others are the signed-in user's, by
 * the access token. POST /send-email and /reset-password (form field username) send a known
 * address its sign-in link (the magic link that loginUsingSecret and resetAndLoginUsingSecret take);
 * /reset-password answers with its account. Any other path is not found.
 */
class LegacyRest {

    private final PlatformData data;
    private final PlatformData.Tokens tokens;

    LegacyRest(PlatformData data, PlatformData.Tokens tokens) {
        this.data = data;
        this.tokens = tokens;
    }

    /** The answer to a path for the token's user (null without a valid token); a GraphQlError tells the error. */
    JsonObject answer(String path, JsonObject body, String userId) {
        synchronized (data) {
            JsonObject variables = body.has("data") ? body.getAsJsonObject("data").getAsJsonObject("variables") : body;
            switch (path.replaceFirst("^/graphql/v1/", "")) {
                case "50bee8b6-b019-11e7-a9da-0242ac120005": // createUser
                    return createUser(variables.getAsJsonObject("personData").get("email").getAsString());
                case "/send-email":
                    sendLink(variables.get("username"));
                    return new JsonObject();
                case "/reset-password":
                    return answer(sendLink(variables.get("username")));
                default:
                    break;
            }
            JsonObject self = data.stored(userId);
            if (self == null) {
                throw new PlatformData.GraphQlError("Unauthorized", "INVALID_CREDENTIAL");
            }
            switch (path.replaceFirst("^/graphql/v1/", "")) {
                case "1695bca4-e406-11e7-82b4-0242ac120002": // getMyProfil
                    return answer(self);
                case "15633193-df31-11e7-82b4-0242ac120002": // eventProfile
                    return answer(eventPerson(self, variables.get("eventID").getAsString()));
                case "22434124-db69-11e7-82b4-0242ac120002": // applyEventProfil
                    data.mutate("applyEventProfile", Map.of("_eventId", variables.get("eventID")));
                    return answer(self);
                case "9549a167-dfeb-11e7-82b4-0242ac120002": // discardEventProfil
                    data.mutate("discardEventProfile", Map.of("_eventId", variables.get("eventID")));
                    return answer(self);
                case "858d1f27-9d51-11e7-a9da-0242ac120005": // joinEvent
                    data.mutate("joinEventWithCode", Map.of("code", variables.get("code")));
                    return answer(self);
                case "070f5c58-b019-11e7-a9da-0242ac120005": // updateUser
                    variables.getAsJsonObject("userData").entrySet().forEach(e -> self.add(e.getKey(), e.getValue()));
                    return answer(self);
                default:
                    throw new PlatformData.GraphQlError("No such path: " + path, "NOT_FOUND");
            }
        }
    }

    private JsonObject createUser(String email) {
        if (account(email) != null) {
            throw new PlatformData.GraphQlError("An account has this address", "EMAIL_TAKEN");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("email", email);
        JsonObject created = data.add("Core_SelfUser", fields);
        JsonObject answer = answer(created);
        JsonObject user = answer.getAsJsonObject("data").getAsJsonObject("user");
        JsonObject access = new JsonObject();
        access.addProperty("token", tokens.access(created.get("_id").getAsString()));
        access.addProperty("expiresIn", 3600);
        user.add("accessToken", access);
        JsonObject refresh = new JsonObject();
        refresh.addProperty("token", tokens.refresh(created.get("_id").getAsString()));
        user.add("refreshToken", refresh);
        return answer;
    }

    /** The account of a known address, whose sign-in link is sent. */
    private JsonObject sendLink(JsonElement address) {
        JsonObject account = address == null ? null : account(address.getAsString());
        if (account == null || !data.mutate("sendMagicLinkToEmailAddress", Map.of("emailAddress", address)).getAsBoolean()) {
            throw new PlatformData.GraphQlError("No account has this address", "NOT_FOUND");
        }
        return account;
    }

    private JsonObject account(String email) {
        for (JsonObject user : data.all("Core_SelfUser")) {
            if (user.has("email") && email.equalsIgnoreCase(user.get("email").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private JsonObject eventPerson(JsonObject user, String eventId) {
        for (JsonObject person : data.all("Core_EventPerson")) {
            if (refersTo(person.get("userId"), user.get("_id").getAsString()) && refersTo(person.get("event"), eventId)) {
                return person;
            }
        }
        return null;
    }

    private static boolean refersTo(JsonElement field, String id) {
        return field != null && field.isJsonPrimitive() && field.getAsString().replaceFirst("^@", "").equals(id);
    }

    /** {data: {user}}, the user (or person) as UserGraphQL reads it, or null. */
    private JsonObject answer(JsonObject person) {
        JsonObject user = null;
        if (person != null) {
            user = new JsonObject();
            for (String field : List.of("firstName", "lastName", "organization", "email", "photoUrl", "biography",
                    "websiteUrl", "swapcodeUrl", "vcardUrl", "phoneNumbers", "addresses")) {
                if (person.has(field)) {
                    user.add(field, person.get(field));
                }
            }
            user.add("id", person.has("_id") ? person.get("_id") : person.get("id"));
            user.add("job", person.get("jobTitle"));
            user.add("primaryEmail", person.get("email"));
            user.add("skills", person.get("labels"));
            JsonElement company = data.resolve(person.get("company"));
            if (company.isJsonObject()) {
                user.add("company", company);
            }
        }
        JsonObject content = new JsonObject();
        content.add("user", user);
        JsonObject answer = new JsonObject();
        answer.add("data", content);
        return answer;
    }
}
