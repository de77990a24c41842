// Stand-in for the publisher's ad server, on loopback: /showad4.jsp answers with showad4.txt, /adpics/<file>
// with that file of adpics/, every other request (clicks, tracking) with "ok"; each request is printed.
// The code's fixed URLs reach it through the JVM's proxy settings: see useAsProxy().
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdServer {
    private final File folder;
    private final HttpServer server;

    public AdServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the JVM's HTTP requests at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        System.out.println("AdServer\t" + exchange.getRequestMethod() + " " + uri);
        File file = null;
        if (path.equals("/showad4.jsp")) {
            file = new File(folder, "showad4.txt");
        } else if (path.startsWith("/adpics/")) {
            file = new File(folder, "adpics/" + new File(path).getName());
        }
        byte[] body = file == null ? "ok".getBytes(StandardCharsets.UTF_8) : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
