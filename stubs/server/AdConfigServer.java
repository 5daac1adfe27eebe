// Stand-in for the remote ad-config server, which is not available: a small static file server on
// 127.0.0.1 that serves the files of one folder (e.g. stubs/, which holds a sample AdsResponse.txt).
// VG_SplashActivity reads its URL from the Java system property "adconfig.url"
// (e.g. -Dadconfig.url=http://127.0.0.1:8080/AdsResponse.txt). A missing file answers 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AdConfigServer {

    /**
     * Starts serving the files of root on 127.0.0.1 at the given port (0 picks a free one) and
     * returns the base URL, e.g. "http://127.0.0.1:8080/".
     */
    public static String start(int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
                boolean inRoot = file.getPath().startsWith(root.getCanonicalPath() + File.separator);
                byte[] body;
                int status;
                if (inRoot && file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                    status = 200;
                } else {
                    body = "Not found".getBytes("UTF-8");
                    status = 404;
                }
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Arguments: [port, default 8080] [folder, default stubs]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File root = new File(args.length > 1 ? args[1] : "stubs");
        System.out.println("Serving " + root.getAbsolutePath() + " at " + start(port, root));
    }
}
