/*
 * Stand-in for the venue's backend server (REST + GraphQL), written for local runs and tests.
 * The REST side: every path the app's Retrofit interfaces and legacy APIService call (below /api/),
 * answered in the envelope {"status":{"code":200,"message":"OK"},"response":...} from the store.
 * Errors keep HTTP 200 and carry their code in status.code (401 unknown token, 402 wrong password,
 * 404 unknown record ...), because the app reads the envelope; an unknown path is HTTP 404.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Registers every route in the constructor, keyed by "METHOD path" in insertion order, and handle
 * tries them in that order, trimming trailing slashes and matching segment by segment, so a {name}
 * segment captures that part of the path and the first route that matches wins. The chosen handler
 * runs while holding the store's lock, and any Fail it throws becomes an error envelope instead of
 * propagating. Handlers read and change the Store's JSON records in place; most start with me(req)
 * to resolve the caller from its token. Private shape helpers turn those records into the JSON the
 * app parses. storedImage hands out the bytes of the generated logo and of images posted to the
 * feed.
 */
final class Rest {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An HTTP answer: status code and JSON text. */
    static final class Answer {
        final int http;
        final String json;

        Answer(int http, String json) {
            this.http = http;
            this.json = json;
        }
    }

    /** Thrown by a handler to answer with an error envelope. */
    static final class Fail extends RuntimeException {
        final int code;
        final String title;

        Fail(int code, String title, String detail) {
            super(detail);
            this.code = code;
            this.title = title;
        }
    }

    interface Handler {
        JsonElement handle(BackendStub.Req req, Map<String, String> path);
    }

    private final Store store;
    private final BackendStub stub;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    Rest(Store store, BackendStub stub) {
        this.store = store;
        this.stub = stub;
        // the venue's logo, as a venue's server gives one: a plain picture kept at the stand-in's own address
        store.venue().addProperty("logo", image("venue-" + Store.VENUE_ID + "-logo"));
        auth();
        users();
        members();
        venue();
        plans();
        teams();
        payments();
        feed();
        connect();
    }

    // ---- envelope and dispatch --------------------------------------------------------------------

    static String envelope(int code, String message, JsonElement response) {
        JsonObject o = new JsonObject();
        o.add("status", Store.obj("code", code, "message", message));
        o.add("response", response);
        return GSON.toJson(o);
    }

    static JsonObject message(String text) {
        return Store.obj("message", text);
    }

