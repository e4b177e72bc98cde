// Stand-in for the app's backend (which can't be had): a small working HTTP server over in-memory state.
package com.tech.supercontacts.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves every path of net/RetrofitApi. Form posts (and multipart uploads with their query
 * parameters) come in, {"code","msg","data"[,"count"]} goes out; code 0 is success. Uploaded files
 * are served back under /files/&lt;key&gt;. Start alone with {@code main(port)}, or in-process with
 * {@link #start(int)} (port 0 picks a free port) and read {@link #state()}.
 */
public class BackendServer {
    /** A route: reads the request, returns the data (a {@link Page} for lists) or throws {@link ApiError}. */
    interface Route {
        Object run(Req r) throws ApiError;
    }

    /** A failed call: the code and message the app's error handlers read. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One page of a list plus the total count. */
    static class Page {
        final List<?> data;
        final int count;

        Page(List<?> data, int count) {
            this.data = data;
            this.count = count;
        }
    }

    /** A request: its parameters (query + form), uploaded files and the host it was sent to. */
    static class Req {
        final State s;
        final Map<String, String> p;
        final List<State.Upload> files;
        final String host;

        Req(State s, Map<String, String> p, List<State.Upload> files, String host) {
            this.s = s;
            this.p = p;
            this.files = files;
            this.host = host;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) throws ApiError {
            String v = get(k);
            if (v.isEmpty()) throw new ApiError(1001, "缺少参数 " + k);
            return v;
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The calling user; the app sends its id as "userid" (form field, else header). */
        JSONObject me() throws ApiError {
            String id = get("userid");
            if (id.isEmpty()) throw new ApiError(1002, "请先登录");
            JSONObject u = s.users.get(id);
            if (u == null) throw new ApiError(9998, "登录已失效，请重新登录");
            return u;
        }

        String myId() throws ApiError {
            return me().getString("userid");
        }

        /**
         * Metres from the caller to a point, as "jl" is answered: from the request's jd/wd, else from the
         * caller's last position reported through appuserlocation/add.do; "" when either is unknown.
         */
        String jl(String jd, String wd) {
            JSONObject u = s.users.get(get("userid"));
            boolean own = !get("jd").isEmpty() || u == null;
            return State.jl(State.distance(own ? get("jd") : u.getString("jd"), own ? get("wd") : u.getString("wd"), jd, wd));
        }

        /** Public URL of an uploaded file, "" for no key. */
        String url(String key) {
            return key == null || key.isEmpty() ? "" : "http://" + host + "/files/" + key;
        }

        /** One page as pageNum/pageSize ask; callers that send no pageSize get the whole list. */
        Page page(List<?> all) {
            long size = Math.max(1, num("pageSize", Integer.MAX_VALUE)), from = (Math.max(1, num("pageNum", 1)) - 1) * size;
            List<?> part = from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
            return new Page(new ArrayList<>(part), all.size());
        }
    }

    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public BackendServer() {
        AccountApi.register(this);
        MomentApi.register(this);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Number of API paths served (uploads included, file serving not). */
    public int pathCount() {
        return routes.size();
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.http.createContext("/", b::handle);
        b.http.start();
        return b;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app takes through the system property supercontacts.api.url. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The server's state; lock on it while reading from another thread. */
    public State state() {
        return state;
    }

    /** The last SMS code sent to a phone (the SMS gateway's part), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                State.Upload f;
                synchronized (state) {
                    f = state.files.get(path.substring(7));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.type == null ? "application/octet-stream" : f.type, f.bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            List<State.Upload> files = new ArrayList<>();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String headerUser = ex.getRequestHeaders().getFirst("userid"); // set by the app's HeaderInterceptor
            if (headerUser != null && !headerUser.isEmpty()) params.putIfAbsent("userid", headerUser);
            String host = ex.getRequestHeaders().getFirst("Host");
            JSONObject out = new JSONObject(true);
            synchronized (state) {
                Req req = new Req(state, params, files, host == null ? "127.0.0.1:" + port() : host);
                try {
                    if (!path.endsWith("/logout.do") && !req.get("userid").isEmpty()) {
                        req.me(); // a user id the server no longer knows forces the app to log in again
                    }
                    Object data = route.run(req);
                    out.put("code", 0);
                    out.put("msg", "success");
                    if (data instanceof Page) {
                        out.put("data", ((Page) data).data);
                        out.put("count", ((Page) data).count);
                    } else {
                        out.put("data", data);
                    }
                } catch (ApiError e) {
                    out.put("code", e.code);
                    out.put("msg", e.getMessage());
                }
            }
            System.out.println("[server] " + path + " -> " + out.get("code"));
            send(ex, 200, "application/json;charset=utf-8",
                    JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body: parts with a filename become uploads, the others parameters. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, List<State.Upload> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headerParam(head, "name"), filename = headerParam(head, "filename"), ctype = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            if (filename != null) {
                files.add(new State.Upload(filename, ctype, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] backend stand-in at " + b.url() + " (" + b.pathCount() + " paths)");
    }
}
