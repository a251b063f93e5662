package standin;

/*
 * Stand-in for the app's HTTP API server, which can't be had here. It runs in-process on
 * 127.0.0.1, computes each answer from the request and its own data file (standin/data.json),
 * and keeps baskets, orders and users in memory. Each part of the app registers its endpoints
 * in its own class (see Parts).
 */

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final Router router = new Router();
    public final Store store;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(this);
        Parts.registerAll(router, store);
        http.createContext("/", exchange -> {
            try {
                Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI(),
                        exchange.getRequestHeaders(), readAll(exchange.getRequestBody()));
                Reply reply;
                try {
                    reply = router.dispatch(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Reply.error(500, e.toString());
                }
                if (reply.status == 404) System.err.println("stand-in server: 404 for " + request.method + " " + exchange.getRequestURI());
                byte[] body = reply.bytes;
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
                if (body.length > 0) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(executor);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /** The address the app is pointed at, with the trailing slash Retrofit wants. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        // The app's HTTP clients drop their sockets to a stopped server without closing them; the
        // collector closes them. Collect now, so that a long test run does not run out of descriptors.
        System.gc();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** By hand: {@code java standin.StandInServer [port]}; prints the base URL. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
