// Stand-in for the remote config server (Service.php), which is not served: a small HTTP server on
// 127.0.0.1 that answers the action getKawaiiColorBook with the JSON of its config file (read on
// each request) and anything else with 404.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class ConfigServer {
    public static final String SERVICE_PATH = "/Service.php";
    public static final String ACTION = "getKawaiiColorBook";

    private final HttpServer server;
    private final File config;

    public ConfigServer(File config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        boolean known = SERVICE_PATH.equals(exchange.getRequestURI().getPath()) && query != null
                && Arrays.asList(query.split("&")).contains("action=" + ACTION);
        byte[] body = known ? Files.readAllBytes(config.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(known ? 200 : 404, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
