// Stand-in for the app's two outside HTTP services, run beside the app: the timestamp API and the
// update address. Run: java stubs/standin/StandInServer.java [port] [update file]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small HTTP server on 127.0.0.1. GET /rest/api3.do?api=mtop.common.getTimestamp answers the
 * timestamp API's JSON from this machine's clock; GET /update answers the update file, read
 * again on each request. Anything else is 404.
 */
public class StandInServer {

    private static final String TIMESTAMP_PATH = "/rest/api3.do";
    private static final String TIMESTAMP_API = "mtop.common.getTimestamp";
    private static final String UPDATE_PATH = "/update";
    private static final String JSON = "application/json; charset=utf-8";
    /** The success entry of "ret": "SUCCESS::" and "the call succeeded" in Chinese. */
    private static final String SUCCESS = "SUCCESS::\u63a5\u53e3\u8c03\u7528\u6210\u529f";

    /**
     * Starts the server on 127.0.0.1 at port (0 takes any free port) and returns it; its
     * getAddress() tells the port. Stop it with stop(0).
     */
    public static HttpServer start(int port, File updateFile) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, updateFile);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File updateFile) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found");
        } else if (TIMESTAMP_PATH.equals(path)
                && TIMESTAMP_API.equals(queryParameter(exchange, "api"))) {
            String body = "{\"api\":\"" + TIMESTAMP_API + "\",\"v\":\"*\",\"ret\":[\"" + SUCCESS
                    + "\"],\"data\":{\"t\":\"" + System.currentTimeMillis() + "\"}}";
            send(exchange, 200, JSON, body);
        } else if (UPDATE_PATH.equals(path)) {
            byte[] content;
            try {
                content = Files.readAllBytes(updateFile.toPath());
            } catch (IOException e) {
                send(exchange, 500, "text/plain; charset=utf-8",
                        "Cannot read " + updateFile + ": " + e);
                return;
            }
            send(exchange, 200, JSON, content);
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found");
        }
    }

    /**
     * The decoded value of the query's first parameter with that name, or null.
     */
    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(URLDecoder.decode(key, StandardCharsets.UTF_8))) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, String body)
            throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Arguments: port (default 8080) and update file (default stubs/update.json).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File updateFile = new File(args.length > 1 ? args[1] : "stubs/update.json");
        HttpServer server = start(port, updateFile);
        int bound = server.getAddress().getPort();
        System.out.println("Stand-in server listening on http://127.0.0.1:" + bound);
        System.out.println("  GET /rest/api3.do?api=" + TIMESTAMP_API + "  the current time");
        System.out.println("  GET " + UPDATE_PATH + "  " + updateFile.getAbsolutePath());
    }
}
