// Stand-in for the app catalog server (not the real server): serves the app list of stubs/catalog/apps.json
// and the icons of stubs/catalog/images/.
package catalog.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app catalog server, which cannot be had: serves the app list of a data file
 * (stubs/catalog/apps.json) as {"data":[...]} for the splash and exit paths the app asks, and
 * records what AppLaunchTask reports to app_launch. GET images/<name> answers the file of that name
 * in the images folder beside the data file, or 404 when it holds none. Listens on 127.0.0.1 at the given port
 * (0 picks a free one).
 */
public class CatalogServer {
    public static final String[] LIST_PATHS = {"/splash_35/1228", "/exit_35/1228"};

    public final HttpServer server;
    public final Map<String, Integer> requestCounts = new ConcurrentHashMap<>();
    public final List<String> launches = Collections.synchronizedList(new ArrayList<String>());
    /** The app list served, a JSON array; tests may replace it. */
    public volatile String apps;
    /** When not 0, every list request answers this status with no list. */
    public volatile int failStatus = 0;

    public CatalogServer(int port, String appsFile) throws IOException {
        apps = new String(Files.readAllBytes(Paths.get(appsFile)), StandardCharsets.UTF_8);
        final Path images = Paths.get(appsFile).toAbsolutePath().getParent().resolve("images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : LIST_PATHS) {
            server.createContext(path, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    count(exchange);
                    if (failStatus != 0) {
                        answer(exchange, failStatus, "{\"error\":\"unavailable\"}");
                    } else {
                        answer(exchange, 200, "{\"data\":" + apps + "}");
                    }
                }
            });
        }
        server.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                count(exchange);
                Path icon = images.resolve(exchange.getRequestURI().getPath().substring("/images/".length()));
                if (!Files.isRegularFile(icon)) {
                    answer(exchange, 404, "{\"error\":\"no such image\"}");
                    return;
                }
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            }
        });
        server.createContext("/app_launch", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                count(exchange);
                launches.add(read(exchange.getRequestBody()));
                answer(exchange, 200, "{\"status\":\"ok\"}");
            }
        });
        server.start();
    }

    /** The base URL to give the app's ApiClient. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int requests(String path) {
        Integer n = requestCounts.get(path);
        return n == null ? 0 : n;
    }

    public void stop() {
        server.stop(0);
    }

    private void count(HttpExchange exchange) {
        requestCounts.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Runs the server alone: CatalogServer [port] [apps file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        String file = args.length > 1 ? args[1] : "stubs/catalog/apps.json";
        CatalogServer catalog = new CatalogServer(port, file);
        System.out.println("Catalog stub at " + catalog.baseUrl());
    }
}
