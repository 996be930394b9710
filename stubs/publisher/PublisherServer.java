/*
 * Stand-in for the publisher's server, which can't be had: a small HTTP server that answers
 * GET /apps/list.php with the app list in a JSON data file (stubs/publisher/apps.json), or with
 * 500 when that file can't be read. The hosts file stubs/hosts points www.publisher.example at
 * 127.0.0.1, and the app's URL has no port, so it listens on port 80.
 * Run: java stubs/publisher/PublisherServer.java [dataFile] [port]
 */
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PublisherServer {
    public final HttpServer server;
    public final Path dataFile;

    public PublisherServer(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps/list.php", this::serveList);
    }

    public void serveList(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        try {
            body = Files.readAllBytes(dataFile);
        } catch (IOException e) {
            status = 500;
            body = ("cannot read " + dataFile).getBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/publisher/apps.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        new PublisherServer(data, port).start();
        System.out.println("Serving http://www.publisher.example/apps/list.php from " + data + " on port " + port);
    }
}
