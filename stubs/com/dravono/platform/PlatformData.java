// Part of the stand-in for the event platform's services (see PlatformServer): the data, held in
// memory, and the GraphQL operations of the core and chat APIs worked out from it.
package com.dravono.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.Directive;
import graphql.language.DirectivesContainer;
import graphql.language.Document;
import graphql.language.EnumValue;
import graphql.language.Field;
import graphql.language.FloatValue;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.IntValue;
import graphql.language.ObjectValue;
import graphql.language.OperationDefinition;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableDefinition;
import graphql.language.VariableReference;
import graphql.parser.Parser;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The data file holds "user" (the id of the signed-in user), "reactions" (the chat's reaction names
 * and their characters), "Query" (the root fields of both APIs) and "objects". Every object with a
 * "__typename" and an id ("_id" or "id"), at any depth, can be named by a reference "@id"; where it
 * has both, "_id" names it and "id" is what the API answers (the chat's users carry the platform's
 * user ids). A root field's value is a reference, a list, or "*Type" ("*A|B"):
 * one object of those types, chosen by the field's arguments (an id that names no object is an error,
 * NOT_FOUND); ["*Type"] is all objects of the type.
 * A list is filtered by the arguments that name its items' fields, in any case (ids, "xId" against
 * the field x or the object it names, "shouldXIn", "mustXIn" (of filter inputs {filterId, values}: each one's id
 * names the field that holds one of its values), filters: a list of alternatives, search) and paged
 * by first/after/limit/offset/before;
 * a list whose selection asks for nodes, pageInfo or totalCount is answered as a connection, unless
 * its items hold a totalCount of their own. The
 * search and filters given to one object go on to the connections below it. A field that an object
 * doesn't hold is null; a root field or mutation that the data can't answer is an error (and the
 * answer has no data). An event's products' subcategories are worked out from its products, a
 * programme's navigation sizes from its sessions, a chat user's unread counts from its channel users,
 * and the exports make their files from the user's agenda.
 */
public class PlatformData {

    /** A GraphQL error, with an optional code (read by the app as the error's "code"). */
    public static class GraphQlError extends RuntimeException {
        final String code;

