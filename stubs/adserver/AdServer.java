// Stand-in for the publisher's ad server, on loopback over TLS: /showad4.jsp answers with showad4.txt, /adpics/<file>
// with that file of adpics/, every other request (clicks, tracking) with "ok"; each request is printed.
// adserver.p12 (password "adserver") holds its self-signed key for the code's two ad hosts, made with:
//   keytool -genkeypair -alias adserver -keyalg EC -groupname secp256r1 -dname "CN=api1.ads.example"
//     -ext "SAN=dns:api1.ads.example,dns:api1.adserver.example" -validity 36500 -storetype PKCS12
//     -storepass adserver -keystore stubs/adserver/adserver.p12
// The code's fixed https URLs reach it through the JVM's proxy settings: see useAsProxy().
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AdServer {
    private static SSLContext tls;
    private final File folder;
    private final HttpsServer server;
    private final ServerSocket proxy;

    public AdServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels);
        accept.setDaemon(true);
        accept.start();
    }

    /** Points the JVM's HTTPS requests at this server, and has them trust its key. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try (InputStream in = new FileInputStream("stubs/adserver/adserver.p12")) {
                char[] password = "adserver".toCharArray();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                keys.load(in, password);
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /** The proxy's part: answers each CONNECT by joining its connection to the HTTPS server. */
    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                int last = 0;
                int b;
                while ((b = in.read()) != -1 && (last = (last << 8) | b) != 0x0d0a0d0a) {
                }
                Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(client, target);
                pipe(target, client);
            }
        } catch (IOException e) {
            System.out.println("AdServer\tproxy stopped " + e);
        }
    }

    private static void pipe(final Socket from, final Socket to) {
        Thread copy = new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException e) {
            }
        });
        copy.setDaemon(true);
        copy.start();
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
