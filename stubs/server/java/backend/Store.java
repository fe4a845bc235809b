/*
 * Stand-in for the venue's backend server (REST + GraphQL), written for local runs and tests.
 * The in-memory store: the parsed seed.json plus what calls change (tokens, bookings, check-ins,
 * payments, posts, likes, profile edits, devices). Callers lock the store object while they use it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    static final int VENUE_ID = 24169;

    final JsonObject db;
    /** access token -> user id. A login issues "token-<user_id>"; logout withdraws it. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** Billing switch: charges are declined unless a test turns this on. */
    volatile boolean acceptCharges = false;
    /** E-mail -> password reset code sent by users/resetPassword. */
    final Map<String, String> resetCodes = new HashMap<>();

    Store(String seedJson) {
        db = JsonParser.parseString(seedJson).getAsJsonObject();
        for (String name : new String[] {"devices", "checkins", "issues", "requests", "favourites", "presence",
                "survey_answers", "property_values", "logs", "access_requests"}) {
            if (!db.has(name)) db.add(name, new JsonArray());
        }
    }

    // ---- lookups ---------------------------------------------------------------------------------

    JsonArray list(String name) {
        JsonElement e = db.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject venue() {
        return db.getAsJsonObject("venue");
    }

    /** Whether an app version ("7.1.0 41", "7.1.0 (41)") is below the seed's minimum_app_version. */
    boolean belowMinimumAppVersion(String appVersion) {
        String[] have = (appVersion == null ? "" : appVersion.trim()).split("[ (]")[0].split("\\.");
        String[] need = str(db, "minimum_app_version").split("\\.");
        for (int i = 0; i < need.length; i++) {
            int h = i < have.length ? versionPart(have[i]) : 0;
            int n = versionPart(need[i]);
            if (h != n) return h < n;
        }
        return false;
    }

    private static int versionPart(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<JsonObject> all(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first object of the list whose key equals value (compared as text), or null. */
    JsonObject find(String name, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : all(name, x -> true)) {
            if (o.has(key) && !o.get(key).isJsonNull() && str(o, key).equals(String.valueOf(value))) return o;
        }
        return null;
    }

    JsonObject user(Object userId) {
        return find("users", "user_id", userId);
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : all("users", x -> true)) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    JsonObject userByMember(Object memberId) {
        return find("users", "member_id", memberId);
    }

    /** The user a token stands for, or null. */
    JsonObject userForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String issueToken(JsonObject user) {
        String token = "token-" + num(user, "user_id");
        tokens.put(token, (int) num(user, "user_id"));
        return token;
    }

    long nextId(String name, String key, long floor) {
        long max = floor;
        for (JsonObject o : all(name, x -> true)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, key).replaceAll("[^0-9]", "")));
            } catch (NumberFormatException ignored) {
                // ids without digits don't count
            }
        }
        return max + 1;
    }

    /** The stored values (seed "property_values") of a custom property for its reference, a member's id. */
    List<JsonObject> propertyValues(long propertyId, String referenceId) {
        return all("property_values", v -> num(v, "property_id") == propertyId && str(v, "reference_id").equals(referenceId));
    }

    /** Teams (seed "teams") that the user belongs to. */
    List<JsonObject> teamsOf(long userId) {
        return all("teams", t -> personOf(t, userId) != null);
    }

    static JsonObject personOf(JsonObject team, long userId) {
        for (JsonElement p : team.getAsJsonArray("people")) {
            if (num(p.getAsJsonObject(), "user_id") == userId) return p.getAsJsonObject();
        }
        return null;
    }

    /** GraphQL account id of a member (its member_id; a team's is its org_id). */
    static String memberAccountId(JsonObject user) {
        return String.valueOf(num(user, "member_id"));
    }

    // ---- value helpers ---------------------------------------------------------------------------

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex2) {
                return 0;
            }
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() != 0 : "1".equals(p.getAsString()) || "true".equals(p.getAsString());
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.add((String) keyValues[i], json(keyValues[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            ((Map<?, ?>) v).forEach((k, x) -> o.add(String.valueOf(k), json(x)));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray array(List<?> items) {
        return (JsonArray) json(items);
    }

    /** The items of a comma-separated text, trimmed, blanks dropped ("" holds none). */
    static List<String> commaList(String text) {
        List<String> out = new ArrayList<>();
        for (String k : text.split(",")) if (!k.isBlank()) out.add(k.trim());
        return out;
    }

    /** A JSON tree as plain Java values (Map, List, String, Boolean, Long, Double, null) for graphql-java. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> m.put(en.getKey(), plain(en.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        return p.getAsString();
    }
}
