/*
 * Part of the backend stand-in (see BackendServer): one request as the endpoints read it,
 * whatever body kind the app sent (JSON, form, text/plain, multipart with nested file parts).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public final String method;
    /** Path without leading slash, e.g. "business/login" or "bi/app/client/homeInfo". */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<String, String>();
    public final Map<String, String> pathVars = new LinkedHashMap<String, String>();
    /** Multipart parts by name: text parts as strings in {@link #form}, files here, every one sent under a name. */
    public final Map<String, List<byte[]>> files = new LinkedHashMap<String, List<byte[]>>();
    public final String text;
    public final JsonElement json;
    /** The signed-in account, set for endpoints that need a token. */
    public State.Account account;
    private final HttpExchange exchange;

    private Request(HttpExchange exchange, String text, JsonElement json) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = trim(exchange.getRequestURI().getPath());
        this.query = BackendServer.parseQuery(exchange.getRequestURI().getRawQuery());
        this.text = text;
        this.json = json;
    }

    static String trim(String path) {
        String trimmed = path.replaceAll("/+", "/");
        if (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        if (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    static Request read(HttpExchange exchange, BackendServer server) throws IOException {
        byte[] body = BackendServer.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement json = null;
        if (type.startsWith("application/json")) {
            try {
                json = BackendServer.parseJson(text);
            } catch (RuntimeException e) {
                json = null;
            }
        }
        Request request = new Request(exchange, text, json);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            request.form.putAll(BackendServer.parseQuery(text));
        } else if (type.startsWith("multipart/")) {
            Multipart.parse(body, type, request);
        }
        BackendServer.LOG.info(request.method + " /" + request.path + " " + (text.length() > 300 ? text.substring(0, 300) : text));
        return request;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A value the app sent under this name, from the JSON body, the form or parts, the path or the query. */
    public String param(String name) {
        if (json != null && json.isJsonObject()) {
            JsonElement value = ((JsonObject) json).get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (pathVars.containsKey(name)) {
            return pathVars.get(name);
        }
        return query.get(name);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The JSON body as an object (empty when the app sent none). */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? (JsonObject) json : new JsonObject();
    }
}
