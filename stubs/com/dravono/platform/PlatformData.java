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
 * The data file holds "user" (the id of the signed-in user), "Query" (the root fields of both APIs)
 * and "objects". Every object with a "__typename" and an id ("_id" or "id"), at any depth, can be
 * named by a reference "@id". A root field's value is a reference, a list, or "*Type" ("*A|B"):
 * one object of those types, chosen by the field's arguments; ["*Type"] is all objects of the type.
 * A list is filtered by the arguments that name its items' fields (ids, "xId" against the field x,
 * "shouldXIn", filters: a list of alternatives, search) and paged by first/after/limit/offset/before;
 * a list whose selection asks for nodes, pageInfo or totalCount is answered as a connection. The
 * search and filters given to one object go on to the connections below it. A field that an object
 * doesn't hold is null; a root field or mutation that the data can't answer is an error (and the
 * answer has no data).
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
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<String, String> magicLinks = new HashMap<>();
    private final Tokens tokens;
    /** Where an upload slot points: the server's upload URL for an id. */
    private final java.util.function.Function<String, String> uploadUrl;

    public PlatformData(JsonObject data, Tokens tokens, java.util.function.Function<String, String> uploadUrl) {
        this.query = data.getAsJsonObject("Query");
        this.userId = data.get("user").getAsString();
        this.tokens = tokens;
        this.uploadUrl = uploadUrl;
        for (JsonElement object : data.getAsJsonArray("objects")) {
            index(object);
        }
        index(query);
        defineMutations();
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
            Field field = entry.getValue().get(0);
            SelectionSet selection = merged(entry.getValue());
            try {
                if (!mutation) {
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
                if (f.getName().equals(field) && matches(object, args(f, s.request), false)) {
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
            document = new Parser().parseDocument(text);
        } catch (RuntimeException e) {
            r.error = errors("Syntax error: " + e.getMessage());
            return r;
        }
        String name = body.has("operationName") && !body.get("operationName").isJsonNull()
                ? body.get("operationName").getAsString() : null;
        for (OperationDefinition definition : document.getDefinitionsOfType(OperationDefinition.class)) {
            if (r.operation == null || name != null && name.equals(definition.getName())) {
                r.operation = definition;
            }
        }
        document.getDefinitionsOfType(FragmentDefinition.class).forEach(f -> r.fragments.put(f.getName(), f));
        JsonObject given = body.has("variables") && body.get("variables").isJsonObject()
                ? body.getAsJsonObject("variables") : new JsonObject();
        for (VariableDefinition definition : r.operation.getVariableDefinitions()) {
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
            boolean connection = isConnection(selection, r);
            Map<String, JsonElement> criteria = new LinkedHashMap<>(connection ? inherited : Map.of());
            criteria.putAll(args);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : expand(raw.getAsJsonArray())) {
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
        return JsonNull.INSTANCE;
    }

    private JsonObject object(JsonObject object, SelectionSet selection, Map<String, JsonElement> inherited, Request r) {
        JsonObject out = new JsonObject();
        String typename = typename(object, selection, r);
        for (Map.Entry<String, List<Field>> entry : collect(selection, typename, r).entrySet()) {
            Field field = entry.getValue().get(0);
            out.add(entry.getKey(), field.getName().equals("__typename") ? new JsonPrimitive(typename)
                    : value(get(object, field.getName()), args(field, r), inherited, merged(entry.getValue()), r));
        }
        return out;
    }

    private static JsonElement get(JsonObject object, String name) {
        if (object.has(name)) {
            return object.get(name);
        }
        return name.equals("id") ? object.get("_id") : name.equals("_id") ? object.get("id") : null;
    }

    private boolean isConnection(SelectionSet selection, Request r) {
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
            return !field.isJsonObject() || matches(field.getAsJsonObject(), map(value.getAsJsonObject()), false);
        }
        Set<String> wanted = flat(value);
        Set<String> held = flat(field);
        return wanted.isEmpty() || !Collections.disjoint(wanted, held);
    }

    /** The field names an argument can stand for: itself, x for xId(s), X for shouldBeXIn, seen for isSeen. */
    private static List<String> names(String key) {
        String k = key.startsWith("_") ? key.substring(1) : key;
        k = k.replace("_ids", "Ids").replace("_id", "Id");
        if (k.startsWith("should")) {
            k = decapitalize(k.substring(6));
            if (k.startsWith("be") && k.length() > 2 && Character.isUpperCase(k.charAt(2))) {
                k = decapitalize(k.substring(2));
            }
            if (k.endsWith("In")) {
                k = k.substring(0, k.length() - 2);
            }
        }
        List<String> names = new ArrayList<>(List.of(k));
        if (k.equals("ids") || k.equals("id")) {
            names.addAll(List.of("_id", "id"));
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
        JsonElement user = deref(object.get("user"));
        if (status.equals("ACCEPTED") && user.isJsonObject() && user.getAsJsonObject().has("userInfo")) {
            user.getAsJsonObject().getAsJsonObject("userInfo").addProperty("isConnected", true);
        }
        return object;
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

    private JsonObject message(JsonObject message, String event) {
        message.addProperty("updatedAt", now());
        publish(event, message);
        return message;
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
            for (JsonObject person : byId.values()) {
                if (a.get("code").equals(person.get("code"))) {
                    if (person == me()) {
                        result.addProperty("__typename", "Core_ScanCodeMe");
                        result.add("me", person);
                        return result;
                    }
                    JsonObject info = person.has("userInfo") ? person.getAsJsonObject("userInfo") : new JsonObject();
                    boolean connected = info.has("isConnected") && info.get("isConnected").getAsBoolean();
                    info.addProperty("isConnected", true);
                    person.add("userInfo", info);
                    if (!connected && query.get("Core_connections").isJsonArray()) {
                        query.getAsJsonArray("Core_connections").add("@" + id(person));
                    }
                    boolean user = person.get("__typename").getAsString().endsWith("User");
                    result.addProperty("__typename", user ? "Core_ScanCodeUser" : "Core_ScanCodeEventPerson");
                    result.addProperty("isNewConnection", !connected);
                    result.add(user ? "user" : "person", person);
                    return result;
                }
            }
            result.addProperty("__typename", "Core_ScanCodeFailure");
            result.addProperty("errorCode", "UNKNOWN_CODE");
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
            JsonObject created = create(a.containsKey("personData") ? "Core_Contact" : "Core_OCRContact", fields);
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
            merge(me(), input(a, "userData", "personData"));
            return me();
        });
        mutations.put("updateEventPerson", a -> {
            JsonObject input = input(a, "input");
            find(input.get("eventPersonId")).add("customFields", input.get("customFields"));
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
            JsonObject fields = input(a, "message");
            fields.add("content", fields.has("textContent") ? fields.get("textContent") : new JsonPrimitive(""));
            fields.addProperty("createdAt", now());
            fields.addProperty("deleted", false);
            fields.addProperty("type", "REGULAR");
            fields.addProperty("score", 0);
            fields.addProperty("ownVote", "NONE");
            fields.add("reactions", new JsonArray());
            fields.add("user", query.get("viewer").getAsJsonObject().get("user"));
            JsonObject created = create("Message", fields);
            JsonObject channel = find(fields.get("channelId"));
            addTo(channel, "messages", created);
            return message(created, "newMessage");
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
            if (!m.has("reactions")) {
                m.add("reactions", new JsonArray());
            }
            JsonObject reaction = null;
            for (JsonElement r : m.getAsJsonArray("reactions")) {
                if (r.getAsJsonObject().get("name").equals(a.get("reaction"))) {
                    reaction = r.getAsJsonObject();
                }
            }
            if (reaction == null) {
                reaction = new JsonObject();
                reaction.addProperty("__typename", "Reaction");
                reaction.add("name", a.get("reaction"));
                reaction.add("char", a.get("reaction"));
                reaction.addProperty("count", 0);
                reaction.add("channelUsers", new JsonArray());
                m.getAsJsonArray("reactions").add(reaction);
            }
            int count = reaction.get("count").getAsInt() + (a.containsKey("remove") ? -1 : 1);
            reaction.addProperty("count", Math.max(0, count));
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
            channelUser.add("lastSeenMessageId", a.get("messageId"));
            channelUser.addProperty("unreadMessageCount", 0);
            return channelUser;
        });
        Mutation joinChannel = a -> {
            JsonObject channelUser = a.containsKey("channelUserId") ? find(a.get("channelUserId")) : null;
            if (channelUser == null) {
                JsonObject fields = new JsonObject();
                fields.add("channel", find(a.get("channelId")));
                fields.add("user", query.get("viewer").getAsJsonObject().get("user"));
                fields.addProperty("unreadMessageCount", 0);
                channelUser = create("ChannelUser", fields);
                addTo(deref(query.get("viewer").getAsJsonObject().get("user")).getAsJsonObject(), "channelsUsers", channelUser);
            }
            channelUser.addProperty("hasLeft", a.containsKey("channelUserId"));
            return channelUser;
        };
        mutations.put("joinChannel", joinChannel);
        mutations.put("leaveChannel", joinChannel);
        mutations.put("createChannel", a -> {
            JsonObject fields = input(a, "channel");
            fields.addProperty("createdAt", now());
            fields.add("messages", new JsonArray());
            fields.add("invitedUsersIds", a.get("inviteUsersIds"));
            Map<String, JsonElement> channel = new HashMap<>();
            channel.put("channelId", new JsonPrimitive(id(create("Channel", fields))));
            return joinChannel.run(channel);
        });
        mutations.put("createVideoCallRoom", a -> {
            JsonObject fields = new JsonObject();
            JsonObject joinData = new JsonObject();
            joinData.addProperty("__typename", "VideoCallJoinDataWhereBy");
            fields.add("channelId", a.get("channelId"));
            fields.addProperty("hasEnded", false);
            fields.addProperty("isParticipant", true);
            fields.addProperty("createdAt", now());
            JsonObject createdBy = new JsonObject();
            createdBy.addProperty("__typename", "ChannelUser");
            createdBy.add("user", query.get("viewer").getAsJsonObject().get("user"));
            createdBy.add("userId", a.get("asUserId"));
            fields.add("createdBy", createdBy);
            JsonArray participants = new JsonArray();
            participants.add(createdBy);
            fields.add("participants", participants);
            JsonObject room = create("VideoCallRoom", fields);
            room.addProperty("url", uploadUrl.apply("video/" + id(room)));
            joinData.add("url", room.get("url"));
            room.add("joinVideoCall", joinData);
            publish("videoCallRoomCreated", room);
            return room;
        });
        Mutation videoRoom = a -> {
            JsonObject room = find(a.get("videoCallRoomId"));
            room.addProperty("isParticipant", !a.containsKey("leave"));
            return room;
        };
        mutations.put("joinVideoCallRoom", videoRoom);
        mutations.put("leaveVideoCallRoom", a -> videoRoom.run(flagged(a, "leave")));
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
