// Stand-in for the app's web service, for the tests and the start only. An HTTPS server on this
// machine's port 443, reached through the hosts that the code names (stubs/host/hosts, given to
// the JVM as jdk.net.hosts.file), answering from stubs/host/data:
//   POST /webservice/get_appimages.php     subcat_id -> {"app_images":[{id,name,image,thumb}...]}
//   POST /webservice/get_subcategories.php cat_id    -> {"sub_category":[{id,name,subcat_image}...]}
//   GET  /admin/attachments/app_images/<file>        -> the image file
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebService {
    /** The running server is kept here, since each Robolectric sandbox loads this class anew. */
    private static final String RUNNING = "standin.WebService.server";

    private static File data() {
        return new File(System.getProperty("stub.data"));
    }

    public static synchronized void start() throws Exception {
        if (System.getProperties().get(RUNNING) != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/webservice/get_appimages.php", exchange -> list(exchange, "app_images", "subcat_id"));
        server.createContext("/webservice/get_subcategories.php", exchange -> list(exchange, "sub_category", "cat_id"));
        server.createContext("/admin/attachments/app_images/", WebService::image);
        server.start();
        System.getProperties().put(RUNNING, server);
    }

    public static synchronized void stop() {
        HttpsServer server = (HttpsServer) System.getProperties().remove(RUNNING);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Answers the list that the data file holds under the posted id, or an empty one. */
    private static void list(HttpExchange exchange, String list, String idParameter) throws IOException {
        String id = "";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(idParameter)) {
                id = URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        try {
            JSONObject all = new JSONObject(new String(
                    Files.readAllBytes(new File(data(), "webservice.json").toPath()), StandardCharsets.UTF_8));
            JSONArray items = all.getJSONObject(list).optJSONArray(id);
            String answer = new JSONObject().put(list, items == null ? new JSONArray() : items).toString();
            send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void image(HttpExchange exchange) throws IOException {
        File file = new File(new File(data(), "images"), new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
