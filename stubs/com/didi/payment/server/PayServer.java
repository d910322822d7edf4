/*
 * Stand-in for the pay server (not rebuilt): the JDK's HTTP server on 127.0.0.1, which the start
 * points the pay hosts at. It answers the withhold-sign and verify calls, by the last part of their
 * path, as the server does for an unpaid, unsigned and unverified user: the sign state, polling,
 * verify and identity calls give status 0; sign, cancel, bind URL and union id give an errno and a
 * message; other paths 404. It records each request; only a test's own setAnswer changes an answer.
 */
package com.didi.payment.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PayServer {

    /** A request as it came: its path and body. */
    public static final class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private static final String NOT_YET = "{\"errno\":0,\"errmsg\":\"\",\"status\":0}";
    private static final Map<String, String> DEFAULT_ANSWERS = new HashMap<>();

    static {
        DEFAULT_ANSWERS.put("withholdSignInfo", NOT_YET);
        DEFAULT_ANSWERS.put("withholdPollingQuery", NOT_YET);
        DEFAULT_ANSWERS.put("verifyByToken", NOT_YET);
        DEFAULT_ANSWERS.put("verifyIdentity", NOT_YET);
        DEFAULT_ANSWERS.put("checkIdentity", NOT_YET);
        DEFAULT_ANSWERS.put("withholdSign", "{\"errno\":1,\"errmsg\":\"no payment method to sign with\"}");
        DEFAULT_ANSWERS.put("withholdCancel", "{\"errno\":1,\"errmsg\":\"not signed\"}");
        DEFAULT_ANSWERS.put("getBindUrl", "{\"errno\":1,\"errmsg\":\"no bind url\"}");
        DEFAULT_ANSWERS.put("getUnionId", "{\"errno\":1,\"errmsg\":\"no union id\"}");
    }

    private static final List<Request> requests = new ArrayList<>();
    private static final Map<String, Object[]> answers = new HashMap<>();
    private static String address;

    private PayServer() { }

    /** Starts the server once; returns its address, http://127.0.0.1:port. */
    public static synchronized String start() {
        if (address == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", PayServer::answer);
                server.start();
                address = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return address;
    }

    /** The requests so far, oldest first. */
    public static synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    /** Answers the call with this status and body from now on. */
    public static synchronized void setAnswer(String call, int code, String body) {
        answers.put(call, new Object[] {code, body});
    }

    /** Forgets the requests and the answers set. */
    public static synchronized void reset() {
        requests.clear();
        answers.clear();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        int code = 404;
        String body = "";
        synchronized (PayServer.class) {
            requests.add(new Request(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Object[] set = answers.get(call);
            if (set != null) {
                code = (Integer) set[0];
                body = (String) set[1];
            } else if (DEFAULT_ANSWERS.containsKey(call)) {
                code = 200;
                body = DEFAULT_ANSWERS.get(call);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
