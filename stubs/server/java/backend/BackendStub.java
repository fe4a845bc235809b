/*
 * Stand-in for the venue's backend server (REST + GraphQL), written for local runs and tests.
 * The real server can't be had; this one answers the app's REST calls under /api/ and its Apollo
 * GraphQL calls at /graphql from an in-memory store seeded from seed.json. It listens on 127.0.0.1 only.
 *
 *   java -cp <classes>:gson-2.8.6.jar:graphql-java-22.3.jar:... backend.BackendStub [port]
 *
 * The app is pointed at it with the system property prilatia.backend=http://127.0.0.1:PORT
 * (read by injector/NetworkModule.backendUrl).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The HTTP server: starts, routes /api/ to {@link Rest} and /graphql to {@link Gql}, serves posted images under /images/, stops. */
public final class BackendStub {

    private final HttpServer server;
    private final Store store;
    private final Rest rest;
    private final Gql gql;

    private BackendStub(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.rest = new Rest(store, this);
        this.gql = new Gql(store, readResource("schema.graphqls"));
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port) with a fresh store built from seed.json. */
    public static BackendStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStub stub = new BackendStub(server, new Store(readResource("seed.json")));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return stub;
    }

    /** The base address, e.g. http://127.0.0.1:8089 (REST under /api/, GraphQL at /graphql). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Billing: card charges and payments are declined unless a test sets this to true. */
    public void setAcceptCharges(boolean accept) {
        store.acceptCharges = accept;
    }

    /** The app check: an app version below this one (seed: minimum_app_version) gets the upgrade screen. */
    public void setMinimumAppVersion(String version) {
        synchronized (store) {
            store.db.addProperty("minimum_app_version", version);
        }
    }

    /** Plans: the venue's plan screens (seed: plan_version "2"); "1" gives the first version's (PlanActivity). */
    public void setPlanVersion(String version) {
        synchronized (store) {
            store.venue().getAsJsonObject("membership").addProperty("plan_version", version);
        }
    }

    /** Plans: the venue offers the member with this email a plan, waiting for the member's answer (status 2). */
    public void offerPlan(String email, long planId) {
        synchronized (store) {
            store.list("member_plans").add(Store.obj("mp_id", store.nextId("member_plans", "mp_id", 800), "plan_id", planId,
                    "user_id", Store.num(store.userByEmail(email), "user_id"), "org_id", 0, "op_id", 0, "start_timestamp", Store.now(),
                    "end_timestamp", 0, "status", 2, "used", 0));
        }
    }

    /** The venue's membership options (seed: venue.membership), e.g. require_plan_or_allowance or require_payment_method set to 1. */
    public void setMembershipOption(String name, int value) {
        synchronized (store) {
            store.venue().getAsJsonObject("membership").addProperty(name, value);
        }
    }

    /** Payment methods: the card the member with this email enters on the venue's card page (a web view this stand-in doesn't serve), kept as their default. */
    public void addCard(String email) {
        synchronized (store) {
            store.list("payment_methods").add(Store.obj("pm_id", store.nextId("payment_methods", "pm_id", 1300), "processor_id", 1, "type_id", 1,
                    "member_id", Store.num(store.userByEmail(email), "member_id"), "org_id", 0, "card_type", "Visa", "last_four_digits", "1881",
                    "expiration_month", 12, "expiration_year", 2030, "is_default", 1, "is_verified", 1));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendStub stub = start(port);
        System.out.println("Backend stand-in listening on " + stub.url() + "  (REST " + stub.url() + "/api/, GraphQL "
                + stub.url() + "/graphql)");
        System.out.println("Start the app with -Dprilatia.backend=" + stub.url());
        System.out.println("Seed accounts (venue " + Store.VENUE_ID + "):");
        synchronized (stub.store) {
            stub.store.list("users").forEach(u -> System.out.println("  " + Store.str(u.getAsJsonObject(), "email") + " / "
                    + Store.str(u.getAsJsonObject(), "password")));
        }
    }

    // ------------------------------------------------------------------------------------------

    /** One HTTP request: method, path below the context, merged query/form/multipart parameters, headers. */
    static final class Req {
        String method;
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        String body = "";

        String param(String name) {
            List<String> v = params.get(name);
            if (v == null) v = params.get(name + "[]");
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> params(String name) {
            List<String> out = new ArrayList<>();
            if (params.containsKey(name)) out.addAll(params.get(name));
            if (params.containsKey(name + "[]")) out.addAll(params.get(name + "[]"));
            return out;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The caller's token: header access_token (Retrofit, Apollo) or parameter access_token (legacy, web views). */
        String token() {
            String t = header("access_token");
            return t != null && !t.isEmpty() ? t : param("access_token");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        String answer;
        String type = "application/json; charset=utf-8";
        byte[] image = null;
        try {
            Req req = read(ex);
            String full = ex.getRequestURI().getPath();
            if (full.equals("/graphql") || full.equals("/graphql/")) {
                if (!req.method.equals("POST")) {
                    code = 405;
                    answer = "{\"errors\":[{\"message\":\"GraphQL takes POST\"}]}";
                } else {
                    code = 200;
                    answer = gql.execute(req);
                }
            } else if (full.startsWith("/api/")) {
                req.path = full.substring("/api/".length());
                Rest.Answer a = rest.handle(req);
                code = a.http;
                answer = a.json;
            } else if (full.startsWith("/images/") && (image = rest.storedImage(full)) != null) {
                code = 200;
                answer = "";
                type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
            } else {
                code = 404;
                answer = Rest.envelope(404, "Not Found", Rest.message("No such path: " + full));
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = Rest.envelope(500, "Internal Server Error", Rest.message(String.valueOf(e)));
        }
        byte[] bytes = image != null ? image : answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase();
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = req.header("content-type") == null ? "" : req.header("content-type");
        if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(raw, contentType, req.params);
        } else {
            req.body = new String(raw, StandardCharsets.UTF_8);
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(req.body, req.params);
            }
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Text parts become parameters; a file part becomes a parameter holding its size in bytes. */
    private static void parseMultipart(byte[] raw, String contentType, Map<String, List<String>> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String head = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String v = head.contains("filename=") ? String.valueOf(value.length())
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.computeIfAbsent(m.group(1), x -> new ArrayList<>()).add(v);
        }
    }

    /** Reads a file from the classpath root, else from stubs/server/ below the working directory. */
    static String readResource(String name) {
        try (InputStream in = BackendStub.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // fall through to the file path
        }
        Path path = Paths.get("stubs", "server", name);
        try {
            return Files.readString(path, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name + " from the classpath or " + path.toAbsolutePath(), e);
        }
    }
}
