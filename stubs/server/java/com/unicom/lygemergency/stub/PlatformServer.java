package com.unicom.lygemergency.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the platform server (https://&lt;host&gt;.example/gxyz_api/...), which can't be had here; it serves the
 * same paths over HTTPS on port 443 of the address that "api.example" resolves to (127.0.0.1 through the hosts file
 * stubs/server/hosts), with the self-signed key in stubs/server/stub.jks. State is held in memory ({@link Store}),
 * seeded from stubs/server/data.json.
 *
 * <p>Routing: the part of the path after /gxyz_api/ is looked up in {@link #routes}; a key ending in "*" matches every
 * path starting with the rest of the key (the remainder is {@link Api.Request#rest}). Each area of the API is one class
 * that puts its handlers into the map; the list of those classes is in the constructor.
 *
 * <p>JVM flags: -Djdk.net.hosts.file=stubs/server/hosts -Djava.awt.headless=true, and for clients
 * -Djavax.net.ssl.trustStore=stubs/server/stub.jks -Djavax.net.ssl.trustStorePassword=changeit.
 * Optional -Dstub.dir=&lt;folder holding data.json and stub.jks&gt; (default stubs/server). Port 443 needs root.
 */
public final class PlatformServer {
    private static final String PREFIX = "/gxyz_api/";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static PlatformServer instance;

    public final Path dir;
    public final Store store;
    private final LoginApi login;
    private final Map<String, Api.Handler> routes = new HashMap<>();
    private HttpsServer server;

    private PlatformServer(Path dir) throws Exception {
        this.dir = dir;
        this.store = Store.load(dir);
        this.login = new LoginApi(this);
        // The area registrars. A new area: write a class implementing Api.Area and add it here.
        List<Api.Area> areas = List.of(
                login,
                new AttachmentApi(this),
                new EventsApi(this),
                new MeetingsApi(this),
                new ContactsApi(this),
                new TasksApi(this),
                new HomeApi(this),
                new MapApi(this));
        for (Api.Area area : areas) area.register(routes);
    }

    /** Starts the server once per JVM (class loader) and returns the running instance. */
    public static synchronized PlatformServer start() {
        if (instance == null) {
            System.setProperty("java.awt.headless", "true");
            try {
                PlatformServer s = new PlatformServer(Path.of(System.getProperty("stub.dir", "stubs/server")));
                s.listen();
                instance = s;
            } catch (Exception e) {
                throw new IllegalStateException("platform server stand-in could not start on port 443", e);
            }
        }
        return instance;
    }

    /** The code drawn into the captcha image of that key (null when unknown or used). */
    public String captchaCode(String verifyKey) { return login.captchaCode(verifyKey); }

    /** The key of the captcha handed out last. */
    public String lastVerifyKey() { return login.lastVerifyKey(); }

    private void listen() throws Exception {
        InetAddress address;
        try {
            address = InetAddress.getByName("api.example");
        } catch (UnknownHostException e) {
            address = InetAddress.getByName("127.0.0.1");
        }
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(dir.resolve("stub.jks"))) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-stub");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so the server's own dispatcher thread is a daemon and never keeps a JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void serve(HttpExchange ex) {
        Api.Response res;
        try {
            String path = ex.getRequestURI().getPath();
            Api.Handler handler = null;
            String rest = "";
            if (path.startsWith(PREFIX)) {
                path = path.substring(PREFIX.length());
                handler = routes.get(path);
                if (handler == null) {
                    String best = null;
                    for (String key : routes.keySet()) {
                        String p = key.substring(0, key.length() - 1);
                        if (key.endsWith("*") && path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                    }
                    if (best != null) {
                        handler = routes.get(best + "*");
                        rest = path.substring(best.length());
                    }
                }
            }
            if (handler == null) {
                res = Api.fail(404, "no such api: " + ex.getRequestURI().getPath()).status(404);
            } else {
                Api.Request req = new Api.Request(ex, path, rest, store);
                synchronized (store) {
                    res = handler.handle(req);
                }
            }
        } catch (Api.Failure f) {
            res = f.response;
        } catch (Exception e) {
            e.printStackTrace();
            res = Api.fail(500, String.valueOf(e)).status(500);
        }
        try (ex; OutputStream out = ex.getResponseBody()) {
            res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            out.write(res.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Manual run: starts the server and blocks. */
    public static void main(String[] args) throws InterruptedException {
        PlatformServer s = start();
        System.out.println("platform server stand-in on https://" + s.server.getAddress().getAddress().getHostAddress()
                + ":443" + PREFIX + " (data " + s.dir.resolve("data.json") + ")");
        Thread.currentThread().join();
    }
}