        GraphQlError(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    /** Issues the tokens that the sign-in mutations answer with. */
    public interface Tokens {
        String access(String userId);

        String refresh(String userId);

        /** The user of a valid refresh token, or null. */
        String refreshUser(String token);

        /** The user of a valid access token, or null. */
        String accessUser(String token);
    }

    private interface Mutation {
        JsonElement run(Map<String, JsonElement> args);
    }

    private static final Set<String> PAGING = Set.of("first", "after", "before", "last", "limit", "offset",
            "cursor", "pagination", "sort", "count");
    private static final Set<String> PASSED_DOWN = Set.of("search", "filter", "filters");

    private final JsonObject query;
    final String userId;
    private final Map<String, JsonObject> byId = new LinkedHashMap<>();
    private final Set<String> typenames = new HashSet<>();
    private final Map<String, String> persisted = new HashMap<>();
    private final Map<String, Mutation> mutations = new HashMap<>();
    /** The root fields that make a file from the data and answer its URL. */
    private final Map<String, Mutation> exports = new HashMap<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<String, String> magicLinks = new HashMap<>();
    private final Tokens tokens;
    /** Where an upload slot points: the server's upload URL for an id. */
    private final java.util.function.Function<String, String> uploadUrl;
    /** Keeps a file that the platform makes (an export, a contact's card) where its upload URL serves it. */
    Files files = (name, type, content) -> { };
    /** The chat's reactions: each name's character. */
    private final JsonObject emojis;
    private static final String VIDEO_API_KEY = "46000000";

    interface Files {
        void put(String name, String type, byte[] content);
    }

    public PlatformData(JsonObject data, Tokens tokens, java.util.function.Function<String, String> uploadUrl) {
        this.query = data.getAsJsonObject("Query");
        this.userId = data.get("user").getAsString();
        this.tokens = tokens;
        this.uploadUrl = uploadUrl;
        this.emojis = data.getAsJsonObject("reactions");
        for (JsonElement object : data.getAsJsonArray("objects")) {
            index(object);
        }
        index(query);
        defineMutations();
        defineExports();
    }

    // ---- the store

    private void index(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::index);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("__typename")) {
                typenames.add(object.get("__typename").getAsString());
                if (id(object) != null) {
                    byId.putIfAbsent(id(object), object);
                }
            }
            object.entrySet().forEach(entry -> index(entry.getValue()));
        }
    }

    private static String id(JsonObject object) {
        JsonElement id = object.has("_id") ? object.get("_id") : object.get("id");
        return id == null || !id.isJsonPrimitive() ? null : id.getAsString();
    }

    private JsonElement deref(JsonElement element) {
        if (element != null && element.isJsonPrimitive() && element.getAsString().startsWith("@")) {
            JsonObject object = byId.get(element.getAsString().substring(1));
            return object == null ? JsonNull.INSTANCE : object;
        }
        return element == null ? JsonNull.INSTANCE : element;
    }

    private List<JsonObject> ofTypes(String types) {
        List<String> names = List.of(types.split("\\|"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject object : byId.values()) {
            if (object.has("__typename") && names.contains(object.get("__typename").getAsString())) {
                found.add(object);
            }
        }
        return found;
    }

    private List<JsonObject> expand(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : array) {
            if (element.isJsonPrimitive() && element.getAsString().startsWith("*")) {
                items.addAll(ofTypes(element.getAsString().substring(1)));
            } else if (deref(element).isJsonObject()) {
                items.add(deref(element).getAsJsonObject());
            }
        }
        return items;
    }

    private JsonObject find(JsonElement id) {
        JsonObject object = id == null || id.isJsonNull() ? null : byId.get(id.getAsString());
        if (object == null) {
            throw new GraphQlError("Not found: " + id, "NOT_FOUND");
        }
        return object;
    }

    JsonObject me() {
        return byId.get(userId);
    }

    // the store and the mutations as the legacy REST paths (LegacyRest) take them

    JsonObject stored(String id) {
        return id == null ? null : byId.get(id);
    }

    JsonElement resolve(JsonElement reference) {
        return deref(reference);
    }

    List<JsonObject> all(String types) {
        return ofTypes(types);
    }

    JsonObject add(String typename, JsonObject fields) {
        return create(typename, fields);
    }

    JsonElement mutate(String name, Map<String, JsonElement> args) {
        return mutations.get(name).run(args);
    }

    private JsonObject create(String typename, JsonObject fields) {
        JsonObject object = new JsonObject();
        object.addProperty("__typename", typename);
        object.addProperty("_id", UUID.randomUUID().toString());
        object.addProperty("id", object.get("_id").getAsString());
        fields.entrySet().forEach(entry -> object.add(entry.getKey(), entry.getValue()));
        index(object);
        return object;
    }

    private static void addTo(JsonObject owner, String field, JsonObject item) {
        if (!owner.has(field) || !owner.get(field).isJsonArray()) {
            owner.add(field, new JsonArray());
        }
        owner.getAsJsonArray(field).add("@" + id(item));
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    // ---- requests

    /**
     * Answers a request body ({query, variables, operationName, extensions}) for the signed-in user,
     * null for a guest. A guest may query, and sign in, but not change anything: a GraphQlError
     * coded INVALID_CREDENTIAL is thrown for the unauthorised answer.
     */
    public synchronized JsonObject execute(JsonObject request, String user) {
        Request r = prepare(request);
        r.guest = user == null;
        JsonObject response = new JsonObject();
        if (r.error != null) {
            response.add("errors", r.error);
            return response;
        }
        boolean mutation = r.operation.getOperation() == OperationDefinition.Operation.MUTATION;
        if (mutation && user == null && r.operation.getSelectionSet().getSelections().stream()
                .anyMatch(s -> !(s instanceof Field) || !((Field) s).getName().startsWith("Auth_"))) {
            throw new GraphQlError("Unauthorized", "INVALID_CREDENTIAL");
        }
        JsonObject data = new JsonObject();
        JsonArray errors = new JsonArray();
        for (Map.Entry<String, List<Field>> entry : collect(r.operation.getSelectionSet(), "Query", r).entrySet()) {
            // Of the fields that share a response key, only the first one's name and arguments are
            // used, with all their sub-selections merged; a GraphQL server that follows the spec
            // first checks that such fields have the same name and arguments, and rejects the
            // document if they don't.
            Field field = entry.getValue().get(0);
            SelectionSet selection = merged(entry.getValue());
            try {
                if (exports.containsKey(field.getName())) {
                    data.add(entry.getKey(), exports.get(field.getName()).run(args(field, r)));
                } else if (!mutation) {
                    // No introspection: a root __schema, __type or __typename fails here as an
                    // unknown field unless the data holds one, while a spec server answers these
                    // from its schema (__typename as the root type's name).
                    if (!query.has(field.getName())) {
                        throw new GraphQlError("Cannot query field \"" + field.getName() + "\" on type \"Query\".", null);
                    }
                    data.add(entry.getKey(), value(query.get(field.getName()), args(field, r), Map.of(), selection, r));
                } else {
                    Mutation handler = mutations.get(field.getName().replaceFirst("^(Core|Auth)_", ""));
                    if (handler == null) {
                        throw new GraphQlError("Cannot query field \"" + field.getName() + "\" on type \"Mutation\".", null);
                    }
                    data.add(entry.getKey(), value(handler.run(args(field, r)), Map.of(), Map.of(), selection, r));
                }
            } catch (GraphQlError e) {
                JsonObject error = new JsonObject();
                error.addProperty("message", e.getMessage());
                JsonArray path = new JsonArray();
                // The path holds only the root field's response key, even when the error came from
                // a field nested below it; under the GraphQL spec, the path leads down to the
                // field that failed.
                path.add(entry.getKey());
                error.add("path", path);
                if (e.code != null) {
                    error.addProperty("code", e.code);
                    JsonObject extensions = new JsonObject();
                    extensions.addProperty("code", e.code);
                    error.add("extensions", extensions);
                }
                errors.add(error);
                data.add(entry.getKey(), JsonNull.INSTANCE);
            }
        }
        // a field that failed is taken as non-null, so its null reaches the root: no data
        response.add("data", errors.size() > 0 ? JsonNull.INSTANCE : data);
        if (errors.size() > 0) {
            response.add("errors", errors);
        }
        return response;
    }

    /** Starts a subscription; each event on its root field that matches its arguments is sent as a payload. */
    public synchronized Object subscribe(JsonObject request, Consumer<JsonObject> send) {
        Request r = prepare(request);
        if (r.error != null) {
            JsonObject payload = new JsonObject();
            payload.add("errors", r.error);
            send.accept(payload);
            return null;
        }
        // Several root fields are kept in one subscription here; the spec allows a subscription
        // operation exactly one root field and rejects a document with more.
        Subscription subscription = new Subscription(r, collect(r.operation.getSelectionSet(), "Subscription", r), send);
        subscriptions.add(subscription);
        return subscription;
    }

    public synchronized void unsubscribe(Object subscription) {
        subscriptions.remove(subscription);
    }

    private void publish(String field, JsonObject object) {
        for (Subscription s : subscriptions) {
            for (Map.Entry<String, List<Field>> entry : s.fields.entrySet()) {
                Field f = entry.getValue().get(0);
                // a user's activity goes to the subscriptions of that user's token only
                if (f.getName().equals(field) && matches(object, args(f, s.request), false) && (!field.equals("userActivity")
                        || object.get("id").getAsString().equals(tokens.accessUser(args(f, s.request).get("jwtToken").getAsString())))) {
                    JsonObject data = new JsonObject();
                    data.add(entry.getKey(), value(object, Map.of(), Map.of(), merged(entry.getValue()), s.request));
                    JsonObject payload = new JsonObject();
                    payload.add("data", data);
                    s.send.accept(payload);
                }
            }
        }
    }

    private static class Subscription {
        final Request request;
        final Map<String, List<Field>> fields;
        final Consumer<JsonObject> send;

        Subscription(Request request, Map<String, List<Field>> fields, Consumer<JsonObject> send) {
            this.request = request;
            this.fields = fields;
            this.send = send;
        }
    }

    /** A parsed operation with its variables and fragments, or the error that stops it. */
    private static class Request {
        OperationDefinition operation;
        final Map<String, FragmentDefinition> fragments = new HashMap<>();
        final JsonObject variables = new JsonObject();
        JsonArray error;
        /** Asked with no user: a guest, who attends no event. */
        boolean guest;
    }

    private Request prepare(JsonObject body) {
        Request r = new Request();
        String text = body.has("query") && !body.get("query").isJsonNull() ? body.get("query").getAsString() : null;
        JsonElement extensions = body.get("extensions");
        String hash = extensions != null && extensions.isJsonObject() && extensions.getAsJsonObject().has("persistedQuery")
                ? extensions.getAsJsonObject().getAsJsonObject("persistedQuery").get("sha256Hash").getAsString() : null;
        if (text == null) {
            text = persisted.get(hash);
        } else if (hash != null) {
            persisted.put(hash, text);
        }
        if (text == null) {
            r.error = errors(hash == null ? "Must provide a query" : "PersistedQueryNotFound");
            return r;
        }
        Document document;
        try {
            // The parsed document goes straight to execution with no validation against a schema;
            // a spec server rejects an invalid document (an unknown argument, a variable of the
            // wrong type, an undeclared variable) before it runs any field.
            document = new Parser().parseDocument(text);
        } catch (RuntimeException e) {
            r.error = errors("Syntax error: " + e.getMessage());
            return r;
        }
        String name = body.has("operationName") && !body.get("operationName").isJsonNull()
                ? body.get("operationName").getAsString() : null;
        for (OperationDefinition definition : document.getDefinitionsOfType(OperationDefinition.class)) {
            // An operationName that names no operation, or no name given when the document holds
            // several operations, falls back to the first operation here; a spec server answers
            // either case with a request error.
            if (r.operation == null || name != null && name.equals(definition.getName())) {
                r.operation = definition;
            }
        }
        document.getDefinitionsOfType(FragmentDefinition.class).forEach(f -> r.fragments.put(f.getName(), f));
        JsonObject given = body.has("variables") && body.get("variables").isJsonObject()
                ? body.getAsJsonObject("variables") : new JsonObject();
        for (VariableDefinition definition : r.operation.getVariableDefinitions()) {
            // Each variable is used as sent, not coerced to its declared type, and a missing one
            // with no default becomes null even if declared non-null; a spec server answers a
            // request error in both cases.
            JsonElement value = given.has(definition.getName()) ? given.get(definition.getName())
                    : definition.getDefaultValue() == null ? JsonNull.INSTANCE : json(definition.getDefaultValue(), r);
            r.variables.add(definition.getName(), value);
        }
        return r;
    }

    private static JsonArray errors(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }

    // ---- the resolver

    private static JsonElement json(Value<?> value, Request r) {
        if (value instanceof VariableReference) {
            JsonElement v = r.variables.get(((VariableReference) value).getName());
            return v == null ? JsonNull.INSTANCE : v;
        } else if (value instanceof StringValue) {
            return new JsonPrimitive(((StringValue) value).getValue());
        } else if (value instanceof EnumValue) {
            return new JsonPrimitive(((EnumValue) value).getName());
        } else if (value instanceof IntValue) {
            // Int literals of any size pass through unchanged; a spec server rejects an Int
            // outside the 32-bit signed range.
            return new JsonPrimitive(((IntValue) value).getValue());
        } else if (value instanceof FloatValue) {
            return new JsonPrimitive(((FloatValue) value).getValue());
        } else if (value instanceof BooleanValue) {
            return new JsonPrimitive(((BooleanValue) value).isValue());
        } else if (value instanceof ArrayValue) {
            JsonArray array = new JsonArray();
            ((ArrayValue) value).getValues().forEach(v -> array.add(json(v, r)));
            return array;
        } else if (value instanceof ObjectValue) {
            JsonObject object = new JsonObject();
            ((ObjectValue) value).getObjectFields().forEach(f -> object.add(f.getName(), json(f.getValue(), r)));
            return object;
        }
        return JsonNull.INSTANCE;
    }

    private static Map<String, JsonElement> args(Field field, Request r) {
        Map<String, JsonElement> args = new LinkedHashMap<>();
        field.getArguments().forEach(a -> args.put(a.getName(), json(a.getValue(), r)));
        return args;
    }

    private static boolean included(DirectivesContainer<?> node, Request r) {
        for (Directive directive : node.getDirectives()) {
            // A @skip or @include with no "if" argument is ignored here; the spec makes "if" a
            // required Boolean!, so such a document fails validation there.
            if (directive.getArgument("if") == null) {
                continue;
            }
            JsonElement condition = json(directive.getArgument("if").getValue(), r);
            boolean value = condition.isJsonPrimitive() && condition.getAsBoolean();
            if (directive.getName().equals("include") && !value || directive.getName().equals("skip") && value) {
                return false;
            }
        }
        return true;
    }

    /** A type condition holds for its own type, and for any type no stored object has (an interface or union). */
    private boolean applies(graphql.language.TypeName condition, String typename) {
        return condition == null || condition.getName().equals(typename) || !typenames.contains(condition.getName());
    }

    /** The fields of a selection for an object of the type, by response key, fragments spread in. */
    private Map<String, List<Field>> collect(SelectionSet selection, String typename, Request r) {
        Map<String, List<Field>> fields = new LinkedHashMap<>();
        collect(selection, typename, r, fields);
        return fields;
    }

    private void collect(SelectionSet selection, String typename, Request r, Map<String, List<Field>> fields) {
        for (Selection<?> s : selection.getSelections()) {
            if (s instanceof Field && included((Field) s, r)) {
                Field f = (Field) s;
                fields.computeIfAbsent(f.getAlias() != null ? f.getAlias() : f.getName(), k -> new ArrayList<>()).add(f);
            } else if (s instanceof InlineFragment && included((InlineFragment) s, r)
                    && applies(((InlineFragment) s).getTypeCondition(), typename)) {
                collect(((InlineFragment) s).getSelectionSet(), typename, r, fields);
            } else if (s instanceof FragmentSpread && included((FragmentSpread) s, r)) {
                FragmentDefinition fragment = r.fragments.get(((FragmentSpread) s).getName());
                if (fragment != null && applies(fragment.getTypeCondition(), typename)) {
                    collect(fragment.getSelectionSet(), typename, r, fields);
                }
            }
        }
    }

    private static SelectionSet merged(List<Field> fields) {
        List<Selection> selections = new ArrayList<>();
        fields.forEach(f -> {
            if (f.getSelectionSet() != null) {
                selections.addAll(f.getSelectionSet().getSelections());
            }
        });
        return fields.get(0).getSelectionSet() == null ? null : SelectionSet.newSelectionSet(selections).build();
    }

    /** An object's type: its own, or else the one its selection's first fragment names. */
    private static String typename(JsonObject object, SelectionSet selection, Request r) {
        if (object.has("__typename")) {
            return object.get("__typename").getAsString();
        }
        for (Selection<?> s : selection.getSelections()) {
            if (s instanceof InlineFragment && ((InlineFragment) s).getTypeCondition() != null) {
                return ((InlineFragment) s).getTypeCondition().getName();
            } else if (s instanceof FragmentSpread && r.fragments.containsKey(((FragmentSpread) s).getName())) {
                return r.fragments.get(((FragmentSpread) s).getName()).getTypeCondition().getName();
            }
        }
        // An object with no __typename and no typed fragment in its selection is reported as type
        // "Object" here; a spec server always answers with the object's concrete type.
        return "Object";
    }

    private JsonElement value(JsonElement raw, Map<String, JsonElement> args, Map<String, JsonElement> inherited,
                              SelectionSet selection, Request r) {
        if (raw == null || raw.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (selection == null) {
            if (raw.isJsonArray() && args.get("search") != null && !args.get("search").isJsonNull()) {
                JsonArray found = new JsonArray();
                String search = args.get("search").getAsString().toLowerCase();
                raw.getAsJsonArray().forEach(e -> {
                    if (e.isJsonPrimitive() && e.getAsString().toLowerCase().contains(search)) {
                        found.add(e);
                    }
                });
                return found;
            }
            return raw;
        }
        if (raw.isJsonArray()) {
            List<JsonObject> all = expand(raw.getAsJsonArray());
            boolean connection = isConnection(selection, r, all);
            Map<String, JsonElement> criteria = new LinkedHashMap<>(connection ? inherited : Map.of());
            criteria.putAll(args);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : all) {
                if (matches(item, criteria, true)) {
                    items.add(item);
                }
            }
            return list(items, criteria, connection, selection, r);
        }
        boolean any = raw.isJsonPrimitive() && raw.getAsString().startsWith("*");
        List<JsonObject> candidates = new ArrayList<>();
        if (any) {
            candidates.addAll(ofTypes(raw.getAsString().substring(1)));
        } else if (deref(raw).isJsonObject()) {
            candidates.add(deref(raw).getAsJsonObject());
        }
        Map<String, JsonElement> down = new LinkedHashMap<>(inherited);
        Map<String, JsonElement> choose = new LinkedHashMap<>();
        args.forEach((k, v) -> (PASSED_DOWN.contains(k) ? down : choose).put(k, v));
        choose.values().removeIf(JsonElement::isJsonNull);
        if (any && choose.isEmpty() && candidates.contains(me())) {
            candidates.add(0, me());
        }
        for (JsonObject candidate : candidates) {
            if (matches(candidate, choose, false)) {
                return object(candidate, selection, down, r);
            }
        }
        // an id that names nothing is an error
        choose.forEach((k, v) -> {
            if (any && k.matches("_?id|.*Id") && v.isJsonPrimitive()) {
                find(v);
            }
        });
        return JsonNull.INSTANCE;
    }

    private JsonObject object(JsonObject object, SelectionSet selection, Map<String, JsonElement> inherited, Request r) {
        JsonObject out = new JsonObject();
        String typename = typename(object, selection, r);
        for (Map.Entry<String, List<Field>> entry : collect(selection, typename, r).entrySet()) {
            Field field = entry.getValue().get(0);
            JsonElement raw = typename.equals("Core_EventProducts") && field.getName().equals("subcategories")
                    ? subcategories(object, inherited)
                    : typename.equals("Core_EventPlanningListView") && field.getName().equals("navigation")
                    ? navigation(object, inherited)
                    : typename.equals("User") && field.getName().matches("unreadMessageCount|channelsWithUnreadMessageCount")
                    ? unread(object, field.getName())
                    : r.guest && typename.equals("Core_Event") && field.getName().equals("userStatus")
                    ? JsonNull.INSTANCE : get(object, field.getName());
            out.add(entry.getKey(), field.getName().equals("__typename") ? new JsonPrimitive(typename)
                    : value(raw, args(field, r), inherited, merged(entry.getValue()), r));
        }
        return out;
    }

    /** A programme's days (or groups), each sized by its sessions that pass the search and filters. */
    private JsonArray navigation(JsonObject view, Map<String, JsonElement> inherited) {
        JsonArray counted = new JsonArray();
        for (JsonObject aggregation : expand(list(view.get("navigation")))) {
            int size = 0;
            for (JsonObject planning : expand(list(view.get("plannings")))) {
                size += flat(list(planning.get("aggregations"))).contains(id(aggregation)) && matches(planning, inherited, true) ? 1 : 0;
            }
            JsonObject day = aggregation.deepCopy();
            day.addProperty("size", size);
            counted.add(day);
        }
        return counted;
    }

    /** A chat user's unread messages (its channel users' sum), or its channels with any that it hasn't left. */
    private JsonPrimitive unread(JsonObject user, String field) {
        int messages = 0, channels = 0;
        for (JsonObject member : expand(list(user.get("channelsUsers")))) {
            int count = member.get("notSeenMessageCount").getAsInt();
            messages += count;
            channels += count > 0 && !member.get("hasLeaved").getAsBoolean() ? 1 : 0;
        }
        return new JsonPrimitive(field.equals("unreadMessageCount") ? messages : channels);
    }

    /**
     * An event's products by category: the children of the filter's category (else the categories no
     * other holds), each with the products under it that pass the other filters and the search.
     */
    private JsonObject subcategories(JsonObject eventProducts, Map<String, JsonElement> inherited) {
        Map<String, JsonElement> criteria = new LinkedHashMap<>(inherited);
        JsonObject filter = criteria.get("filter") != null && criteria.get("filter").isJsonObject()
                ? criteria.get("filter").getAsJsonObject().deepCopy() : new JsonObject();
        JsonElement parent = filter.has("category") && filter.get("category").isJsonObject()
                ? filter.getAsJsonObject("category").get("id") : null;
        filter.remove("category");
        criteria.put("filter", filter);
        List<JsonObject> categories;
        if (parent != null && !parent.isJsonNull()) {
            categories = expand(find(parent).getAsJsonArray("children"));
        } else {
            categories = ofTypes("Core_ProductCategory");
            for (JsonObject c : ofTypes("Core_ProductCategory")) {
                categories.removeAll(expand(c.getAsJsonArray("children")));
            }
        }
        JsonArray found = new JsonArray();
        for (JsonObject category : categories) {
            Set<String> under = new HashSet<>();
            List<JsonObject> next = new ArrayList<>(List.of(category));
            while (!next.isEmpty()) {
                JsonObject c = next.remove(0);
                under.add(id(c));
                next.addAll(expand(c.getAsJsonArray("children")));
            }
            JsonArray products = new JsonArray();
            int direct = 0;
            for (JsonObject product : expand(eventProducts.getAsJsonArray("products"))) {
                Set<String> in = flat(product.get("category"));
                if (!Collections.disjoint(in, under) && matches(product, criteria, true)) {
                    products.add("@" + id(product));
                    direct += in.contains(id(category)) ? 1 : 0;
                }
            }
            if (products.size() > 0) {
                JsonObject subcategory = new JsonObject();
                subcategory.addProperty("__typename", "Core_ProductSubcategory");
                subcategory.addProperty("category", "@" + id(category));
                subcategory.add("products", products);
                subcategory.addProperty("productCount", direct);
                subcategory.addProperty("recursiveProductCount", products.size());
                found.add(subcategory);
            }
        }
        JsonObject subcategories = new JsonObject();
        subcategories.addProperty("__typename", "Core_ProductSubcategories");
        subcategories.addProperty("totalCount", found.size());
        subcategories.add("categories", found);
        return subcategories;
    }

    private static JsonElement get(JsonObject object, String name) {
        if (object.has(name)) {
            return object.get(name);
        }
        return name.equals("id") ? object.get("_id") : name.equals("_id") ? object.get("id") : null;
    }

    private boolean isConnection(SelectionSet selection, Request r, List<JsonObject> items) {
        // items that hold their own totalCount (a form's counted replies) are a plain list
        if (!items.isEmpty() && items.get(0).has("totalCount")) {
            return false;
        }
        Set<String> keys = new HashSet<>();
        collect(selection, "", r).values().forEach(fields -> keys.add(fields.get(0).getName()));
        return keys.contains("nodes") || keys.contains("edges") || keys.contains("pageInfo") || keys.contains("totalCount");
    }

    private static int number(Map<String, JsonElement> criteria, String name, String inner) {
        JsonElement value = criteria.get(name);
        if (value != null && value.isJsonObject()) {
            value = value.getAsJsonObject().get(inner);
        } else if (inner != null && !inner.equals(name)) {
            return -1;
        }
        if (value == null || value.isJsonNull()) {
            return -1;
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonElement list(List<JsonObject> items, Map<String, JsonElement> criteria, boolean connection,
                             SelectionSet selection, Request r) {
        int total = items.size();
        int offset = Math.max(0, Math.max(number(criteria, "offset", null), number(criteria, "pagination", "offset")));
        offset = Math.max(offset, Math.max(number(criteria, "after", null), number(criteria, "cursor", "after")));
        int limit = Math.max(number(criteria, "first", null), number(criteria, "limit", null));
        limit = Math.max(limit, Math.max(number(criteria, "cursor", "first"), number(criteria, "pagination", "limit")));
        JsonElement pagination = criteria.get("pagination");
        JsonElement before = criteria.get("before") != null ? criteria.get("before")
                : pagination != null && pagination.isJsonObject() ? pagination.getAsJsonObject().get("before") : null;
        // a cursor pagination (no offset) pages back from the newest, as a channel's messages do
        boolean fromNewest = pagination != null && pagination.isJsonObject() && !pagination.getAsJsonObject().has("offset");
        int end = total;
        if (before != null && !before.isJsonNull()) {
            for (int i = 0; i < total; i++) {
                if (before.getAsString().equals(id(items.get(i)))) {
                    end = i;
                }
            }
            offset = limit < 0 ? 0 : Math.max(0, end - limit);
        } else if (fromNewest && limit >= 0) {
            offset = Math.max(0, end - limit);
        }
        offset = Math.min(offset, end);
        int stop = limit < 0 ? end : Math.min(end, offset + limit);
        JsonArray page = new JsonArray();
        items.subList(offset, stop).forEach(page::add);
        if (!connection) {
            JsonArray out = new JsonArray();
            page.forEach(item -> out.add(object(item.getAsJsonObject(), selection, Map.of(), r)));
            return out;
        }
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "Connection");
        result.add("nodes", page);
        JsonArray edges = new JsonArray();
        for (int i = 0; i < page.size(); i++) {
            JsonObject edge = new JsonObject();
            edge.addProperty("__typename", "Edge");
            edge.add("node", page.get(i));
            edge.addProperty("cursor", String.valueOf(offset + i + 1));
            edges.add(edge);
        }
        result.add("edges", edges);
        result.addProperty("totalCount", total);
        JsonObject info = new JsonObject();
        info.addProperty("__typename", "Core_PageInfo");
        info.addProperty("startCursor", String.valueOf(offset));
        info.addProperty("endCursor", String.valueOf(stop));
        info.addProperty("nextCursor", stop < total ? String.valueOf(stop) : null);
        info.addProperty("hasNextPage", stop < total);
        info.addProperty("hasPreviousPage", offset > 0);
        info.addProperty("totalEdges", total);
        info.addProperty("totalResults", total);
        result.add("pageInfo", info);
        return object(result, selection, Map.of(), r);
    }

    // ---- matching arguments against an object's fields

    private boolean matches(JsonObject item, Map<String, JsonElement> criteria, boolean list) {
        for (Map.Entry<String, JsonElement> c : criteria.entrySet()) {
            String key = c.getKey();
            JsonElement value = c.getValue();
            if (value == null || value.isJsonNull() || PAGING.contains(key)) {
                continue;
            }
            if (key.equals("search")) {
                if (!searched(item, value.getAsString())) {
                    return false;
                }
            } else if ((key.equals("filters") || key.equals("filter")) && value.isJsonArray()) {
                boolean any = value.getAsJsonArray().size() == 0;
                for (JsonElement alternative : value.getAsJsonArray()) {
                    any |= alternative.isJsonObject() && matches(item, map(alternative.getAsJsonObject()), list);
                }
                if (!any) {
                    return false;
                }
            } else if ((key.equals("filters") || key.equals("filter")) && value.isJsonObject()) {
                if (!matches(item, map(value.getAsJsonObject()), list)) {
                    return false;
                }
            } else if (key.startsWith("must") && value.isJsonArray() && value.getAsJsonArray().size() > 0
                    && value.getAsJsonArray().get(0).isJsonObject()) {
                // filter inputs: each must hold
                for (JsonElement filter : value.getAsJsonArray()) {
                    JsonObject f = filter.getAsJsonObject();
                    if (!matchEntry(item, f.get("filterId").getAsString(), f.get("values"))) {
                        return false;
                    }
                }
            } else if (!matchEntry(item, key, value)) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, JsonElement> map(JsonObject object) {
        Map<String, JsonElement> map = new LinkedHashMap<>();
        object.entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
        return map;
    }

    private static boolean searched(JsonObject item, String search) {
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && !v.getAsString().startsWith("@")
                    && v.getAsString().toLowerCase().contains(search.toLowerCase())) {
                return true;
            }
        }
        return search.isEmpty();
    }

    private boolean matchEntry(JsonObject item, String key, JsonElement value) {
        JsonElement field = null;
        List<String> names = names(key);
        for (String name : names) {
            if (item.has(name)) {
                field = item.get(name);
                break;
            }
        }
        String own = names.get(0);
        if (field == null && (own.equals("id") || own.equals("ids")
                || own.matches(".*Ids?") && item.has("__typename")
                && item.get("__typename").getAsString().toLowerCase().endsWith(singular(own.replaceAll("Ids?$", "")).toLowerCase()))) {
            field = new JsonPrimitive(String.valueOf(id(item)));
        }
        if (field == null) {
            return true;
        }
        if (value.isJsonObject()) {
            field = deref(field);
            return !field.isJsonObject() || matches(field.getAsJsonObject(), map(value.getAsJsonObject()), false);
        }
        // in any case: an enum argument (types: [QUESTION]) names a field's value ("question")
        Set<String> wanted = lower(flat(value));
        Set<String> held = lower(flat(field));
        return wanted.isEmpty() || !Collections.disjoint(wanted, held);
    }

    /** The field names an argument can stand for: itself, x for xId(s), X for shouldBeXIn or mustXIn, seen for isSeen. */
    private static List<String> names(String key) {
        String k = key.startsWith("_") ? key.substring(1) : key;
        k = k.replace("_ids", "Ids").replace("_id", "Id");
        if (k.startsWith("should") || k.startsWith("must")) {
            k = decapitalize(k.substring(k.startsWith("should") ? 6 : 4));
            if (k.startsWith("be") && k.length() > 2 && Character.isUpperCase(k.charAt(2))) {
                k = decapitalize(k.substring(2));
            }
            if (k.endsWith("In")) {
                k = k.substring(0, k.length() - 2);
            }
        }
        List<String> names = new ArrayList<>(List.of(k));
        if (k.equals("ids") || k.equals("id")) {
            names.addAll(List.of("id", "_id"));
        } else if (k.endsWith("Ids") || k.endsWith("Id")) {
            String base = k.replaceAll("Ids?$", "");
            String one = singular(base);
            names.addAll(List.of(base, base + "s", one, one + "s", one + "List", one + "Id", one + "Ids"));
        } else if (k.startsWith("is") && k.length() > 2 && Character.isUpperCase(k.charAt(2))) {
            names.add(decapitalize(k.substring(2)));
        } else if (k.endsWith("s")) {
            names.add(k.substring(0, k.length() - 1));
        }
        String[] words = k.split("(?=[A-Z])");
        if (words.length > 1 && !k.matches(".*Ids?")) {
            names.add(decapitalize(words[words.length - 1]));
        }
        return names;
    }

    private static Set<String> lower(Set<String> values) {
        Set<String> lower = new HashSet<>();
        values.forEach(v -> lower.add(v.toLowerCase()));
        return lower;
    }

    private static String singular(String word) {
        return word.endsWith("s") ? word.substring(0, word.length() - 1) : word;
    }

    private static String decapitalize(String word) {
        return word.isEmpty() ? word : Character.toLowerCase(word.charAt(0)) + word.substring(1);
    }

    private Set<String> flat(JsonElement element) {
        Set<String> values = new HashSet<>();
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> values.addAll(flat(e)));
        } else if (element.isJsonObject()) {
            values.add(String.valueOf(id(element.getAsJsonObject())));
        } else if (element.isJsonPrimitive()) {
            JsonPrimitive p = element.getAsJsonPrimitive();
            String s = p.isNumber() ? new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString() : p.getAsString();
            values.add(s.startsWith("@") || s.startsWith("*") ? s.substring(1) : s);
        }
        return values;
    }

    // ---- mutations: one handler a kind

    private static JsonObject input(Map<String, JsonElement> args, String... names) {
        JsonObject input = new JsonObject();
        for (String name : names) {
            if (args.get(name) != null && args.get(name).isJsonObject()) {
                args.get(name).getAsJsonObject().entrySet().forEach(e -> input.add(e.getKey(), e.getValue()));
            }
        }
        return input;
    }

    private static void merge(JsonObject target, JsonObject fields) {
        fields.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
    }

    /** The arguments with a flag that tells the undoing form of a mutation. */
    private static Map<String, JsonElement> flagged(Map<String, JsonElement> args, String flag) {
        Map<String, JsonElement> flagged = new HashMap<>(args);
        flagged.put(flag, JsonNull.INSTANCE);
        return flagged;
    }

    private JsonObject toggle(JsonElement id, String field) {
        JsonObject object = find(id);
        object.addProperty(field, !(object.has(field) && object.get(field).getAsBoolean()));
        return object;
    }

    private JsonObject setStatus(JsonElement id, String status) {
        JsonObject object = find(id);
        object.addProperty("status", status);
        object.addProperty("seen", true);
        JsonElement meeting = deref(object.get("meeting"));
        if (meeting.isJsonObject()) {
            meeting.getAsJsonObject().addProperty("status", status.equals("ACCEPTED") ? "CONFIRMED" : status);
        }
        // a booked meeting's booking is confirmed, or, declined or cancelled, gone (the slot is open again)
        if (object.has("booking") && object.get("booking").isJsonObject()) {
            if (status.equals("CONFIRMED")) {
                object.getAsJsonObject("booking").addProperty("status", status);
            } else {
                object.add("booking", JsonNull.INSTANCE);
            }
        }
        JsonElement user = deref(object.get("user"));
        if (user.isJsonObject() && user.getAsJsonObject().has("userInfo")) {
            JsonObject info = user.getAsJsonObject().getAsJsonObject("userInfo");
            if (status.equals("ACCEPTED")) {
                info.addProperty("isConnected", true);
            }
            if (object.get("__typename").getAsString().equals("Core_ConnectionRequestReceived")) {
                info.addProperty("hasReceivedRequest", false);
            }
        }
        // an answered request is pending no more
        JsonPrimitive ref = new JsonPrimitive("@" + id(object));
        byId.values().forEach(o -> unlist(o, ref));
        return object;
    }

    private static void unlist(JsonElement element, JsonPrimitive ref) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> unlist(e, ref));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (field.getKey().equals("pendingRequests") && field.getValue().isJsonArray()) {
                    field.getValue().getAsJsonArray().remove(ref);
                } else {
                    unlist(field.getValue(), ref);
                }
            }
        }
    }

    private JsonObject joinEvent(JsonObject event) {
        JsonObject status = event.has("userStatus") ? event.getAsJsonObject("userStatus") : new JsonObject();
        boolean already = status.has("isAttending") && status.get("isAttending").getAsBoolean();
        status.addProperty("isAttending", true);
        event.add("userStatus", status);
        JsonObject payload = new JsonObject();
        payload.add("event", event);
        payload.add("errors", new JsonArray());
        payload.addProperty("alreadyInEvent", already);
        return payload;
    }

    private JsonObject signIn(String user) {
        JsonObject session = new JsonObject();
        session.addProperty("__typename", "Auth_Session");
        session.addProperty("id", UUID.randomUUID().toString());
        session.add("user", query.get("Auth_user"));
        JsonObject payload = new JsonObject();
        payload.addProperty("accessToken", tokens.access(user));
        payload.addProperty("refreshToken", tokens.refresh(user));
        payload.add("session", session);
        return payload;
    }

    private JsonObject uploadSlot(String typename) {
        String key = UUID.randomUUID().toString();
        JsonObject field = new JsonObject();
        field.addProperty("name", "key");
        field.addProperty("value", key);
        JsonArray fields = new JsonArray();
        fields.add(field);
        JsonObject slot = new JsonObject();
        slot.addProperty("__typename", typename);
        slot.addProperty("url", uploadUrl.apply(key));
        slot.addProperty("fileUrl", uploadUrl.apply(key));
        slot.add("fields", fields);
        slot.addProperty("maxSizeInBytes", 10 * 1024 * 1024);
        return slot;
    }

    /** A message's change, sent to the event's subscribers: a reaction, vote or delete dates it no later. */
    private JsonObject message(JsonObject message, String event) {
        publish(event, message);
        return message;
    }

    private static JsonArray list(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** A new message in the channel, sent to its subscribers; each other member has one more not seen (its user's activity). */
    private JsonObject post(JsonObject channel, JsonObject fields) {
        JsonObject created = create("Message", fields);
        addTo(channel, "messages", created);
        channel.addProperty("messageCount", channel.getAsJsonArray("messages").size());
        channel.add("updatedAt", created.get("createdAt"));
        publish("newMessage", created);
        for (JsonObject member : expand(list(channel.get("channelUsers")))) {
            if (!member.get("user").equals(created.get("user"))) {
                member.addProperty("notSeenMessageCount", member.get("notSeenMessageCount").getAsInt() + 1);
                member.add("latestActivityAt", created.get("createdAt"));
                publish("userActivity", deref(member.get("user")).getAsJsonObject());
            }
        }
        return created;
    }

    /** The links in a message's text, as the chat finds them. */
    private static JsonArray links(String text) {
        JsonArray links = new JsonArray();
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("https?://\\S+").matcher(text);
        while (url.find()) {
            JsonObject position = new JsonObject();
            position.addProperty("__typename", "MessageMetaPosition");
            position.addProperty("start", url.start());
            position.addProperty("end", url.end());
            JsonObject link = new JsonObject();
            link.addProperty("__typename", "MessageLink");
            link.addProperty("url", url.group());
            link.add("position", position);
            links.add(link);
        }
        return links;
    }

    /**
     * The chat's user of a platform user or exhibitor: the chat knows a user by the platform's id (its own
     * "_id" names it in the data), and makes one, from the platform's user or exhibitor, on first use.
     */
    private JsonObject chatUser(JsonElement userId) {
        for (JsonObject user : ofTypes("User")) {
            if (user.get("id").equals(userId)) {
                return user;
            }
        }
        JsonObject person = find(userId);
        JsonObject external = new JsonObject();
        external.add("id", userId);
        if (person.get("__typename").getAsString().equals("Core_Exhibitor")) {
            // an exhibitor is the chat's Exhibitor resource, under its name and logo
            external.addProperty("__typename", "Exhibitor");
            external.add("displayName", person.get("name"));
            external.add("pictureUrl", person.get("logoUrl"));
        } else {
            external.addProperty("__typename", "ExternalUser");
            for (String field : List.of("firstName", "lastName", "jobTitle", "organization")) {
                external.add(field, person.get(field));
            }
            external.add("pictureUrl", person.get("photoUrl"));
            external.addProperty("displayName", person.get("firstName").getAsString() + " " + person.get("lastName").getAsString());
        }
        JsonObject fields = new JsonObject();
        fields.add("id", userId);
        fields.add("externalRessource", external);
        fields.addProperty("channelUserCount", 0);
        fields.add("channelsUsers", new JsonArray());
        return create("User", fields);
    }

    /** The user's membership of the channel, or null. */
    private JsonObject channelUser(JsonObject channel, JsonElement userId) {
        for (JsonObject member : expand(list(channel.get("channelUsers")))) {
            if (member.get("userId").equals(userId)) {
                return member;
            }
        }
        return null;
    }

    private JsonObject member(JsonObject channel, JsonElement userId, boolean admin) {
        JsonObject user = chatUser(userId);
        JsonObject fields = new JsonObject();
        fields.addProperty("channelId", id(channel));
        fields.add("userId", userId);
        fields.addProperty("channel", "@" + id(channel));
        fields.addProperty("user", "@" + id(user));
        fields.addProperty("createdAt", now());
        fields.add("updatedAt", fields.get("createdAt"));
        fields.add("latestActivityAt", fields.get("createdAt"));
        fields.addProperty("hasLeaved", false);
        fields.addProperty("isChannelAdmin", admin);
        fields.addProperty("isTyping", false);
        fields.addProperty("notSeenMessageCount", 0);
        fields.add("channelDisplayName", channel.get("name"));
        fields.add("latestMessageSeen", JsonNull.INSTANCE);
        JsonObject channelUser = create("ChannelUser", fields);
        addTo(channel, "channelUsers", channelUser);
        addTo(user, "channelsUsers", channelUser);
        user.addProperty("channelUserCount", user.getAsJsonArray("channelsUsers").size());
        if (!list(channel.get("users")).contains(new JsonPrimitive("@" + id(user)))) {
            addTo(channel, "users", user);
        }
        channel.addProperty("channelUserCount", channel.getAsJsonArray("channelUsers").size());
        return channelUser;
    }

    /**
     * A member joins or leaves a video room; the answer carries the member's join data for the
     * room's provider (for Vonage, a token for its session that names the member as its connection's data).
     */
    private JsonObject participate(JsonObject room, JsonElement userId, boolean join) {
        JsonObject member = channelUser(find(room.get("channelId")), userId);
        if (member == null) {
            throw new GraphQlError("Not a member of the channel", "FORBIDDEN");
        }
        // an ended room is joined no more: as a room that isn't there
        if (join && room.get("hasEnded").getAsBoolean()) {
            throw new GraphQlError("Not found: " + id(room), "NOT_FOUND");
        }
        JsonPrimitive ref = new JsonPrimitive("@" + id(member));
        room.getAsJsonArray("participants").remove(ref);
        if (join) {
            room.getAsJsonArray("participants").add(ref);
        }
        // the call ends when its last participant leaves
        room.addProperty("hasEnded", room.getAsJsonArray("participants").size() == 0);
        if (userId.getAsString().equals(this.userId)) {
            room.addProperty("isParticipant", join);
        }
        JsonObject answer = room.deepCopy();
        answer.addProperty("isParticipant", join);
        JsonObject joinData = new JsonObject();
        if (room.get("provider").getAsString().equals("VONAGE")) {
            JsonObject external = deref(deref(member.get("user")).getAsJsonObject().get("externalRessource")).getAsJsonObject();
            JsonObject resource = new JsonObject();
            resource.add("displayName", external.get("displayName"));
            resource.add("pictureUrl", external.get("pictureUrl"));
            JsonObject named = new JsonObject();
            named.add("id", external.get("id"));
            String kind = external.get("__typename").getAsString().replace("External", "");
            resource.add(decapitalize(kind), named);
            JsonObject channelUser = new JsonObject();
            channelUser.addProperty("channelUserId", id(member));
            channelUser.add("externalRessource", resource);
            JsonObject connectionData = new JsonObject();
            connectionData.add("channelUser", channelUser);
            joinData.addProperty("__typename", "VideoCallJoinDataVonage");
            joinData.add("sessionId", room.get("sessionId"));
            joinData.addProperty("apiKey", VIDEO_API_KEY);
            // as OpenTok's tokens: "T1==" and, in base64, the session and the connection's data
            joinData.addProperty("token", "T1==" + java.util.Base64.getEncoder().encodeToString(("session_id="
                    + room.get("sessionId").getAsString() + "&role=publisher&connection_data="
                    + java.net.URLEncoder.encode(connectionData.toString(), java.nio.charset.StandardCharsets.UTF_8))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } else {
            joinData.addProperty("__typename", "VideoCallJoinDataWhereBy");
            joinData.add("url", room.get("url"));
        }
        answer.add("joinVideoCall", join ? joinData : JsonNull.INSTANCE);
        return answer;
    }

    /**
     * A custom field takes the part of its input that its kind reads: text (a text, long text, URL or
     * media field), number, date, texts, or choices (the keys of the definition's options).
     */
    private static void setField(JsonObject field, JsonObject given) {
        String kind = field.get("__typename").getAsString().replaceAll("^Core_|Field$", "");
        JsonObject value = new JsonObject();
        JsonArray values = new JsonArray();
        switch (kind) {
            case "Number":
            case "Date":
                JsonElement part = given.get(kind.toLowerCase());
                value.add(kind.toLowerCase(), part != null && part.isJsonObject() ? part.getAsJsonObject().get("value") : JsonNull.INSTANCE);
                break;
            case "MultipleText":
                for (JsonElement texts : list(given.get("texts"))) {
                    for (JsonElement text : list(texts.getAsJsonObject().get("values"))) {
                        JsonObject item = new JsonObject();
                        item.add("text", text);
                        values.add(item);
                    }
                }
                break;
            case "Select":
            case "MultipleSelect":
                JsonElement choices = given.get("choices");
                JsonArray keys = choices != null && choices.isJsonObject() ? list(choices.getAsJsonObject().get("keys")) : new JsonArray();
                for (JsonElement option : list(field.getAsJsonObject("definition").get("selectOptions"))) {
                    if (keys.contains(option.getAsJsonObject().get("value"))) {
                        JsonObject item = new JsonObject();
                        item.add("id", option.getAsJsonObject().get("value"));
                        item.add("text", option.getAsJsonObject().get("text"));
                        item.add("value", option.getAsJsonObject().get("value"));
                        values.add(item);
                    }
                }
                break;
            default:
                JsonElement text = given.get("text");
                value.add(kind.equals("Text") ? "text" : kind.equals("LongText") ? "longText" : "url",
                        text != null && text.isJsonObject() ? text.getAsJsonObject().get("value") : JsonNull.INSTANCE);
                break;
        }
        if (kind.startsWith("Multiple")) {
            field.add("values", values);
        } else {
            field.add("value", kind.equals("Select") ? (values.size() > 0 ? values.get(0) : JsonNull.INSTANCE) : value);
        }
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /** A contact's card (vCard 3.0). */
    private static byte[] vcard(JsonObject person) {
        String card = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:" + text(person, "lastName") + ";" + text(person, "firstName")
                + "\r\nFN:" + (text(person, "firstName") + " " + text(person, "lastName")).trim()
                + "\r\nORG:" + text(person, "organization") + "\r\nTITLE:" + text(person, "jobTitle")
                + "\r\nEMAIL:" + text(person, "email") + "\r\nEND:VCARD\r\n";
        return card.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * The user's agenda for the event, in time order: its sessions, if asked, and its meetings of the
     * statuses asked (the options of the calendar's export, each with its schema default).
     */
    private List<JsonObject> agenda(JsonElement eventId, JsonObject options) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : expand(query.getAsJsonArray("Core_myEventAgendaV2"))) {
            String status = text(item, "status");
            boolean wanted = item.get("__typename").getAsString().equals("Core_Planning")
                    ? !options.has("includesPlannings") || options.get("includesPlannings").getAsBoolean()
                    : status.equals("CONFIRMED") && (!options.has("includesConfirmedMeetings") || options.get("includesConfirmedMeetings").getAsBoolean())
                    || status.equals("PENDING") && options.has("includesPendingMeetings") && options.get("includesPendingMeetings").getAsBoolean();
            if (wanted && flat(item.get("event")).contains(eventId.getAsString())) {
                items.add(item);
            }
        }
        items.sort((x, y) -> begins(x).compareTo(begins(y)));
        return items;
    }

    private static OffsetDateTime begins(JsonObject item) {
        return OffsetDateTime.parse(text(item, item.has("beginsAt") ? "beginsAt" : "starts"));
    }

    private static OffsetDateTime ends(JsonObject item) {
        return OffsetDateTime.parse(text(item, item.has("endsAt") ? "endsAt" : "ends"));
    }

    private String title(JsonObject item) {
        JsonElement place = deref(item.get("place"));
        String where = place.isJsonObject() ? text(place.getAsJsonObject(), "name") : place.isJsonNull() ? "" : place.getAsString();
        return (item.has("title") ? text(item, "title") : "Meeting") + (where.isEmpty() ? "" : " (" + where + ")");
    }

    /** A one-page PDF of the lines, in Helvetica. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 16 TL");
        lines.forEach(line -> text.append(" (").append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") '"));
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(offset -> pdf.append(String.format("%010d 00000 n \n", offset)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private void defineExports() {
        DateTimeFormatter utc = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");
        exports.put("Core_exportEventAgendaAsICalendar", a -> {
            StringBuilder calendar = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Event platform//Agenda//EN\r\n");
            for (JsonObject item : agenda(a.get("eventId"), input(a, "options"))) {
                calendar.append("BEGIN:VEVENT\r\nUID:").append(id(item)).append("\r\nDTSTAMP:")
                        .append(OffsetDateTime.now(ZoneOffset.UTC).format(utc)).append("\r\nDTSTART:")
                        .append(begins(item).atZoneSameInstant(ZoneOffset.UTC).format(utc)).append("\r\nDTEND:")
                        .append(ends(item).atZoneSameInstant(ZoneOffset.UTC).format(utc)).append("\r\nSUMMARY:")
                        .append(title(item)).append("\r\nEND:VEVENT\r\n");
            }
            calendar.append("END:VCALENDAR\r\n");
            String name = "agenda-" + a.get("eventId").getAsString() + ".ics";
            files.put(name, "text/calendar", calendar.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new JsonPrimitive(uploadUrl.apply(name));
        });
        exports.put("Core_myVisitAsPDF", a -> {
            JsonObject event = find(a.get("eventId"));
            java.time.ZoneId zone = java.time.ZoneId.of(a.get("timezone") == null || a.get("timezone").isJsonNull()
                    ? text(event, "timezone") : a.get("timezone").getAsString());
            DateTimeFormatter day = DateTimeFormatter.ofPattern("EEE d MMM yyyy, HH:mm", java.util.Locale.ENGLISH);
            List<String> lines = new ArrayList<>(List.of(text(event, "title"), ""));
            for (JsonObject item : agenda(a.get("eventId"), new JsonObject())) {
                lines.add(begins(item).atZoneSameInstant(zone).format(day) + "-"
                        + ends(item).atZoneSameInstant(zone).format(DateTimeFormatter.ofPattern("HH:mm")) + "  " + title(item));
            }
            String name = "my-visit-" + id(event) + ".pdf";
            files.put(name, "application/pdf", pdf(lines));
            return new JsonPrimitive(uploadUrl.apply(name));
        });
    }

    private void defineMutations() {
        Mutation bookmark = a -> toggle(a.get("id"), "isBookmarked");
        mutations.put("bookmarkExhibitor", bookmark);
        mutations.put("bookmarkProduct", bookmark);
        mutations.put("bookmarkPlanning", bookmark);

        // sign in and session
        mutations.put("sendMagicLinkToEmailAddress", a -> {
            JsonObject user = me();
            boolean known = user.has("email") && user.get("email").getAsString().equalsIgnoreCase(a.get("emailAddress").getAsString());
            if (known) {
                String key = UUID.randomUUID().toString();
                String secret = UUID.randomUUID().toString();
                magicLinks.put(key, secret);
                System.out.println("Magic link for " + a.get("emailAddress").getAsString() + ": key=" + key + " secret=" + secret);
            }
            return new JsonPrimitive(known);
        });
        Mutation login = a -> {
            if (!a.get("secret").getAsString().equals(magicLinks.remove(a.get("key").getAsString()))) {
                throw new GraphQlError("Invalid secret", "INVALID_SECRET");
            }
            return signIn(userId);
        };
        mutations.put("loginUsingSecret", login);
        mutations.put("resetAndLoginUsingSecret", login);
        mutations.put("refreshAccessToken", a -> {
            String user = tokens.refreshUser(a.get("refreshToken").getAsString());
            if (user == null) {
                throw new GraphQlError("Invalid refresh token", "INVALID_REFRESH_TOKEN");
            }
            return new JsonPrimitive(tokens.access(user));
        });
        mutations.put("setPassword", a -> {
            deref(query.get("Auth_user")).getAsJsonObject().addProperty("hasPassword", true);
            return new JsonPrimitive(true);
        });
        Mutation device = a -> {
            JsonObject user = me();
            if (!user.has("deviceIds")) {
                user.add("deviceIds", new JsonArray());
            }
            JsonArray ids = user.getAsJsonArray("deviceIds");
            ids.remove(a.get("deviceId"));
            if (a.containsKey("appId")) {
                ids.add(a.get("deviceId"));
            }
            return new JsonPrimitive(true);
        };
        mutations.put("registerDeviceId", device);
        mutations.put("unRegisterDeviceId", device);

        // events
        mutations.put("joinEventWithCode", a -> {
            for (JsonObject event : ofTypes("Core_Event")) {
                if (a.get("code").equals(event.get("code"))) {
                    return joinEvent(event);
                }
            }
            throw new GraphQlError("No event has this code", "EVENT_NOT_FOUND");
        });
        Mutation join = a -> joinEvent(find(a.get("input").getAsJsonObject().get("eventId")));
        mutations.put("joinOrganizationEvent", join);
        mutations.put("joinPublicEvent", join);
        mutations.put("joinRoundtableRoom", a -> {
            JsonObject roundtable = find(a.get("input").getAsJsonObject().get("entityId"));
            JsonObject payload = new JsonObject();
            payload.addProperty("didJoin", true);
            payload.add("roomData", roundtable.get("roomData"));
            return payload;
        });
        mutations.put("switchAttendeeVisibility", a -> {
            find(a.get("eventId")).add("isVisibleAsAttendee", a.get("isVisible"));
            return a.get("isVisible");
        });
        Mutation profile = a -> {
            for (JsonObject person : ofTypes("Core_EventPerson")) {
                if (person.has("userId") && flat(person.get("userId")).contains(userId)
                        && person.has("event") && flat(person.get("event")).contains(a.get("_eventId").getAsString())) {
                    person.addProperty("hasPendingChanges", false);
                }
            }
            return me();
        };
        mutations.put("applyEventProfile", profile);
        mutations.put("discardEventProfile", profile);
        mutations.put("ratePlanning", a -> {
            JsonObject planning = find(a.get("_id"));
            JsonObject evaluation = new JsonObject();
            evaluation.add("grade", a.get("grade"));
            evaluation.add("comment", a.get("comment"));
            planning.add("evaluation", evaluation);
            return planning;
        });
        mutations.put("addReplyToForm", a -> {
            JsonObject input = input(a, "input");
            JsonObject form = find(input.get("formId"));
            JsonObject reply = create("Core_FormReply", input);
            reply.add("form", form);
            addTo(form, "replies", reply);
            // the reply counted in the form's results, as the user's own
            form.addProperty("uniqueUserRepliesCount", form.get("uniqueUserRepliesCount").getAsInt() + 1);
            for (JsonElement byDefinition : list(form.get("uniqueRepliesByDefinition"))) {
                JsonObject results = byDefinition.getAsJsonObject();
                JsonObject definition = deref(results.get("definition")).getAsJsonObject();
                boolean counted = false;
                for (JsonElement given : list(input.get("replies"))) {
                    if (!given.getAsJsonObject().get("fieldId").equals(definition.get("id"))) {
                        continue;
                    }
                    for (JsonElement option : list(definition.get("selectOptions"))) {
                        if (!option.getAsJsonObject().get("value").equals(given.getAsJsonObject().get("reply"))) {
                            continue;
                        }
                        for (JsonElement result : list(results.get("replies"))) {
                            JsonObject count = result.getAsJsonObject();
                            if (count.getAsJsonObject("value").get("text").equals(option.getAsJsonObject().get("text"))) {
                                count.addProperty("totalCount", count.get("totalCount").getAsInt() + 1);
                                count.addProperty("ownReply", true);
                                counted = true;
                            }
                        }
                    }
                }
                if (counted) {
                    results.addProperty("uniqueUserReplyCount", results.get("uniqueUserReplyCount").getAsInt() + 1);
                }
            }
            return reply;
        });

        // connections, requests, meetings
        mutations.put("sendConnectionRequest", a -> {
            JsonObject input = input(a, "data");
            JsonObject user = find(input.has("userId") ? input.get("userId") : input.get("_userId"));
            if (user.has("userInfo")) {
                user.getAsJsonObject("userInfo").addProperty("hasSentRequest", true);
            }
            input.addProperty("user", "@" + id(user));
            input.addProperty("status", "PENDING");
            input.addProperty("seen", true);
            input.addProperty("sentAt", now());
            JsonObject request = create("Core_ConnectionRequestSent", input);
            addTo(me(), "pendingRequests", request);
            return request;
        });
        mutations.put("acceptRequest", a -> setStatus(a.get("id"), "ACCEPTED"));
        mutations.put("declineRequest", a -> setStatus(a.get("id"), "DECLINED"));
        mutations.put("setNotificationsAsSeen", a -> {
            JsonArray seen = new JsonArray();
            for (JsonElement id : a.get("ids").getAsJsonArray()) {
                JsonObject object = find(id);
                object.addProperty("seen", true);
                object.addProperty("isSeen", true);
                seen.add(object);
            }
            return seen;
        });
        mutations.put("resetNotificationCounter", a -> {
            query.addProperty("Core_notificationCounter", 0);
            return new JsonPrimitive(0);
        });
        mutations.put("acceptMeeting", a -> setStatus(a.get("id"), "CONFIRMED"));
        mutations.put("declineMeeting", a -> setStatus(a.get("id"), "DECLINED"));
        mutations.put("cancelMeetingV2", a -> setStatus(a.get("meetingId"), "CANCELED"));
        Mutation book = a -> {
            JsonObject input = input(a, "data");
            JsonObject meeting = find(input.get("meetingId"));
            meeting.addProperty("status", "PENDING");
            meeting.addProperty("isBooked", true);
            if (input.has("place") && input.get("place").isJsonObject()) {
                meeting.add("place", input.get("place"));
            }
            if (!input.has("userId")) {
                // an exhibitor's slot: booked at the place chosen, waiting for the exhibitor's answer
                JsonObject booking = new JsonObject();
                booking.addProperty("status", "PENDING_SENT");
                booking.add("place", find(input.get("placeId")));
                booking.add("exhibitor", meeting.get("exhibitor"));
                booking.add("withUser", JsonNull.INSTANCE);
                booking.add("withPerson", JsonNull.INSTANCE);
                meeting.add("booking", create("Core_ExhibitorMeetingBooking", booking));
            }
            JsonObject fields = new JsonObject();
            fields.add("meeting", meeting);
            fields.add("user", input.has("userId") ? new JsonPrimitive("@" + input.get("userId").getAsString()) : JsonNull.INSTANCE);
            fields.add("message", input.get("message"));
            fields.addProperty("status", "PENDING");
            fields.addProperty("seen", true);
            fields.addProperty("sentAt", now());
            JsonObject request = create("Core_MeetingRequestSent", fields);
            addTo(me(), "pendingRequests", request);
            return input.has("userId") ? request : meeting;
        };
        mutations.put("sendMeetingRequestV2", book);
        mutations.put("sendExhibitorMeetingRequestV2", book);
        mutations.put("sendFeedbackOnMeeting", a -> {
            JsonObject input = input(a, "input");
            JsonObject meeting = find(input.get("meetingId"));
            meeting.add("userRating", input.get("rating"));
            JsonObject payload = new JsonObject();
            payload.add("meeting", meeting);
            return payload;
        });
        mutations.put("updateHostMeeting", a -> {
            JsonObject meeting = find(a.get("meetingId"));
            merge(meeting, input(a, "data"));
            return meeting;
        });
        mutations.put("updateHostMeetingsByEvent", a -> {
            JsonArray changed = new JsonArray();
            String day = a.get("day") == null || a.get("day").isJsonNull() ? "" : a.get("day").getAsString().substring(0, 10);
            for (JsonObject meeting : ofTypes("Core_HostMeeting")) {
                if (flat(meeting.get("event")).contains(a.get("eventId").getAsString())
                        && String.valueOf(meeting.get("beginsAt")).contains(day)) {
                    merge(meeting, input(a, "data"));
                    changed.add(meeting);
                }
            }
            return changed;
        });
        mutations.put("updateConnection", a -> {
            JsonObject connection = find(a.get("_id"));
            a.forEach((k, v) -> {
                if (!k.equals("_id") && !v.isJsonNull()) {
                    connection.add(k, v);
                }
            });
            return connection;
        });
        mutations.put("deleteConnection", a -> {
            JsonObject user = find(a.get("_id"));
            if (user.has("userInfo")) {
                user.getAsJsonObject("userInfo").addProperty("isConnected", false);
            }
            if (query.get("Core_connections").isJsonArray()) {
                query.getAsJsonArray("Core_connections").remove(new JsonPrimitive("@" + id(user)));
            }
            return user;
        });
        mutations.put("scanCode", a -> {
            JsonObject result = new JsonObject();
            for (JsonObject person : new ArrayList<>(byId.values())) {
                if (!a.get("code").equals(person.get("code"))) {
                    continue;
                }
                if (person == me()) {
                    result.addProperty("__typename", "Core_ScanCodeMe");
                    result.add("me", person);
                    return result;
                }
                JsonObject info = person.has("userInfo") ? person.getAsJsonObject("userInfo") : new JsonObject();
                boolean connected = info.has("isConnected") && info.get("isConnected").getAsBoolean();
                info.addProperty("isConnected", true);
                person.add("userInfo", info);
                boolean user = person.get("__typename").getAsString().endsWith("User");
                if (!connected) {
                    // a user is now the viewer's connection; a person without an account, a contact made from them
                    JsonObject connection = person;
                    if (user) {
                        person.addProperty("__typename", "Core_ConnectionUser");
                        typenames.add("Core_ConnectionUser");
                    } else {
                        JsonObject fields = new JsonObject();
                        for (String field : List.of("firstName", "lastName", "jobTitle", "organization", "email", "photoUrl", "userInfo")) {
                            fields.add(field, person.get(field));
                        }
                        fields.addProperty("person", "@" + id(person));
                        connection = create("Core_ConnectionContact", fields);
                    }
                    connection.addProperty("createdAt", now());
                    connection.add("event", a.get("eventId") == null || a.get("eventId").isJsonNull()
                            ? JsonNull.INSTANCE : new JsonPrimitive("@" + a.get("eventId").getAsString()));
                    connection.addProperty("isScanned", true);
                    connection.addProperty("note", "");
                    connection.add("tags", new JsonArray());
                    for (Map.Entry<String, JsonElement> given : input(a, "connectionData").entrySet()) {
                        if (!given.getValue().isJsonNull()) {
                            connection.add(given.getKey(), given.getValue());
                        }
                    }
                    String card = "vcard-" + id(connection);
                    files.put(card, "text/vcard", vcard(connection));
                    connection.addProperty("vcardUrl", uploadUrl.apply(card));
                    query.getAsJsonArray("Core_connections").add("@" + id(connection));
                }
                result.addProperty("__typename", user ? "Core_ScanCodeUser" : "Core_ScanCodeEventPerson");
                result.addProperty("isNewConnection", !connected);
                result.add(user ? "user" : "person", person);
                return result;
            }
            result.addProperty("__typename", "Core_ScanCodeFailure");
            result.addProperty("errorCode", "CODE_NOT_FOUND");
            result.add("errorRedirectUrl", JsonNull.INSTANCE);
            return result;
        });
        Mutation contact = a -> {
            JsonObject fields = input(a, "personData");
            fields.add("photoUrl", a.get("imageUrl"));
            fields.add("event", a.containsKey("eventId") ? a.get("eventId") : JsonNull.INSTANCE);
            // a contact made by the viewer: connected, no account of its own
            JsonObject info = new JsonObject();
            info.addProperty("__typename", "Core_UserInfo");
            for (String flag : List.of("hasReceivedRequest", "hasSentRequest", "isSelf", "isUser")) {
                info.addProperty(flag, false);
            }
            info.addProperty("isConnected", true);
            fields.add("userInfo", info);
            JsonObject created = create(a.containsKey("personData") ? "Core_ConnectionContact" : "Core_OCRContact", fields);
            if (query.get("Core_connections").isJsonArray()) {
                query.getAsJsonArray("Core_connections").add("@" + id(created));
            }
            return created;
        };
        mutations.put("createContact", contact);
        mutations.put("createOCRContact", contact);
        mutations.put("createMessage", a -> create("Core_Message", input(a, "messageData")));

        // own profile and company
        mutations.put("updateUser", a -> {
            JsonObject fields = input(a, "userData", "personData");
            merge(me(), fields);
            // each number sent is shown as its country code and number
            for (JsonElement phone : list(fields.get("phoneNumbers"))) {
                JsonElement code = phone.getAsJsonObject().get("countryCode"), number = phone.getAsJsonObject().get("number");
                phone.getAsJsonObject().add("formattedNumber", number == null || number.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(
                        (code == null || code.isJsonNull() ? "" : "+" + code.getAsString() + " ") + number.getAsString()));
            }
            return me();
        });
        mutations.put("updateEventPerson", a -> {
            JsonObject input = input(a, "input");
            JsonObject person = find(input.get("eventPersonId"));
            for (JsonElement given : list(input.get("customFields"))) {
                for (JsonObject field : expand(list(person.get("fields")))) {
                    if (field.getAsJsonObject("definition").get("id").equals(given.getAsJsonObject().get("definitionId"))) {
                        setField(field, given.getAsJsonObject());
                    }
                }
            }
            JsonObject payload = new JsonObject();
            payload.add("errors", new JsonArray());
            return payload;
        });
        mutations.put("createCompany", a -> {
            JsonObject company = create("Core_Company", input(a, "companyData"));
            me().addProperty("company", "@" + id(company));
            return company;
        });
        mutations.put("updateCompany", a -> {
            JsonObject company = deref(me().get("company")).getAsJsonObject();
            merge(company, input(a, "companyData"));
            return company;
        });
        mutations.put("joinCompany", a -> {
            JsonObject company = find(a.get("companyId"));
            me().addProperty("company", "@" + id(company));
            return company;
        });
        mutations.put("leaveCompany", a -> {
            JsonElement company = deref(me().get("company"));
            me().add("company", JsonNull.INSTANCE);
            return company;
        });
        mutations.put("createUploadUrl", a -> uploadSlot("Core_UploadUrl"));

        // chat: messages, reactions, questions' votes, channels, video rooms, files
        mutations.put("postMessage", a -> {
            JsonObject input = input(a, "message");
            JsonObject channel = find(input.get("channelId"));
            JsonElement text = input.has("textContent") ? input.get("textContent") : JsonNull.INSTANCE;
            JsonObject fields = new JsonObject();
            fields.add("channelId", input.get("channelId"));
            fields.add("content", text);
            fields.addProperty("createdAt", now());
            fields.add("updatedAt", fields.get("createdAt"));
            fields.addProperty("deleted", false);
            // the input names the type by the enum (QUESTION), the message holds its name ("question")
            fields.addProperty("type", input.has("type") && !input.get("type").isJsonNull()
                    ? input.get("type").getAsString().toLowerCase() : "regular");
            fields.addProperty("score", 0);
            fields.addProperty("ownVote", "NONE");
            fields.add("reactions", new JsonArray());
            fields.add("attachments", new JsonArray());
            fields.add("mentions", new JsonArray());
            fields.add("files", new JsonArray());
            fields.add("links", links(text.isJsonNull() ? "" : text.getAsString()));
            for (JsonElement given : list(input.get("attachments"))) {
                JsonObject attachment = given.getAsJsonObject().deepCopy();
                attachment.addProperty("__typename", "ExternalMessageAttachment");
                fields.getAsJsonArray("attachments").add(attachment);
            }
            for (JsonElement given : list(input.get("mentions"))) {
                JsonObject mention = new JsonObject();
                mention.addProperty("__typename", "MessageMention");
                mention.addProperty("user", "@" + id(chatUser(given.getAsJsonObject().get("userId"))));
                mention.add("position", given.getAsJsonObject().get("position"));
                fields.getAsJsonArray("mentions").add(mention);
            }
            for (JsonElement given : list(input.get("files"))) {
                JsonObject upload = find(given.getAsJsonObject().get("fileId"));
                JsonObject file = new JsonObject();
                file.addProperty("__typename", "File");
                file.addProperty("id", id(upload));
                file.add("name", upload.get("name"));
                file.add("contentType", upload.get("contentType"));
                file.add("downloadUrl", upload.getAsJsonObject("postUploadUrl").get("url"));
                JsonObject messageFile = new JsonObject();
                messageFile.addProperty("__typename", "MessageFile");
                messageFile.add("comment", given.getAsJsonObject().get("comment"));
                messageFile.add("file", file);
                fields.getAsJsonArray("files").add(messageFile);
            }
            fields.addProperty("user", "@" + id(chatUser(a.get("asUserId"))));
            JsonObject member = channelUser(channel, a.get("asUserId"));
            fields.add("channelUser", member == null ? JsonNull.INSTANCE : new JsonPrimitive("@" + id(member)));
            fields.add("videoCallRoom", JsonNull.INSTANCE);
            return post(channel, fields);
        });
        mutations.put("deleteMessages", a -> {
            JsonArray deleted = new JsonArray();
            for (JsonElement id : a.get("messagesIds").getAsJsonArray()) {
                JsonObject m = find(id);
                m.addProperty("deleted", true);
                deleted.add(message(m, "messageDeleted"));
            }
            return deleted;
        });
        Mutation react = a -> {
            JsonObject m = find(a.get("messageId"));
            JsonObject member = channelUser(find(m.get("channelId")), a.get("asUserId"));
            if (member == null) {
                throw new GraphQlError("Not a member of the channel", "FORBIDDEN");
            }
            JsonObject reaction = null;
            for (JsonElement r : m.getAsJsonArray("reactions")) {
                if (r.getAsJsonObject().get("name").equals(a.get("reaction"))) {
                    reaction = r.getAsJsonObject();
                }
            }
            if (reaction == null) {
                if (!emojis.has(a.get("reaction").getAsString())) {
                    throw new GraphQlError("Unknown reaction: " + a.get("reaction"), "BAD_USER_INPUT");
                }
                reaction = new JsonObject();
                reaction.addProperty("__typename", "MessageReaction");
                reaction.add("name", a.get("reaction"));
                reaction.add("char", emojis.get(a.get("reaction").getAsString()));
                reaction.addProperty("count", 0);
                reaction.add("channelUsers", new JsonArray());
                m.getAsJsonArray("reactions").add(reaction);
            }
            JsonArray users = reaction.getAsJsonArray("channelUsers");
            JsonPrimitive own = new JsonPrimitive("@" + id(member));
            boolean remove = a.containsKey("remove");
            // each member reacts with a name once: adding it again or removing one not given changes nothing
            if (remove == users.contains(own)) {
                if (remove) {
                    users.remove(own);
                } else {
                    users.add(own);
                }
                reaction.addProperty("count", reaction.get("count").getAsInt() + (remove ? -1 : 1));
            }
            if (reaction.get("count").getAsInt() <= 0) {
                m.getAsJsonArray("reactions").remove(reaction);
            }
            return message(m, "messageUpdated");
        };
        mutations.put("addReactionOnMessage", react);
        mutations.put("removeReactionOnMessage", a -> react.run(flagged(a, "remove")));
        mutations.put("voteOnMessage", a -> {
            JsonObject m = find(a.get("messageId"));
            Map<String, Integer> weight = Map.of("UP", 1, "NONE", 0, "DOWN", -1);
            String before = m.has("ownVote") ? m.get("ownVote").getAsString() : "NONE";
            int score = m.has("score") ? m.get("score").getAsInt() : 0;
            m.addProperty("score", score - weight.getOrDefault(before, 0) + weight.getOrDefault(a.get("vote").getAsString(), 0));
            m.add("ownVote", a.get("vote"));
            return message(m, "messageUpdated");
        });
        mutations.put("declareLatestMessageSeen", a -> {
            JsonObject channelUser = find(a.get("channelUserId"));
            channelUser.addProperty("latestMessageSeen", "@" + id(find(a.get("messageId"))));
            channelUser.addProperty("notSeenMessageCount", 0);
            publish("userActivity", deref(channelUser.get("user")).getAsJsonObject());
            return channelUser;
        });
        mutations.put("joinChannel", a -> {
            JsonObject channel = find(a.get("channelId"));
            JsonObject channelUser = channelUser(channel, a.get("asUserId"));
            if (channelUser == null) {
                channelUser = member(channel, a.get("asUserId"), false);
            }
            channelUser.addProperty("hasLeaved", false);
            return channelUser;
        });
        mutations.put("leaveChannel", a -> {
            JsonObject channelUser = find(a.get("channelUserId"));
            channelUser.addProperty("hasLeaved", true);
            return channelUser;
        });
        mutations.put("createChannel", a -> {
            // unless a distinct one is asked for, a private chat is the one its members already have
            Set<JsonElement> members = new HashSet<>(List.of(a.get("asUserId")));
            list(a.get("inviteUsersIds")).forEach(members::add);
            for (JsonObject channel : ofTypes("Channel")) {
                Set<JsonElement> in = new HashSet<>();
                expand(list(channel.get("channelUsers"))).forEach(member -> in.add(member.get("userId")));
                if (!new JsonPrimitive(true).equals(a.get("distinct")) && channel.get("isPrivate").getAsBoolean() && in.equals(members)) {
                    return channelUser(channel, a.get("asUserId"));
                }
            }
            JsonObject fields = input(a, "channel");
            fields.add("name", fields.has("name") ? fields.get("name") : JsonNull.INSTANCE);
            fields.addProperty("type", "MESSAGING");
            fields.addProperty("isClosed", false);
            fields.addProperty("createdAt", now());
            fields.add("updatedAt", fields.get("createdAt"));
            fields.addProperty("messageCount", 0);
            fields.addProperty("channelUserCount", 0);
            JsonArray links = new JsonArray();
            for (JsonElement given : list(fields.get("externalLinks"))) {
                JsonObject link = given.getAsJsonObject().deepCopy();
                link.addProperty("__typename", "ExternalLink");
                links.add(link);
            }
            fields.add("externalLinks", links);
            for (String empty : List.of("messages", "users", "channelUsers")) {
                fields.add(empty, new JsonArray());
            }
            JsonObject channel = create("Channel", fields);
            JsonObject own = member(channel, a.get("asUserId"), true);
            list(a.get("inviteUsersIds")).forEach(invited -> member(channel, invited, false));
            // each member sees the channel under the names of the others
            for (JsonObject channelUser : expand(channel.getAsJsonArray("channelUsers"))) {
                List<String> others = new ArrayList<>();
                for (JsonObject user : expand(channel.getAsJsonArray("users"))) {
                    if (!user.get("id").equals(channelUser.get("userId"))) {
                        others.add(deref(user.get("externalRessource")).getAsJsonObject().get("displayName").getAsString());
                    }
                }
                channelUser.add("channelDisplayName", fields.get("name").isJsonNull()
                        ? new JsonPrimitive(String.join(", ", others)) : fields.get("name"));
            }
            return own;
        });
        mutations.put("createVideoCallRoom", a -> {
            JsonObject channel = find(a.get("channelId"));
            JsonObject creator = channelUser(channel, a.get("asUserId"));
            if (creator == null) {
                throw new GraphQlError("Not a member of the channel", "FORBIDDEN");
            }
            // a channel's call that has not ended is joined, not made again (an incoming call's Accept)
            for (JsonObject open : all("VideoCallRoom")) {
                if (open.get("channelId").equals(a.get("channelId")) && !open.get("hasEnded").getAsBoolean()) {
                    return participate(open, a.get("asUserId"), true);
                }
            }
            JsonObject fields = new JsonObject();
            fields.add("channelId", a.get("channelId"));
            fields.addProperty("provider", a.get("provider") == null || a.get("provider").isJsonNull()
                    ? "WHEREBY" : a.get("provider").getAsString());
            fields.addProperty("sessionId", UUID.randomUUID().toString());
            fields.addProperty("hasEnded", false);
            fields.addProperty("isParticipant", false);
            fields.addProperty("createdAt", now());
            fields.addProperty("createdBy", "@" + id(creator));
            fields.add("participants", new JsonArray());
            JsonObject room = create("VideoCallRoom", fields);
            room.addProperty("url", uploadUrl.apply("video/" + id(room)));
            // the room is announced in its channel by a message, which the others join it from
            JsonObject message = new JsonObject();
            message.add("channelId", a.get("channelId"));
            message.add("content", JsonNull.INSTANCE);
            message.addProperty("createdAt", now());
            message.add("updatedAt", message.get("createdAt"));
            message.addProperty("deleted", false);
            message.addProperty("type", "video_call_room");
            message.addProperty("score", 0);
            message.addProperty("ownVote", "NONE");
            for (String empty : List.of("reactions", "attachments", "mentions", "files", "links")) {
                message.add(empty, new JsonArray());
            }
            message.add("user", creator.get("user"));
            message.addProperty("channelUser", "@" + id(creator));
            message.addProperty("videoCallRoom", "@" + id(room));
            post(channel, message);
            publish("videoCallRoomCreated", room);
            return participate(room, a.get("asUserId"), true);
        });
        mutations.put("joinVideoCallRoom", a -> participate(find(a.get("videoCallRoomId")), a.get("asUserId"), true));
        mutations.put("leaveVideoCallRoom", a -> participate(find(a.get("videoCallRoomId")), a.get("asUserId"), false));
        mutations.put("requestFileUpload", a -> {
            JsonArray files = new JsonArray();
            for (JsonElement file : a.get("files").getAsJsonArray()) {
                JsonObject slot = create("FileUpload", file.getAsJsonObject());
                slot.add("postUploadUrl", uploadSlot("PostUploadUrl"));
                files.add(slot);
            }
            return files;
        });
    }
}
