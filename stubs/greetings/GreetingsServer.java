/*
 * Stand-in for the server at https://greetings.example/HappyBirthday/, which can't be had here:
 * HTTPS on 127.0.0.1:443 inside the JVM that runs the app, keeping what it is sent in memory.
 * - POST addNew.php with JSON (a page): stores its messages under its uid and answers JSON.
 * - POST addNew.php with form fields (an order): stores the order and answers its uid as text.
 * - GET user-<uid>: an HTML page of that uid's messages; 404 for an unknown uid.
 * Its key is the one in the trust store that the JVM is given (javax.net.ssl.trustStore), and the
 * JVM's hosts file (jdk.net.hosts.file) points greetings.example at 127.0.0.1.
 */
package greetings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GreetingsServer {
    private static final String BASE = "/HappyBirthday/";

    /** The messages of each stored page, by uid. */
    public static final Map<String, List<String>> pages = new ConcurrentHashMap<>();
    /** The orders received, each its form fields. */
    public static final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();

    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(BASE, GreetingsServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int status = 200;
        String type = "text/plain";
        String answer;
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("addNew.php")) {
            if (contentType.startsWith("application/json")) {
                JsonObject page = JsonParser.parseString(body).getAsJsonObject();
                String uid = page.get("uid").getAsString();
                List<String> messages = new ArrayList<>();
                for (JsonElement message : page.getAsJsonObject("data").getAsJsonArray("messages")) {
                    messages.add(message.getAsString());
                }
                pages.put(uid, messages);
                JsonObject reply = new JsonObject();
                reply.addProperty("uid", uid);
                type = "application/json";
                answer = reply.toString();
            } else {
                Map<String, String> order = new HashMap<>();
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        order.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                orders.add(order);
                answer = order.get("uid");
            }
        } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("user-")
                && pages.containsKey(path.substring(5))) {
            StringBuilder html = new StringBuilder("<html><body><h1>Happy birthday!</h1>");
            for (String message : pages.get(path.substring(5))) {
                html.append("<p>").append(message.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
            }
            type = "text/html";
            answer = html.append("</body></html>").toString();
        } else {
            status = 404;
            answer = "Not found";
        }
        byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
