// Stand-in for the maker's promo catalog and store backend, which can't be had: a small HTTP
// server on this machine. GET splash_12/<version> and exit_12/<version> answer the catalog of
// catalog.json (beside this file), with "{base}" replaced by this server's address; GET privacy
// answers a plain privacy page; GET images/<name> answers the icon images/<name> beside it; each
// POST to the store-backend path is printed.
// Run: java stubs/catalog/CatalogServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class CatalogServer {

    public static final String BACKEND_PATH = "/service/storeGCM/app";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path catalog = Path.of(System.getProperty("catalog", "stubs/catalog/catalog.json"));
        Path images = catalog.resolveSibling("images");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Path icon = images.resolve(path.substring(path.lastIndexOf('/') + 1));
            if (method.equals("POST") && path.equals(BACKEND_PATH)) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("backend POST " + form);
                answer(exchange, 200, "text/plain", "ok");
            } else if (method.equals("GET") && path.matches("/(splash|exit)_12/\\d+")) {
                answer(exchange, 200, "application/json", Files.readString(catalog).replace("{base}", base));
            } else if (method.equals("GET") && path.matches("/images/[\\w.-]+") && Files.isRegularFile(icon)) {
                answer(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else if (method.equals("GET") && path.equals("/privacy")) {
                answer(exchange, 200, "text/html", "<html><body><h1>Privacy policy</h1>"
                        + "<p>This app keeps the files it saves on your device.</p></body></html>");
            } else {
                answer(exchange, 404, "text/plain", "not found");
            }
        });
        server.start();
        System.out.println("catalog stand-in at " + base);
    }

    private static void answer(HttpExchange exchange, int code, String type, String body) throws IOException {
        answer(exchange, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
