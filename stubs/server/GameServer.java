// Stand-in for the game's server, which is not part of this project: a single-file Java program
//   java stubs/server/GameServer.java [port] [ad_config.json]
// listening on 127.0.0.1 (port 8089 unless given). It answers the ad-config request
// (POST .../ad/getAdConfig) with {"code":1,"msg":"ok","data":<ad_config.json>} (1 is
// ComposeResponse.SUC_CODE), takes the log groups the Aliyun log client stand-in posts
// (.../logstores/<logStore>/shards/lb), and prints every request it receives to stdout.
// Point the app at it with -Dslct.server.url=http://127.0.0.1:8089/slct/ and
// -Dslct.log.endpoint=http://127.0.0.1:8089.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GameServer {

    private static Path adConfig;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        adConfig = args.length > 1 ? Paths.get(args[1]) : findAdConfig();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", GameServer::handle);
        server.start();
        System.out.println("GameServer listening on http://127.0.0.1:" + port + "/ (ad config: " + adConfig + ")");
    }

    // ad_config.json beside this file, looked for from the project root or from stubs/server.
    private static Path findAdConfig() {
        Path path = Paths.get("stubs", "server", "ad_config.json");
        return Files.exists(path) ? path : Paths.get("ad_config.json");
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                System.out.println("  " + URLDecoder.decode(key, StandardCharsets.UTF_8) + " = "
                        + URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        } else if (!body.isEmpty()) {
            System.out.println("  " + body);
        }

        int status;
        String answer;
        if (path.endsWith("/ad/getAdConfig")) {
            String data = Files.readString(adConfig, StandardCharsets.UTF_8).trim();
            status = 200;
            answer = "{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}";
        } else if (path.contains("/logstores/")) {
            System.out.println("  log group for project " + exchange.getRequestHeaders().getFirst("x-log-project")
                    + ", log store " + path.split("/logstores/")[1].split("/")[0]);
            status = 200;
            answer = "{}";
        } else {
            status = 404;
            answer = "{\"code\":404,\"msg\":\"not found\",\"data\":null}";
        }
        System.out.println("  -> " + status);
        System.out.flush();
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
