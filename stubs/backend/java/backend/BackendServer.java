/*
 * Stand-in for the MikaManager backend: the remote HTTP/JSON server the app talks to, which
 * cannot be had here. A small server on 127.0.0.1 built on the JDK's HttpServer, keeping its
 * state in memory and answering in the envelope the app reads ({"code", "msg", "result", "data"}).
 * Each area of the app registers its endpoints from a Module; tests start it in-process.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class BackendServer {

    /** One endpoint: computes the answer's {@code data} from the request and the state. */
    public interface Endpoint {
        Object handle(Request request) throws ApiException;
    }

    /** An area of the app: registers its endpoints and seeds what it holds. */
    public interface Module {
        void register(BackendServer server);
    }

    static final Logger LOG = Logger.getLogger("backend");

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final State state = new State();
    private final List<Route> routes = new ArrayList<Route>();
    private HttpServer server;

    private final List<Module> modules = Modules.all();

    public BackendServer() {
        for (Module module : modules) {
            module.register(this);
        }
    }

    /** The running module of this class (tests reach what it holds through it). */
    public <T extends Module> T module(Class<T> type) {
        for (Module module : modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new IllegalArgumentException("no module " + type.getName());
    }

    /** Registers an endpoint that needs a valid token; path may hold {name} variables. */
    public void route(String method, String path, Endpoint endpoint) {
        routes.add(new Route(method, path, endpoint, true));
    }

    /** Registers an endpoint callable without a token (sign-in, SMS codes, version check). */
    public void open(String method, String path, Endpoint endpoint) {
        routes.add(new Route(method, path, endpoint, false));
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    /** Runs the stand-in on its own: {@code backend.BackendServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        LOG.info("backend stand-in at " + backend.baseUrl());
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = Request.read(exchange, this);
        Object answer;
        int status = 200;
        byte[] raw = null;
        try {
            Route route = null;
            Map<String, String> vars = null;
            for (Route candidate : routes) {
                Map<String, String> candidateVars = candidate.match(request);
                // a literal path wins over one with {variables} that also matches
                if (candidateVars != null && (vars == null || candidateVars.size() < vars.size())) {
                    route = candidate;
                    vars = candidateVars;
                }
            }
            if (vars != null) {
                request.pathVars.putAll(vars);
            }
            if (route == null) {
                status = 404;
                answer = envelope(404, "no such endpoint: " + request.method + " " + request.path, "fail", null);
            } else {
                if (route.needsToken) {
                    request.account = state.accountForToken(request.header("Authorization"));
                    if (request.account == null) {
                        throw new ApiException(701, "登录已过期，请重新登录", "expire");
                    }
                }
                Object data = route.endpoint.handle(request);
                if (data instanceof byte[]) {
                    raw = (byte[]) data;
                    answer = null;
                } else if (data instanceof Envelope) {
                    answer = ((Envelope) data).body;
                } else {
                    answer = envelope(0, "", "success", data);
                }
            }
        } catch (ApiException e) {
            answer = envelope(e.code, e.getMessage(), e.result, null);
        } catch (RuntimeException e) {
            LOG.warning("endpoint failed: " + request.path + ": " + e);
            answer = envelope(500, "服务器异常", "fail", null);
        }
        byte[] body = raw != null ? raw : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static JsonObject envelope(int code, String msg, String result, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.addProperty("result", result);
        if (data != null) {
            body.add("data", new Gson().toJsonTree(data));
        }
        return body;
    }

    /** An answer whose fields sit beside "code" rather than in "data" (sign-in, pop-up data). */
    public static class Envelope {
        final JsonObject body;

        public Envelope(JsonObject fields) {
            body = envelope(0, "", "success", null);
            for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /** An error answer: HTTP 200 with the code and message in the envelope. */
    public static class ApiException extends Exception {
        final int code;
        final String result;

        public ApiException(int code, String msg) {
            this(code, msg, "fail");
        }

        public ApiException(int code, String msg, String result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Endpoint endpoint;
        final boolean needsToken;

        Route(String method, String path, Endpoint endpoint, boolean needsToken) {
            this.method = method;
            this.segments = Request.trim(path).split("/");
            this.endpoint = endpoint;
            this.needsToken = needsToken;
        }

        /** The path variables when the request is for this route, else null. */
        Map<String, String> match(Request request) {
            if (!method.equals(request.method)) {
                return null;
            }
            String[] parts = request.path.split("/");
            if (parts.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<String, String>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!params.containsKey(key)) {
                    params.put(key, value);
                }
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }

    static JsonElement parseJson(String text) {
        return text.trim().isEmpty() ? null : new JsonParser().parse(text);
    }
}
