// Stand-in for the app's content server (http://203.0.113.10:855, not reachable here): a small
// HTTP server on the JDK's com.sun.net.httpserver that serves a folder of placeholder content.
// A folder answers with an IIS-style listing page (a "[To Parent Directory]" link first, then one
// link per entry, sorted by name); a file answers with its bytes.
package contentserver;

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
import java.util.Arrays;

public class ContentServer {
    /** The placeholder content, relative to the project folder. */
    public static final String DEFAULT_ROOT = "stubs/contentserver/content";

    private final HttpServer server;
    private final File root;

    private ContentServer(HttpServer server, File root) {
        this.server = server;
        this.root = root;
    }

    /**
     * Serves root on 127.0.0.1:port (0 picks a free port) until stop().
     */
    public static ContentServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer contentServer = new ContentServer(server, root.getCanonicalFile());
        server.createContext("/", contentServer::handle);
        server.start();
        return contentServer;
    }

    /**
     * The default content folder: stubs/contentserver/content under the working dir or one of its
     * parents.
     */
    public static File defaultRoot() {
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File root = new File(dir, DEFAULT_ROOT);
            if (root.isDirectory()) {
                return root;
            }
            dir = dir.getParentFile();
        }
        return new File(DEFAULT_ROOT);
    }

    /** The base URL, e.g. "http://127.0.0.1:8555", with no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            File file = new File(root, path).getCanonicalFile();
            if (!file.toPath().startsWith(root.toPath()) || !file.exists()) {
                send(exchange, 404, "text/html; charset=utf-8", "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (file.isDirectory()) {
                send(exchange, 200, "text/html; charset=utf-8", listing(file).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            }
        } finally {
            exchange.close();
        }
    }

    private String listing(File dir) {
        String path = "/" + root.toPath().relativize(dir.toPath()).toString().replace(File.separatorChar, '/');
        if (!path.endsWith("/")) {
            path += "/";
        }
        StringBuilder html = new StringBuilder();
        html.append("<html><head><title>").append(path).append("</title></head><body>\n");
        html.append("<h1>").append(path).append("</h1><hr>\n<pre>");
        if (!path.equals("/")) {
            String parent = path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1);
            html.append("<a href=\"").append(parent).append("\">[To Parent Directory]</a><br><br>\n");
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (File file : files) {
            String name = file.getName() + (file.isDirectory() ? "/" : "");
            String size = file.isDirectory() ? "&lt;dir&gt;" : String.valueOf(file.length());
            html.append(String.format("%12s ", size))
                    .append("<a href=\"").append(path).append(name).append("\">").append(file.getName()).append("</a><br>\n");
        }
        html.append("</pre><hr></body></html>\n");
        return html.toString();
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        // Images go out as plain bytes: a desktop JVM's URL.getContent() turns image/* into an AWT
        // image source, while the app (as on Android) reads them as an InputStream.
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Usage: ContentServer [port [root]]; port defaults to 8555 (0 = a free port), root to the
     * project's stubs/contentserver/content. Runs until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8555;
        File root = args.length > 1 ? new File(args[1]) : defaultRoot();
        ContentServer contentServer = start(root, port);
        System.out.println("Serving " + root.getAbsolutePath() + " at " + contentServer.url()
                + " (run the app with -Dframephoto.server=" + contentServer.url() + ")");
    }
}