    Answer handle(BackendStub.Req req) {
        String path = trim(req.path);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] mp = route.getKey().split(" ", 2);
            if (!mp[0].equals(req.method)) continue;
            Map<String, String> vars = match(trim(mp[1]), path);
            if (vars == null) continue;
            try {
                synchronized (store) {
                    return new Answer(200, envelope(200, "OK", route.getValue().handle(req, vars)));
                }
            } catch (Fail f) {
                return new Answer(200, envelope(f.code, f.title, message(f.getMessage())));
            }
        }
        return new Answer(404, envelope(404, "Not Found", message("Unknown request: " + req.method + " /api/" + req.path)));
    }

    private static String trim(String p) {
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static Map<String, String> match(String pattern, String path) {
        String[] ps = pattern.split("/");
        String[] xs = path.split("/");
        if (ps.length != xs.length) return null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < ps.length; i++) {
            if (ps[i].startsWith("{")) vars.put(ps[i].substring(1, ps[i].length() - 1), xs[i]);
            else if (!ps[i].equals(xs[i])) return null;
        }
        return vars;
    }

    private void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** The caller, from its token; an unknown or missing token is refused with 401. */
    private JsonObject me(BackendStub.Req req) {
        JsonObject u = store.userForToken(req.token());
        if (u == null) throw new Fail(401, "Unauthorized", "Your session has expired. Please log in again.");
        return u;
    }

    private static String need(BackendStub.Req req, String name) {
        String v = req.param(name);
        if (v == null || v.isEmpty()) throw new Fail(400, "Bad Request", "Missing parameter " + name + ".");
        return v;
    }

    private static long needNum(BackendStub.Req req, String name) {
        try {
            return Long.parseLong(need(req, name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Bad Request", "Parameter " + name + " must be a number.");
        }
    }

    private static JsonObject found(JsonObject o, String what) {
        if (o == null) throw new Fail(404, "Not Found", what + " doesn't exist.");
        return o;
    }

    private static JsonPrimitive yes() {
        return new JsonPrimitive(true);
    }

    private static boolean scope(BackendStub.Req req, String s) {
        String v = req.param("scope");
        return v != null && List.of(v.split(",")).contains(s);
    }

    private static void copyParams(BackendStub.Req req, JsonObject into, String... names) {
        for (String n : names) {
            if (req.param(n) != null) into.addProperty(n, req.param(n));
        }
    }

    /** A picture's URL: it has a query, as the app's image loader adds its size to it with "&w=...&h=...". */
    private String image(String key) {
        return stub.url() + "/images/" + key + ".png?v=1";
    }

    /** The bytes of the venue's logo or of the posted image kept at path (under /images/, whatever its query), or null when none is kept there. */
    byte[] storedImage(String path) {
        synchronized (store) {
            // the logo's address, whatever its query
            if (Store.str(store.venue(), "logo").startsWith(stub.url() + path + "?")) return logoPicture();
            for (JsonElement p : store.list("posts")) {
                if (!p.getAsJsonObject().has("attachments")) continue;
                for (JsonElement a : p.getAsJsonObject().getAsJsonArray("attachments")) {
                    JsonObject o = a.getAsJsonObject();
                    if (o.has("data") && Store.str(o, "url").startsWith(stub.url() + path + "?")) return Base64.getMimeDecoder().decode(Store.str(o, "data"));
                }
            }
        }
        return null;
    }

    /** The venue's logo: a plain placeholder, one square of the app's primary colour, as PNG. */
    private static byte[] logoPicture() {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        int[] colour = new int[128 * 128];
        Arrays.fill(colour, 0x1E5AA8);
        img.setRGB(0, 0, 128, 128, colour, 0, 128);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The picture base64 data holds; refused with 400 when it holds none. */
    private static BufferedImage picture(String data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)));
            if (img != null) return img;
        } catch (IOException | IllegalArgumentException e) {
            // refused below
        }
        throw new Fail(400, "Bad Request", "The image can't be read.");
    }

    // ---- shapes -----------------------------------------------------------------------------------

    private JsonObject userDetail(JsonObject u) {
        JsonObject o = Store.obj("user_id", Store.num(u, "user_id"), "member_id", Store.num(u, "member_id"));
        for (String k : new String[] {"name", "surname", "title", "bio", "skills", "company", "email", "phone", "city",
                "country", "linkedin", "terms_version"}) {
            o.addProperty(k, Store.str(u, k));
        }
        String img = Store.str(u, "image");
        for (String k : new String[] {"image", "round_image", "large_image", "large_image_2x", "xlarge_image", "xlarge_image_2x"}) {
            o.addProperty(k, img);
        }
        o.addProperty("status", Store.num(u, "status"));
        return o;
    }

    private JsonObject loginAnswer(JsonObject u) {
        JsonObject data = Store.obj("user_id", Store.num(u, "user_id"));
        for (String k : new String[] {"name", "surname", "email", "title", "city", "phone", "company"}) data.addProperty(k, Store.str(u, k));
        for (String k : new String[] {"image", "large_image_2x", "xlarge_image"}) data.addProperty(k, Store.str(u, "image"));
        data.addProperty("status", Store.num(u, "status"));
        data.addProperty("member_id", Store.num(u, "member_id"));
        data.addProperty("member_status", Store.num(u, "member_status"));
        return Store.obj("access_token", store.issueToken(u), "user_data", data);
    }

    /** A team in the flat shape the app's Organization parsers read; admin says whether userId administers it. */
    private JsonObject team(JsonObject t, long userId, boolean withPeople) {
        JsonObject o = t.deepCopy();
        o.remove("people");
        JsonObject person = Store.personOf(t, userId);
        o.addProperty("admin", person != null && Store.num(person, "admin") == 1 ? "1" : "0");
        o.add("memberships", Store.array(List.of(Store.obj("list_on_directory", Store.str(t, "list_on_directory")))));
        if (withPeople) {
            JsonArray people = new JsonArray();
            for (JsonElement p : t.getAsJsonArray("people")) {
                JsonObject m = directoryMember(store.user(Store.num(p.getAsJsonObject(), "user_id")));
                m.addProperty("people_id", Store.num(p.getAsJsonObject(), "people_id"));
                m.addProperty("admin", Store.num(p.getAsJsonObject(), "admin"));
                people.add(m);
            }
            o.add("people", people);
        }
        return o;
    }

    private JsonArray teamsOf(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject t : store.teamsOf(Store.num(u, "user_id"))) a.add(team(t, Store.num(u, "user_id"), false));
        return a;
    }

    /** A member as the directory, likes and team people lists read it. */
    private JsonObject directoryMember(JsonObject u) {
        JsonObject o = Store.obj("member_id", Store.num(u, "member_id"), "user_id", Store.num(u, "user_id"), "status",
                String.valueOf(Store.num(u, "member_status")), "type", "member");
        for (String k : new String[] {"name", "surname", "email", "image", "company", "title", "city"}) o.addProperty(k, Store.str(u, k));
        o.addProperty("large_image", Store.str(u, "image"));
        o.add("images", Store.obj("xlarge", Store.str(u, "image"), "large", Store.str(u, "image"), "thumb", Store.str(u, "image")));
        JsonObject where = store.all("checkins", c -> Store.num(c, "user_id") == Store.num(u, "user_id") && !c.has("checkout"))
                .stream().findFirst().orElse(null);
        JsonObject loc = where == null ? null : store.find("locations", "location_id", Store.num(where, "location_id"));
        o.add("presence", loc == null ? Store.obj("status", "away")
                : Store.obj("status", "in", "location", Store.obj("id", Store.num(loc, "location_id"), "name", Store.str(loc, "name"))));
        return o;
    }

    /** A member plan as MemberPlan.kt reads it: the plan's fields plus venue, subscription and usage. */
    private JsonObject memberPlan(JsonObject mp) {
        JsonObject plan = found(store.find("plans", "plan_id", Store.num(mp, "plan_id")), "Plan").deepCopy();
        plan.addProperty("venue_id", Store.VENUE_ID);
        plan.addProperty("plan_name", Store.str(plan, "name"));
        for (String k : new String[] {"mp_id", "start_timestamp", "end_timestamp", "status"}) plan.add(k, mp.get(k));
        // only a team's plan carries its team (a member's own plan has no op_id, and MemberPlan.kt gives it orgId -1)
        if (Store.num(mp, "org_id") != 0) for (String k : new String[] {"op_id", "org_id"}) plan.add(k, mp.get(k));
        double credit = Store.dbl(plan, "credit");
        plan.add("usage", Store.obj("used", Store.dbl(mp, "used"), "remaining", Math.max(0, credit - Store.dbl(mp, "used"))));
        // each access entry (what the plans screens read) carries the same use
        for (JsonElement a : plan.getAsJsonArray("access")) a.getAsJsonObject().add("usage", plan.get("usage").deepCopy());
        return plan;
    }

    private JsonObject member(JsonObject u) {
        long uid = Store.num(u, "user_id");
        JsonObject o = Store.obj("member_id", Store.num(u, "member_id"), "user_id", uid, "venue_id", Store.VENUE_ID,
                "status", Store.num(u, "member_status"), "payment_method_exempt", 0, "anonymous", Store.num(u, "anonymous"),
                "list_on_directory", Store.num(u, "list_on_directory"), "primary_location_id", Store.num(u, "primary_location_id"),
                "autopayments", Store.num(u, "autopayments"), "user", userDetail(u));
        JsonArray plans = new JsonArray();
        for (JsonObject mp : store.all("member_plans", p -> Store.num(p, "user_id") == uid)) plans.add(memberPlan(mp));
        o.add("plans", plans);
        o.add("organizations", teamsOf(u));
        boolean hasCard = !store.all("payment_methods", pm -> Store.num(pm, "member_id") == Store.num(u, "member_id")).isEmpty();
        o.add("membership_status", Store.obj("missing_payment", !hasCard, "missing_team_payment", false, "missing_plan", plans.size() == 0,
                "missing_required_property", false, "missing_required_profile", false));
        return o;
    }

    private JsonObject location(JsonObject l) {
        return l.deepCopy();
    }

    private JsonObject venueListItem(JsonObject u) {
        JsonObject v = store.venue();
        JsonArray locs = new JsonArray();
        for (JsonObject l : store.all("locations", x -> true)) {
            locs.add(Store.obj("location_id", Store.num(l, "location_id"), "name", Store.str(l, "name"), "city", Store.str(l, "city"),
                    "country", Store.str(l, "country"), "distance", 0.0));
        }
        JsonObject membership = u == null ? null : Store.obj("member_id", Store.num(u, "member_id"), "status", Store.num(u, "member_status"));
        return Store.obj("venue_id", Store.VENUE_ID, "name", Store.str(v, "name"), "logo", Store.str(v, "logo"), "locations", locs,
                "membership", membership, "custom_terms", Store.str(v, "custom_terms"), "requested_timestamp", 0, "status", 1);
    }

    private JsonObject invoice(JsonObject inv) {
        JsonObject o = inv.deepCopy();
        String status = Store.str(inv, "status");
        o.addProperty("status_string", status);
        o.addProperty("status", "PAID".equals(status) ? 1 : 0);
        o.addProperty("currency", Store.str(store.venue(), "currency"));
        o.addProperty("currency_symbol", Store.str(store.venue(), "currency_symbol"));
        o.addProperty("due", "DUE".equals(status) || "OVERDUE".equals(status));
        o.addProperty("overdue", "OVERDUE".equals(status));
        return o;
    }

    /** An invoice for a price: stored, returned. Paid at once only when charges are accepted and a card is on file. */
    private JsonObject newInvoice(JsonObject u, String name, double amount) {
        long id = store.nextId("invoices", "invoice_id", 1200);
        JsonObject inv = Store.obj("invoice_id", String.valueOf(id), "number", "INV-" + id, "member_id", Store.num(u, "member_id"),
                "org_id", -1, "user_id", Store.num(u, "user_id"), "venue_id", String.valueOf(Store.VENUE_ID), "status", "DUE",
                "subtotal", amount, "tax", 0.0, "total", amount, "created_timestamp", Store.now(), "due_timestamp", Store.now() + 7 * 86400,
                "paid_timestamp", 0, "items", Store.array(List.of(Store.obj("name", name, "description", "", "quantity", 1,
                        "unit_amount", amount, "tax_rate", 0.0))));
        store.list("invoices").add(inv);
        return inv;
    }

    /** Charges the invoice to the member's card: declined (402) unless charges are accepted. */
    private void charge(JsonObject inv, String pmId) {
        JsonObject pm = pmId == null ? null : store.find("payment_methods", "pm_id", pmId);
        if (pmId != null && pm == null) throw new Fail(404, "Not Found", "Payment method doesn't exist.");
        if (!store.acceptCharges) throw new Fail(402, "Payment declined", "The card was declined.");
        inv.addProperty("status", "PAID");
        inv.addProperty("paid_timestamp", Store.now());
    }

    private JsonObject post(JsonObject p, long viewer) {
        JsonObject author = store.user(Store.num(p, "user_id"));
        JsonArray likes = p.getAsJsonArray("likes");
        boolean liked = false;
        for (JsonElement l : likes) liked |= l.getAsLong() == viewer;
        long comments = store.all("comments", c -> Store.num(c, "post_id") == Store.num(p, "post_id")).size();
        return Store.obj("type", "post", "post_id", Store.num(p, "post_id"), "message", Store.str(p, "message"),
                "attachments", p.has("attachments") ? p.get("attachments") : new JsonArray(), "author", person(author), "liked", liked ? 1 : 0, "like_count", likes.size(),
                "comment_count", comments, "pinned", Store.num(p, "pinned"), "created", Store.num(p, "created"),
                "locations", p.get("location_ids"));
    }

    private JsonObject person(JsonObject u) {
        if (u == null) return null;
        JsonObject o = Store.obj("user_id", Store.num(u, "user_id"), "member_id", Store.num(u, "member_id"));
        for (String k : new String[] {"name", "surname", "title", "company"}) o.addProperty(k, Store.str(u, k));
        o.addProperty("image", Store.str(u, "image"));
        o.addProperty("large_image", Store.str(u, "image"));
        return o;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.add("user", person(store.user(Store.num(c, "user_id"))));
        return o;
    }

    private JsonObject checkInState(JsonObject u, long locationId, String message) {
        boolean in = !store.all("checkins", c -> Store.num(c, "user_id") == Store.num(u, "user_id")
                && Store.num(c, "location_id") == locationId && !c.has("checkout")).isEmpty();
        return Store.obj("location_id", locationId, "has_checkin", in, "message", message, "org_id", Store.VENUE_ID);
    }

    // ---- routes: auth -----------------------------------------------------------------------------

    private void auth() {
        on("POST", "auth/login", (req, p) -> {
            JsonObject u = store.userByEmail(need(req, "email"));
            if (u == null) throw new Fail(404, "User not found", "There is no account with this e-mail address.");
            if (!Store.str(u, "password").equals(need(req, "password"))) {
                throw new Fail(402, "Incorrect password", "The password is not correct.");
            }
            return loginAnswer(u);
        });
        on("POST", "auth/logout", (req, p) -> {
            me(req);
            store.tokens.remove(req.token());
            return Store.obj("logout", true);
        });
        Handler social = (req, p) -> {
            throw new Fail(403, "Not available", "Social sign-on is not enabled for this venue.");
        };
        on("POST", "auth/mobile/social", social);
        on("POST", "auth/mobile/anonsocial", social);
        on("POST", "users/resetPassword", (req, p) -> {
            JsonObject u = found(store.userByEmail(need(req, "email")), "User");
            String code = req.param("code");
            if (code == null) {
                store.resetCodes.put(Store.str(u, "email"), "123456");
                return message("A reset code was sent to " + Store.str(u, "email") + ".");
            }
            if (!code.equals(store.resetCodes.get(Store.str(u, "email")))) throw new Fail(400, "Invalid code", "The code is not valid.");
            u.addProperty("password", need(req, "password"));
            store.resetCodes.remove(Store.str(u, "email"));
            return message("Password changed.");
        });
        on("POST", "members/mobile/requestAccess", (req, p) -> {
            need(req, "recaptcha_token");
            store.list("access_requests").add(Store.obj("email", need(req, "email"), "name", req.param("name"),
                    "surname", req.param("surname"), "venue_id", req.param("venue_id"), "timestamp", Store.now()));
            return message("Your request was sent to the venue.");
        });
        on("POST", "users/registration/complete", (req, p) -> {
            JsonObject u = found(store.userByEmail(need(req, "email")), "User");
            u.addProperty("password", need(req, "password"));
            copyParams(req, u, "name", "surname");
            u.addProperty("status", 1); // the invitation is taken: the user is active
            return Store.obj("user", userDetail(u));
        });
        on("POST", "users/registration/signup", (req, p) -> {
            String email = need(req, "email");
            need(req, "recaptcha_token");
            if (store.userByEmail(email) != null) throw new Fail(409, "Account exists", "An account with this e-mail already exists.");
            long id = store.nextId("users", "user_id", 100);
            JsonObject u = Store.obj("user_id", id, "email", email, "password", need(req, "password"), "name", req.param("name"),
                    "surname", req.param("surname"), "title", "", "bio", "", "skills", "", "company", "", "phone", "", "city", "",
                    "country", "", "linkedin", "", "terms_version", "1", "image", "", "status", 1,
                    "member_id", store.nextId("users", "member_id", 500), "member_status", 1,
                    "primary_location_id", Store.num(store.list("locations").get(0).getAsJsonObject(), "location_id"),
                    "list_on_directory", 0, "anonymous", 0, "autopayments", 0);
            store.list("users").add(u);
            JsonObject o = userDetail(u);
            o.addProperty("access_token", store.issueToken(u));
            return Store.obj("user", o);
        });
    }

    // ---- routes: users ----------------------------------------------------------------------------

    private void users() {
        on("GET", "users/get/{id}", (req, p) -> {
            JsonObject caller = me(req);
            JsonObject u = found(store.user(p.get("id")), "User");
            JsonObject o = userDetail(u);
            if (scope(req, "organizations") || scope(req, "full")) o.add("organizations", teamsOf(u));
            if (scope(req, "memberships")) {
                o.add("memberships", Store.array(List.of(Store.obj("venue_id", Store.VENUE_ID, "member_id", Store.num(u, "member_id"),
                        "member_status", Store.num(u, "member_status")))));
            }
            if (scope(req, "venues")) {
                boolean admin = Store.num(caller, "user_id") == Store.num(u, "user_id") && Store.bool(u, "venue_admin");
                o.add("managed_venues", admin ? Store.array(List.of(Store.obj("venue_id", Store.VENUE_ID))) : new JsonArray());
            }
            return o;
        });
        // Looked up by e-mail at sign-up, before there is a token.
        on("GET", "users", (req, p) -> {
            String email = req.param("email");
            if (email == null) me(req);
            JsonArray a = new JsonArray();
            for (JsonObject u : store.all("users", x -> email == null || Store.str(x, "email").equalsIgnoreCase(email))) a.add(userDetail(u));
            return a;
        });
        on("POST", "users/update", (req, p) -> {
            JsonObject u = me(req);
            copyParams(req, u, "name", "surname", "city", "country", "phone", "company", "title", "bio", "linkedin");
            if (!req.params("skills").isEmpty()) u.addProperty("skills", String.join(",", req.params("skills")));
            return userDetail(u);
        });
        on("POST", "users/picture/mobile", (req, p) -> {
            JsonObject u = me(req);
            need(req, "file");
            String url = image("user-" + Store.num(u, "user_id") + "-" + Store.now());
            u.addProperty("image", url);
            return Store.obj("picture_url", url, "images", Store.obj("xlarge", url, "large", url, "thumb", url));
        });
        on("GET", "users/notifications/getSettings", (req, p) -> {
            me(req);
            JsonObject general = new JsonObject();
            JsonObject member = new JsonObject();
            for (JsonObject s : store.all("notification_settings", x -> true)) {
                ("member".equals(Store.str(s, "group")) ? member : general).add(Store.str(s, "type_id"), s);
            }
            return Store.obj("notifications", Store.obj("general", general, "member", member));
        });
        on("POST", "users/notifications/set", (req, p) -> {
            me(req);
            JsonObject s = found(store.find("notification_settings", "type_id", need(req, "type_id")), "Notification type");
            s.addProperty("status", needNum(req, "status"));
            return s;
        });
        on("POST", "users/verify/email/{hash}", (req, p) -> Store.obj("user", userDetail(found(store.userByEmail(need(req, "email")), "User"))));
        on("POST", "users/me", (req, p) -> {
            me(req);
            return message("Verified");
        });
        on("POST", "users/password/change", (req, p) -> {
            JsonObject u = me(req);
            if (!Store.str(u, "password").equals(need(req, "password"))) throw new Fail(402, "Incorrect password", "The current password is not correct.");
            u.addProperty("password", need(req, "new_password"));
            return message("Password changed.");
        });
        Handler favourite = (req, p) -> {
            JsonObject u = me(req);
            long ws = needNum(req, "ws_id");
            store.list("favourites").remove(store.all("favourites", f -> Store.num(f, "user_id") == Store.num(u, "user_id")
                    && Store.num(f, "ws_id") == ws).stream().findFirst().map(x -> (JsonElement) x).orElse(null));
            if (req.path.contains("add")) store.list("favourites").add(Store.obj("user_id", Store.num(u, "user_id"), "ws_id", ws));
            return yes();
        };
        on("POST", "users/favourites/add", favourite);
        on("POST", "users/favourites/delete", favourite);
        on("POST", "users/agreeTOS", (req, p) -> {
            JsonObject u = me(req);
            u.addProperty("terms_version", "1");
            return yes();
        });
        on("POST", "users/devices/store", (req, p) -> {
            JsonObject u = me(req);
            JsonObject d = Store.obj("user_id", Store.num(u, "user_id"));
            copyParams(req, d, "venue_id", "device_id", "device_type_id", "push_notification_token", "model", "os_version",
                    "app_version", "build", "package_name", "location");
            store.list("devices").remove(store.all("devices", x -> Store.str(x, "device_id").equals(Store.str(d, "device_id")))
                    .stream().findFirst().map(x -> (JsonElement) x).orElse(null));
            store.list("devices").add(d);
            return yes();
        });
        on("GET", "users/availableSkills", (req, p) -> {
            me(req);
            String q = req.param("search") == null ? "" : req.param("search").toLowerCase();
            JsonArray a = new JsonArray();
            for (JsonObject s : store.all("skills", x -> Store.str(x, "skill").toLowerCase().contains(q))) a.add(s);
            return a;
        });
        on("GET", "other/getNotifications", (req, p) -> {
            JsonObject u = me(req);
            long unread = store.all("conversations", c -> true).stream().mapToLong(c -> unread(c, Store.num(u, "user_id"))).sum();
            JsonObject device = store.find("devices", "device_id", req.param("device_id"));
            String status = device != null && store.belowMinimumAppVersion(Store.str(device, "app_version")) ? "update_required" : "available";
            return Store.obj("system_status", status, "unread_messages", unread, "show_webview", null);
        });
        on("GET", "surveys/getQuestion", (req, p) -> {
            me(req);
            return Store.obj("question", store.db.get("survey_question"));
        });
        on("POST", "surveys/addAnswer", (req, p) -> {
            JsonObject u = me(req);
            JsonObject a = Store.obj("user_id", Store.num(u, "user_id"));
            copyParams(req, a, "question_id", "answer1", "answer2", "declined");
            store.list("survey_answers").add(a);
            return yes();
        });
        on("GET", "properties/display", (req, p) -> {
            me(req);
            JsonArray a = new JsonArray();
            for (JsonObject g : store.all("property_groups", x -> true)) {
                JsonArray props = new JsonArray();
                for (JsonElement pr : g.getAsJsonArray("properties")) {
                    JsonObject v = store.propertyValues(Store.num(pr.getAsJsonObject(), "property_id"), String.valueOf(req.param("reference_id"))).stream().findFirst().orElse(null);
                    props.add(Store.obj("label", Store.str(pr.getAsJsonObject(), "label"), "description", "", "value", Store.str(v, "value")));
                }
                a.add(Store.obj("label", Store.str(g, "label"), "properties", props));
            }
            return a;
        });
        on("GET", "properties/values", (req, p) -> {
            me(req);
            String isPublic = req.param("is_public");
            JsonArray a = new JsonArray();
            for (JsonObject g : store.all("property_groups", x -> true)) {
                JsonObject copy = g.deepCopy();
                JsonArray props = new JsonArray();
                for (JsonElement pr : copy.getAsJsonArray("properties")) {
                    if (isPublic != null && Store.bool(pr.getAsJsonObject(), "is_public") != "1".equals(isPublic)) continue;
                    JsonArray values = new JsonArray();
                    for (JsonObject v : store.propertyValues(Store.num(pr.getAsJsonObject(), "property_id"), String.valueOf(req.param("reference_id")))) values.add(v);
                    pr.getAsJsonObject().add("values", values);
                    props.add(pr);
                }
                copy.add("properties", props);
                a.add(copy);
            }
            return a;
        });
        on("POST", "properties/saveValue", (req, p) -> {
            JsonObject u = me(req);
            long pid = needNum(req, "property_id");
            // Each value is values[n][reference_id] with values[n][property_option_id] or values[n][value]; none clears the member's.
            String ref = req.param("values[0][reference_id]") != null ? req.param("values[0][reference_id]") : String.valueOf(Store.num(u, "member_id"));
            store.propertyValues(pid, ref).forEach(x -> store.list("property_values").remove(x));
            for (int i = 0; req.param("values[" + i + "][reference_id]") != null; i++) {
                String option = req.param("values[" + i + "][property_option_id]"), value = req.param("values[" + i + "][value]");
                // A chosen option's value is that option's own text, as the venue's server answers it.
                if (option != null) value = Store.str(propertyOption(pid, option), "value");
                store.list("property_values").add(Store.obj("property_value_id", store.nextId("property_values", "property_value_id", 0),
                        "property_id", pid, "reference_id", ref, "property_option_id", option != null ? option : "0",
                        "value", value != null ? value : ""));
            }
            return yes();
        });
        on("POST", "presence/store", (req, p) -> {
            JsonObject u = me(req);
            JsonObject s = Store.obj("user_id", Store.num(u, "user_id"));
            copyParams(req, s, "timestamp", "venue_id", "device_id", "battery_level", "wifi_name", "gps_latitude", "gps_longitude");
            store.list("presence").add(s);
            return yes();
        });
        on("GET", "presence/whereami", (req, p) -> {
            JsonObject u = me(req), presence = directoryMember(u).getAsJsonObject("presence");
            // Not checked in: the member's last reported position inside a location's radius places them there.
            List<JsonObject> reports = store.all("presence", s -> Store.num(s, "user_id") == Store.num(u, "user_id") && s.has("gps_latitude"));
            JsonObject last = reports.isEmpty() || !"away".equals(Store.str(presence, "status")) ? null : reports.get(reports.size() - 1);
            for (JsonObject l : last == null ? List.<JsonObject>of() : store.all("locations", x -> true)) {
                double lat1 = Math.toRadians(Store.dbl(last, "gps_latitude")), lat2 = Math.toRadians(Store.dbl(l, "latitude"));
                double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                        * Math.pow(Math.sin(Math.toRadians(Store.dbl(l, "longitude") - Store.dbl(last, "gps_longitude")) / 2), 2);
                if (2 * 6371000 * Math.asin(Math.sqrt(a)) <= Store.dbl(l, "geo_radius"))
                    return Store.obj("status", "in", "location", Store.obj("id", Store.num(l, "location_id"), "name", Store.str(l, "name")));
            }
            return presence;
        });
        on("POST", "logger", (req, p) -> {
            JsonObject l = new JsonObject();
            copyParams(req, l, "query", "variables", "memberId", "errors");
            store.list("logs").add(l);
            return yes();
        });
    }

    private JsonObject propertyOption(long propertyId, String optionId) {
        for (JsonObject g : store.all("property_groups", x -> true))
            for (JsonElement pr : g.getAsJsonArray("properties"))
                for (JsonElement o : pr.getAsJsonObject().getAsJsonArray("options"))
                    if (Store.num(pr.getAsJsonObject(), "property_id") == propertyId && Store.str(o.getAsJsonObject(), "property_option_id").equals(optionId))
                        return o.getAsJsonObject();
        return null;
    }

    private long unread(JsonObject conversation, long userId) {
        boolean member = false;
        for (JsonElement e : conversation.getAsJsonArray("user_ids")) member |= e.getAsLong() == userId;
        if (!member) return 0;
        long readUpTo = Store.num(conversation.getAsJsonObject("read_up_to"), String.valueOf(userId));
        return store.all("messages", m -> Store.str(m, "conversation_id").equals(Store.str(conversation, "conversation_id"))
                && Store.num(m, "user_id") != userId && Store.num(m, "message_id") > readUpTo).size();
    }

    // ---- routes: members --------------------------------------------------------------------------

    private void members() {
        on("POST", "members/mobile/lookup", (req, p) -> {
            JsonObject u = store.userByEmail(need(req, "email"));
            if (u == null) return Store.obj("user_account", -1, "member_account", -1, "user_status", -1, "member_status", -1, "user_terms_ok", false);
            return Store.obj("user_account", Store.num(u, "user_id"), "member_account", Store.num(u, "member_id"),
                    "user_status", Store.num(u, "status"), "member_status", Store.num(u, "member_status"), "user_terms_ok", true,
                    "has_password", !Store.str(u, "password").isEmpty());
        });
        // Asked by the e-mail step of login, before there is a token.
        on("POST", "members/mobile/exists", (req, p) -> {
            return new JsonPrimitive(store.userByEmail(need(req, "email")) != null);
        });
        on("GET", "members/memberships", (req, p) -> {
            String email = need(req, "email");
            JsonObject u = store.userByEmail(email);
            JsonArray venues = new JsonArray();
            if (u != null && Store.num(u, "member_status") == 1) venues.add(venueListItem(u));
            // A request for access not yet granted: the venue with the time of the latest request.
            JsonObject request = store.all("access_requests", x -> Store.str(x, "email").equalsIgnoreCase(email)).stream()
                    .reduce((first, last) -> last).orElse(null);
            JsonArray requested = new JsonArray();
            if (venues.size() == 0 && request != null) {
                JsonObject v = venueListItem(null);
                v.addProperty("requested_timestamp", Store.num(request, "timestamp"));
                requested.add(v);
            }
            return Store.obj("venues", venues, "requested_access_venues", requested);
        });
        on("GET", "members/get/{id}", (req, p) -> {
            me(req);
            return member(found(store.userByMember(p.get("id")), "Member"));
        });
        on("POST", "members/update", (req, p) -> {
            JsonObject caller = me(req);
            JsonObject u = found(store.userByMember(need(req, "member_id")), "Member");
            if (u != caller) throw new Fail(403, "Forbidden", "You can only change your own membership.");
            if (req.param("status") != null) u.addProperty("member_status", needNum(req, "status"));
            if (req.param("anonymous") != null) u.addProperty("anonymous", needNum(req, "anonymous"));
            if (req.param("list_on_directory") != null) u.addProperty("list_on_directory", needNum(req, "list_on_directory"));
            return member(u);
        });
        on("POST", "members/terms/agree", (req, p) -> {
            me(req);
            return yes();
        });
        on("GET", "members/mobile/timeline", (req, p) -> {
            JsonObject u = me(req);
            long uid = Store.num(u, "user_id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : store.all("bookings", b -> Store.num(b, "user_id") == uid && !Store.bool(b, "is_cancelled"))) {
                JsonObject r = store.find("resources", "resource_id", Store.str(b, "resource_id"));
                items.add(Store.obj("type", "booking", "title", Store.str(r, "name"), "timestamp", Store.num(b, "start_timestamp"),
                        "booking_id", Store.num(b, "booking_id"), "checkin", Store.num(b, "start_timestamp"), "checkout", Store.num(b, "end_timestamp"),
                        "invitees", new JsonArray()));
            }
            for (JsonObject i : store.all("invoices", i -> Store.num(i, "user_id") == uid && "PAID".equals(Store.str(i, "status")))) {
                items.add(Store.obj("type", "invoice", "title", "Invoice " + Store.str(i, "number"), "timestamp", Store.num(i, "paid_timestamp"),
                        "invoice_id", Store.num(i, "invoice_id"), "paid_timestamp", Store.num(i, "paid_timestamp"), "total", Store.dbl(i, "total"),
                        "currency", Store.str(store.venue(), "currency"), "currency_symbol", Store.str(store.venue(), "currency_symbol")));
            }
            for (JsonObject c : store.all("checkins", c -> Store.num(c, "user_id") == uid)) {
                JsonObject l = store.find("locations", "location_id", Store.num(c, "location_id"));
                items.add(Store.obj("type", "checkin", "title", "Checked in", "timestamp", Store.num(c, "checkin"), "location_name", Store.str(l, "name")));
            }
            items.sort((a, b) -> Long.compare(Store.num(b, "timestamp"), Store.num(a, "timestamp")));
            return Store.obj("timeline", Store.array(items));
        });
        on("POST", "members/checkin/create", (req, p) -> {
            JsonObject u = me(req);
            long loc = needNum(req, "location_id");
            found(store.find("locations", "location_id", loc), "Location");
            if (!Store.bool(checkInState(u, loc, null), "has_checkin")) {
                store.list("checkins").add(Store.obj("checkin_id", String.valueOf(store.nextId("checkins", "checkin_id", 2000)),
                        "user_id", Store.num(u, "user_id"), "location_id", loc, "checkin", Store.now()));
            }
            return checkInState(u, loc, "You are checked in.");
        });
        on("POST", "members/checkin/cancel", (req, p) -> {
            JsonObject u = me(req);
            long loc = needNum(req, "location_id");
            store.all("checkins", c -> Store.num(c, "user_id") == Store.num(u, "user_id") && Store.num(c, "location_id") == loc && !c.has("checkout"))
                    .forEach(c -> c.addProperty("checkout", Store.now()));
            return checkInState(u, loc, "You are checked out.");
        });
        on("GET", "members/checkin/status", (req, p) -> checkInState(me(req), needNum(req, "location_id"), null));
        on("POST", "members/checkin/validate", (req, p) -> {
            JsonObject u = me(req);
            found(store.find("locations", "location_id", needNum(req, "location_id")), "Location");
            JsonObject mp = store.all("member_plans", x -> Store.num(x, "user_id") == Store.num(u, "user_id")).stream().findFirst().orElse(null);
            JsonObject plan = mp == null ? null : memberPlan(mp);
            return Store.obj("plan", plan == null ? null : Store.obj("credit", Store.str(plan, "credit"), "usage", Store.obj("used", Store.num(mp, "used"))),
                    "invoice", Store.obj("total", plan == null ? 25.0 : 0.0));
        });
        on("GET", "members", (req, p) -> {
            me(req);
            String q = req.param("search") == null ? "" : req.param("search").toLowerCase();
            JsonArray a = new JsonArray();
            for (JsonObject u : store.all("users", x -> (Store.str(x, "name") + " " + Store.str(x, "surname") + " " + Store.str(x, "email"))
                    .toLowerCase().contains(q))) {
                JsonObject m = userDetail(u);
                m.addProperty("member_id", Store.num(u, "member_id"));
                a.add(m);
            }
            return a;
        });
        on("GET", "members/bookings/bestPlan", (req, p) -> {
            me(req);
            return new JsonObject();
        });
    }

    // ---- routes: venue ----------------------------------------------------------------------------

    private void venue() {
        on("GET", "venues/get/{id}", (req, p) -> {
            if (!p.get("id").equals(String.valueOf(Store.VENUE_ID))) throw new Fail(404, "Not Found", "Venue doesn't exist.");
            if (scope(req, "plans")) {
                JsonArray plans = new JsonArray();
                for (JsonObject pl : store.all("plans", x -> true)) {
                    JsonObject o = pl.deepCopy();
                    o.addProperty("venue_id", Store.VENUE_ID);
                    o.addProperty("plan_name", Store.str(pl, "name"));
                    o.addProperty("start_timestamp", Store.now());
                    plans.add(o);
                }
                return Store.obj("plans", plans);
            }
            JsonObject v = store.venue().deepCopy();
            if (scope(req, "basic") && !scope(req, "full")) {
                JsonObject basic = Store.obj("venue_id", Store.VENUE_ID, "name", Store.str(v, "name"), "logo", Store.str(v, "logo"));
                if (scope(req, "membership")) basic.add("membership", v.get("membership"));
                return basic;
            }
            return v;
        });
        on("GET", "venues/options/profileFields", (req, p) -> Store.obj("fields", store.list("profile_fields")));
        on("GET", "networks/venue", (req, p) -> {
            me(req);
            JsonObject v = store.venue().deepCopy();
            v.add("locations", store.list("locations"));
            JsonObject n = store.db.getAsJsonObject("network").deepCopy();
            n.add("venues", Store.array(List.of(v)));
            return Store.obj("network", n);
        });
        on("GET", "locations", (req, p) -> {
            String venueId = req.param("venue_id");
            if (venueId != null && !venueId.equals(String.valueOf(Store.VENUE_ID))) return new JsonArray();
            JsonArray a = new JsonArray();
            for (JsonObject l : store.all("locations", x -> true)) a.add(location(l));
            return a;
        });
        on("GET", "locations/get/{id}", (req, p) -> location(found(store.find("locations", "location_id", p.get("id")), "Location")));
        on("GET", "venues", (req, p) -> {
            me(req);
            return Store.array(List.of(venueListItem(null)));
        });
        on("GET", "amenities/workspace", (req, p) -> {
            me(req);
            return store.list("amenities");
        });
        on("POST", "venues/issues/create", (req, p) -> {
            JsonObject u = me(req);
            JsonObject issue = Store.obj("issue_id", store.nextId("issues", "issue_id", 0), "user_id", Store.num(u, "user_id"), "timestamp", Store.now());
            copyParams(req, issue, "venue_id", "location_id", "category1", "category2", "category", "notes", "ws_id", "image");
            need(req, "location_id");
            store.list("issues").add(issue);
            return issue;
        });
    }

    // ---- routes: plans ----------------------------------------------------------------------------

    private void plans() {
        on("GET", "plans", (req, p) -> {
            me(req);
            JsonArray a = new JsonArray();
            for (JsonObject pl : store.all("plans", x -> true)) {
                JsonObject o = pl.deepCopy();
                JsonArray subs = new JsonArray();
                for (JsonObject mp : store.all("member_plans", x -> Store.num(x, "plan_id") == Store.num(pl, "plan_id"))) {
                    JsonObject u = store.user(Store.num(mp, "user_id"));
                    subs.add(Store.obj("op_id", Store.num(mp, "op_id"), "people_id", Store.num(u, "member_id"), "start_timestamp",
                            Store.num(mp, "start_timestamp"), "end_timestamp", Store.num(mp, "end_timestamp"), "user_id", Store.num(u, "user_id"),
                            "name", Store.str(u, "name"), "surname", Store.str(u, "surname"), "email", Store.str(u, "email")));
                }
                o.add("subscribers", subs);
                a.add(o);
            }
            return a;
        });
        on("POST", "plans/members/getPrice", (req, p) -> {
            me(req);
            JsonObject plan = found(store.find("plans", "plan_id", need(req, "plan_id")), "Plan");
            double total = Store.dbl(plan, "total");
            return Store.obj("invoice", Store.obj("invoice_id", "", "subtotal", total, "tax", 0.0, "total", total,
                    "setup_fee", Store.dbl(plan, "setup_fee"), "deposit", Store.dbl(plan, "deposit"),
                    "currency", Store.str(store.venue(), "currency"), "currency_symbol", Store.str(store.venue(), "currency_symbol"),
                    "item_description", Store.str(plan, "name"), "created_timestamp", Store.now(), "due_timestamp", Store.now()));
        });
        on("POST", "plans/members/selfSubscribe", (req, p) -> {
            JsonObject caller = me(req);
            JsonObject u = found(store.userByMember(need(req, "member_id")), "Member");
            if (u != caller) throw new Fail(403, "Forbidden", "You can only subscribe yourself.");
            if (req.param("plan_id") == null) {
                // Without a plan the member is only made active.
                u.addProperty("member_status", 1);
                return Store.obj("invoice", null);
            }
            JsonObject plan = found(store.find("plans", "plan_id", need(req, "plan_id")), "Plan");
            JsonObject inv = newInvoice(u, Store.str(plan, "name"), Store.dbl(plan, "total"));
            store.list("member_plans").add(Store.obj("mp_id", store.nextId("member_plans", "mp_id", 800), "plan_id", Store.num(plan, "plan_id"),
                    "user_id", Store.num(u, "user_id"), "org_id", 0, "op_id", 0, "start_timestamp", Store.now(), "end_timestamp", 0,
                    "status", 1, "used", 0));
            return Store.obj("invoice", invoice(inv));
        });
        on("POST", "plans/members/accept", planDecision(false, true));
        on("POST", "plans/members/decline", planDecision(false, false));
        on("POST", "plans/organizations/accept", planDecision(true, true));
        on("POST", "plans/organizations/decline", planDecision(true, false));
    }

    /** The answer to a plan waiting for it (status 2), the member's own or (admin) the team's: accepted it is active, declined it is gone. */
    private Handler planDecision(boolean team, boolean accept) {
        return (req, p) -> {
            me(req);
            long orgId = team ? Store.num(myTeam(req, true), "org_id") : 0;
            JsonObject u = team ? null : found(store.userByMember(need(req, "member_id")), "Member");
            long planId = Store.num(found(store.find("plans", "plan_id", need(req, "plan_id")), "Plan"), "plan_id");
            JsonObject mp = found(store.all("member_plans", x -> Store.num(x, "plan_id") == planId && Store.num(x, "status") == 2
                    && Store.num(x, "org_id") == orgId && (team || Store.num(x, "user_id") == Store.num(u, "user_id"))).stream().findFirst().orElse(null), "Plan");
            if (accept) mp.addProperty("status", 1);
            else store.list("member_plans").remove(mp);
            return yes();
        };
    }

    // ---- routes: teams ----------------------------------------------------------------------------

    private JsonObject myTeam(BackendStub.Req req, boolean admin) {
        JsonObject u = me(req);
        JsonObject t = found(store.find("teams", "org_id", need(req, "org_id")), "Team");
        JsonObject person = Store.personOf(t, Store.num(u, "user_id"));
        if (person == null || (admin && Store.num(person, "admin") != 1)) throw new Fail(403, "Forbidden", "You are not an admin of this team.");
        return t;
    }

    private void teams() {
        on("GET", "organizations/get/{id}", (req, p) -> {
            JsonObject u = me(req);
            JsonObject t = found(store.find("teams", "org_id", p.get("id")), "Team");
            // the team page asks with venue_id only (no scope) and draws the team's people
            JsonObject o = team(t, Store.num(u, "user_id"), req.param("scope") == null || scope(req, "people") || scope(req, "full"));
            if (scope(req, "plans")) o.add("plans", new JsonArray());
            return o;
        });
        on("GET", "organizations/directory", (req, p) -> {
            JsonObject u = me(req);
            JsonArray a = new JsonArray();
            for (JsonObject t : store.all("teams", t -> "1".equals(Store.str(t, "list_on_directory")))) a.add(team(t, Store.num(u, "user_id"), true));
            return a;
        });
        on("GET", "organizations/availableSpecialties", (req, p) -> {
            me(req);
            Map<String, Integer> counts = new LinkedHashMap<>();
            String q = req.param("search") == null ? "" : req.param("search").toLowerCase();
            for (JsonObject t : store.all("teams", x -> true)) {
                for (JsonElement s : t.getAsJsonArray("specialties")) {
                    if (s.getAsString().toLowerCase().contains(q)) counts.merge(s.getAsString(), 1, Integer::sum);
                }
            }
            JsonArray a = new JsonArray();
            counts.forEach((k, v) -> a.add(Store.obj("specialty", k, "count", v)));
            return a;
        });
        on("POST", "venues/organizations/update", (req, p) -> {
            JsonObject t = myTeam(req, true);
            t.addProperty("list_on_directory", need(req, "list_on_directory"));
            return yes();
        });
        on("POST", "venues/organizations/create", (req, p) -> {
            JsonObject u = me(req);
            long id = store.nextId("teams", "org_id", 300);
            JsonObject t = Store.obj("org_id", id, "name", need(req, "name"), "address", "", "address2", "", "city", "", "postcode", "",
                    "country", "", "tax_number", "", "profile", "", "industry", "", "hq_city", "", "website", "", "twitter", "", "facebook", "",
                    "status", "1", "created", String.valueOf(Store.now()), "has_logo", "0", "logo", "", "membership_status", "1",
                    "payment_method_exempt", "0", "autopayments", 0, "specialties", new JsonArray(), "list_on_directory", "0",
                    "people", Store.array(List.of(Store.obj("people_id", nextPeopleId(), "user_id", Store.num(u, "user_id"), "admin", 1))));
            store.list("teams").add(t);
            // APITeamService.addTeam reads the new team under "organization", its specialties beside it
            return Store.obj("organization", team(t, Store.num(u, "user_id"), true), "specialties", t.get("specialties"));
        });
        on("POST", "organizations/delete", (req, p) -> {
            store.list("teams").remove(myTeam(req, true));
            return yes();
        });
        on("POST", "organizations/update", (req, p) -> {
            JsonObject t = myTeam(req, true);
            copyParams(req, t, "name", "profile", "address", "address2", "city", "postcode", "country", "tax_number", "website", "twitter",
                    "industry", "hq_city");
            // APITeamService joins the list with commas in one parameter ("Design,Branding"; none sends "")
            if (!req.params("specialties").isEmpty()) t.add("specialties", Store.array(Store.commaList(String.join(",", req.params("specialties")))));
            return team(t, Store.num(me(req), "user_id"), true);
        });
        on("POST", "organizations/upload/logo", (req, p) -> {
            JsonObject t = myTeam(req, true);
            need(req, "file");
            String url = image("team-" + Store.num(t, "org_id") + "-" + Store.now());
            t.addProperty("logo", url);
            t.addProperty("has_logo", "1");
            return Store.obj("logo_url", url);
        });
        on("POST", "organizations/people/invite", (req, p) -> {
            JsonObject t = myTeam(req, true);
            // APITeamService.addTeamMember sends each invite as users[i][user_id] (registered) or users[i][email]
            List<String> invited = new ArrayList<>(req.params("users"));
            for (int i = 0; req.param("users[" + i + "][registered]") != null; i++) {
                String id = req.param("users[" + i + "][user_id]");
                invited.add(id != null ? id : need(req, "users[" + i + "][email]"));
            }
            for (String who : invited) {
                JsonObject u = store.user(who);
                if (u == null) u = store.userByEmail(who);
                if (u == null) throw new Fail(404, "Not Found", "User " + who + " doesn't exist.");
                if (Store.personOf(t, Store.num(u, "user_id")) == null) {
                    t.getAsJsonArray("people").add(Store.obj("people_id", nextPeopleId(), "user_id", Store.num(u, "user_id"), "admin", 0));
                }
            }
            return yes();
        });
        on("POST", "organizations/people/delete", (req, p) -> {
            JsonObject u = me(req);
            String peopleId = need(req, "people_id");
            for (JsonObject t : store.all("teams", x -> true)) {
                for (JsonElement e : t.getAsJsonArray("people")) {
                    if (Store.str(e.getAsJsonObject(), "people_id").equals(peopleId)) {
                        JsonObject mine = Store.personOf(t, Store.num(u, "user_id"));
                        if (mine == null || (Store.num(mine, "admin") != 1 && mine != e)) throw new Fail(403, "Forbidden", "You are not an admin of this team.");
                        t.getAsJsonArray("people").remove(e);
                        return yes();
                    }
                }
            }
            throw new Fail(404, "Not Found", "Team member doesn't exist.");
        });
        on("GET", "organizations/people/organization", (req, p) -> {
            JsonObject t = myTeam(req, false);
            return Store.obj("people", team(t, 0, true).get("people"));
        });
        Handler admins = (req, p) -> {
            JsonObject t = myTeam(req, true);
            JsonObject person = Store.personOf(t, needNum(req, "user_id"));
            found(person, "Team member").addProperty("admin", req.path.contains("add") ? 1 : 0);
            return yes();
        };
        on("POST", "organizations/admins/add", admins);
        on("POST", "organizations/admins/revoke", admins);
    }

    private long nextPeopleId() {
        long max = 400;
        for (JsonObject t : store.all("teams", x -> true)) {
            for (JsonElement e : t.getAsJsonArray("people")) max = Math.max(max, Store.num(e.getAsJsonObject(), "people_id"));
        }
        return max + 1;
    }

    // ---- routes: payments -------------------------------------------------------------------------

    private void payments() {
        on("GET", "payments/getPaymentMethods", (req, p) -> {
            JsonObject u = me(req);
            String member = req.param("member_id");
            String org = req.param("org_id");
            JsonArray methods = new JsonArray();
            for (JsonObject pm : store.all("payment_methods", x -> org != null ? Store.str(x, "org_id").equals(org)
                    : Store.num(x, "member_id") == (member != null ? Long.parseLong(member) : Store.num(u, "member_id")))) {
                methods.add(pm);
            }
            long auto = org != null ? Store.num(store.find("teams", "org_id", org), "autopayments") : Store.num(u, "autopayments");
            return Store.obj("payment_methods", methods, "autopayments", auto);
        });
        on("POST", "payments/delete", (req, p) -> {
            me(req);
            store.list("payment_methods").remove(found(store.find("payment_methods", "pm_id", need(req, "pm_id")), "Payment method"));
            return yes();
        });
        on("POST", "payments/update", (req, p) -> {
            JsonObject u = me(req);
            JsonObject pm = found(store.find("payment_methods", "pm_id", need(req, "pm_id")), "Payment method");
            store.all("payment_methods", x -> Store.num(x, "member_id") == Store.num(u, "member_id")).forEach(x -> x.addProperty("is_default", 0));
            pm.addProperty("is_default", 1);
            return pm;
        });
        on("POST", "members/setAutoPayment", (req, p) -> {
            JsonObject u = me(req);
            u.addProperty("autopayments", needNum(req, "autopayments"));
            return yes();
        });
        on("POST", "organizations/setAutoPayment", (req, p) -> {
            myTeam(req, true).addProperty("autopayments", needNum(req, "autopayments"));
            return yes();
        });
        on("POST", "invoices/pay", (req, p) -> {
            me(req);
            JsonObject inv = found(store.find("invoices", "invoice_id", need(req, "invoice_id")), "Invoice");
            if ("PAID".equals(Store.str(inv, "status"))) throw new Fail(409, "Already paid", "This invoice is already paid.");
            charge(inv, need(req, "pm_id"));
            return Store.obj("invoice", invoice(inv));
        });
    }

    // ---- routes: feed -----------------------------------------------------------------------------

    private JsonObject postOr404(String id) {
        return found(store.find("posts", "post_id", id), "Post");
    }

    private void feed() {
        on("GET", "feed/post/{id}", (req, p) -> post(postOr404(p.get("id")), Store.num(me(req), "user_id")));
        on("GET", "feed/me", (req, p) -> {
            JsonObject u = me(req);
            String loc = req.param("location_id");
            long lt = req.param("created_lt") == null ? Long.MAX_VALUE : Long.parseLong(req.param("created_lt"));
            long gt = req.param("created_gt") == null ? Long.MIN_VALUE : Long.parseLong(req.param("created_gt"));
            int limit = req.param("limit") == null ? 50 : Integer.parseInt(req.param("limit"));
            List<JsonObject> posts = store.all("posts", x -> Store.num(x, "created") < lt && Store.num(x, "created") > gt
                    && (loc == null || x.getAsJsonArray("location_ids").contains(new JsonPrimitive(Long.parseLong(loc)))));
            posts.sort((a, b) -> Long.compare(Store.num(b, "created"), Store.num(a, "created")));
            JsonArray a = new JsonArray();
            posts.stream().limit(limit).forEach(x -> a.add(post(x, Store.num(u, "user_id"))));
            return a;
        });
        on("GET", "feed/likes", (req, p) -> {
            me(req);
            JsonArray users = new JsonArray();
            for (JsonElement id : postOr404(need(req, "post_id")).getAsJsonArray("likes")) {
                JsonObject u = store.user(id.getAsLong());
                users.add(Store.obj("user_id", Store.num(u, "user_id"), "member_id", Store.num(u, "member_id"), "name", Store.str(u, "name"),
                        "surname", Store.str(u, "surname"), "company", Store.str(u, "company"), "title", Store.str(u, "title"),
                        "xlarge_image", Store.str(u, "image")));
            }
            return Store.obj("users", users);
        });
        Handler like = (req, p) -> {
            long uid = Store.num(me(req), "user_id");
            JsonObject post = postOr404(need(req, "post_id"));
            JsonArray likes = post.getAsJsonArray("likes");
            likes.remove(new JsonPrimitive(uid));
            boolean liking = req.path.startsWith("feed/like");
            if (liking) likes.add(uid);
            return Store.obj("post_id", Store.num(post, "post_id"), "liked", liking ? 1 : 0, "like_count", likes.size());
        };
        on("POST", "feed/like", like);
        on("POST", "feed/unlike", like);
        on("POST", "feed/create", (req, p) -> {
            JsonObject u = me(req);
            JsonArray locs = new JsonArray();
            for (int i = 0; req.param("location_id[" + i + "]") != null; i++) locs.add(Long.parseLong(req.param("location_id[" + i + "]")));
            if (locs.size() == 0) store.all("locations", x -> true).forEach(l -> locs.add(Store.num(l, "location_id")));
            long id = store.nextId("posts", "post_id", 1400);
            JsonArray attachments = new JsonArray();
            if (req.param("images[0][data]") != null) {
                BufferedImage img = picture(req.param("images[0][data]"));
                attachments.add(Store.obj("type", "image", "url", image("post-" + id), "data", req.param("images[0][data]"),
                        "width", img.getWidth(), "height", img.getHeight()));
            }
            JsonObject post = Store.obj("post_id", id, "user_id", Store.num(u, "user_id"),
                    "venue_id", Store.VENUE_ID, "location_ids", locs, "message", need(req, "message"), "created", Store.now(), "pinned", 0,
                    "likes", new JsonArray(), "attachments", attachments);
            store.list("posts").add(post);
            return post(post, Store.num(u, "user_id"));
        });
        on("POST", "feed/delete", (req, p) -> {
            JsonObject u = me(req);
            JsonObject post = postOr404(need(req, "post_id"));
            if (Store.num(post, "user_id") != Store.num(u, "user_id")) throw new Fail(403, "Forbidden", "You can only delete your own posts.");
            store.list("posts").remove(post);
            return Store.obj("deleted", true);
        });
        on("GET", "feed/comments", (req, p) -> {
            me(req);
            String postId = need(req, "post_id");
            postOr404(postId);
            long lt = req.param("created_lt") == null ? Long.MAX_VALUE : Long.parseLong(req.param("created_lt"));
            long gt = req.param("created_gt") == null ? Long.MIN_VALUE : Long.parseLong(req.param("created_gt"));
            int limit = req.param("limit") == null ? 50 : Integer.parseInt(req.param("limit"));
            List<JsonObject> comments = store.all("comments", c -> Store.str(c, "post_id").equals(postId)
                    && Store.num(c, "created") < lt && Store.num(c, "created") > gt);
            comments.sort((a, b) -> Long.compare(Store.num(b, "created"), Store.num(a, "created")));
            JsonArray a = new JsonArray();
            comments.stream().limit(limit).forEach(c -> a.add(comment(c)));
            return Store.obj("comments", a);
        });
        on("POST", "feed/commentCreate", (req, p) -> {
            JsonObject u = me(req);
            JsonObject post = postOr404(need(req, "post_id"));
            JsonObject c = Store.obj("comment_id", store.nextId("comments", "comment_id", 1500), "post_id", Store.num(post, "post_id"),
                    "user_id", Store.num(u, "user_id"), "message", need(req, "message"), "created", Store.now());
            store.list("comments").add(c);
            return Store.obj("comment", comment(c));
        });
        on("POST", "feed/commentDelete", (req, p) -> {
            JsonObject u = me(req);
            JsonObject c = found(store.find("comments", "comment_id", need(req, "comment_id")), "Comment");
            if (Store.num(c, "user_id") != Store.num(u, "user_id")) throw new Fail(403, "Forbidden", "You can only delete your own comments.");
            store.list("comments").remove(c);
            return Store.obj("deleted", true);
        });
    }

    // ---- routes: connect --------------------------------------------------------------------------

    private void connect() {
        on("GET", "members/mobile/connect", (req, p) -> {
            me(req);
            String loc = req.param("location_id");
            JsonArray members = new JsonArray();
            for (JsonObject u : listed(loc == null ? List.of() : List.of(loc), List.of())) {
                members.add(Store.obj("type", "member", "member", directoryMember(u)));
            }
            JsonArray groups = store.list("connect_groups").deepCopy();
            for (JsonElement section : groups) {
                for (JsonElement g : section.getAsJsonObject().getAsJsonArray("groups")) {
                    if (Store.str(g.getAsJsonObject(), "type").startsWith("profile-")) g.getAsJsonObject().add("items", members.deepCopy());
                }
            }
            return Store.obj("groups", groups);
        });
        on("GET", "messages/unread", (req, p) -> {
            JsonObject u = me(req);
            return new JsonPrimitive(store.all("conversations", c -> true).stream().mapToLong(c -> unread(c, Store.num(u, "user_id"))).sum());
        });
        on("GET", "members/directory/users", (req, p) -> {
            me(req);
            List<String> locs = req.param("location_ids") == null ? List.of() : List.of(req.param("location_ids").split(","));
            List<String> skills = req.param("skills") == null ? List.of() : List.of(req.param("skills").toLowerCase().split(","));
            JsonArray a = new JsonArray();
            for (JsonObject u : listed(locs, skills)) a.add(directoryMember(u));
            return Store.obj("members", a);
        });
    }

    /** The users listed on the directory at one of the locations (any, when none given) who have all the skills (lower case). */
    private List<JsonObject> listed(List<String> locationIds, List<String> skills) {
        return store.all("users", x -> Store.num(x, "list_on_directory") == 1
                && (locationIds.isEmpty() || locationIds.contains(Store.str(x, "primary_location_id")))
                && List.of(Store.str(x, "skills").toLowerCase().split(",")).containsAll(skills));
    }
}
