/*
 * Stand-in for the maker's two backends, which can't be had: the step app's server (tool-step-service,
 * currency-service-api, tool-fanli-service, scenead_core_service) and the coupon mall's server
 * (<service>/common?funid=N and the path-style qu_* services). It listens on 127.0.0.1 on a free port,
 * keeps its state in memory and computes each answer from its data file (standin-data.json beside this
 * file) and the request. The app reaches it only through its own host settings.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class StandinServer {

    static final String DATA_FILE = "standin-data.json";

    private final JSONObject data;
    private Clock clock = Clock.systemDefaultZone();
    private final StepBackend stepBackend;
    private final MallBackend mallBackend;
    private HttpServer server;

    public StandinServer() {
        data = JSON.parseObject(readData());
        stepBackend = new StepBackend(this, data.getJSONObject("step"));
        mallBackend = new MallBackend(this, data.getJSONObject("mall"));
    }

    /** Starts on 127.0.0.1 with a free port and returns the base URL, ending in "/". */
    public synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server can't listen", e);
            }
            server.createContext("/", this::serve);
            server.start();
        }
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        HttpServer running;
        // Not under the lock: stop waits for the exchange in hand, which needs the lock to answer.
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The day the rules count in (sign-in streaks, daily steps and coins); a test may move it. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** The mall's phone code last sent to this phone by funid 10008 (no SMS is sent), null if none. */
    public synchronized String mallSmsCode(String phone) {
        return mallBackend.smsCode(phone);
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    long now() {
        return clock.millis();
    }

    public static void main(String[] args) throws InterruptedException {
        String baseUrl = new StandinServer().start();
        System.out.println(baseUrl);
        if (args.length > 0) {
            try {
                Files.write(Paths.get(args[0]), baseUrl.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("can't write " + args[0], e);
            }
        }
        Thread.currentThread().join();
    }

    private static String readData() {
        try (InputStream in = StandinServer.class.getResourceAsStream(DATA_FILE)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException ignored) {
            // falls back to the source folder
        }
        Path file = Paths.get("stubs", "standin", "server", DATA_FILE);
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data not found: " + file.toAbsolutePath(), e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        String path = call.path;
        String answer;
        String type = "application/json";
        int slash = path.indexOf('/');
        String service = slash < 0 ? path : path.substring(0, slash);
        synchronized (this) {
            if (path.equals("tool-step-service/page/step")) {
                answer = stepBackend.stepPage(call.query.get("userId"));
                type = "text/html";
            } else if (StepBackend.SERVICES.contains(service)) {
                answer = stepBackend.answer(call);
            } else {
                answer = mallBackend.answer(call, service, slash < 0 ? "" : path.substring(slash));
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its path without the leading "/", query arguments, headers and JSON body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final JSONObject body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getPath();
            path = rawPath.replaceAll("/+", "/").replaceFirst("^/", "");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            exchange.getRequestHeaders().forEach((name, values) -> {
                if (!values.isEmpty()) {
                    headers.put(name.toLowerCase(), values.get(0));
                }
            });
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(bytes);
            }
            JSONObject parsed = null;
            String text = bytes.toString(StandardCharsets.UTF_8.name()).trim();
            if (text.startsWith("{")) {
                try {
                    parsed = JSON.parseObject(text);
                } catch (RuntimeException ignored) {
                    // a body that is not JSON counts as none
                }
            }
            body = parsed == null ? new JSONObject() : parsed;
        }

        /** The business fields: the body's "data" object where the app wraps them, else the body. */
        JSONObject fields() {
            JSONObject inner = body.getJSONObject("data");
            JSONObject fields = inner != null ? inner : body;
            for (Map.Entry<String, String> arg : query.entrySet()) {
                fields.putIfAbsent(arg.getKey(), arg.getValue());
            }
            return fields;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** A refusal that the answer's envelope carries as an error code and message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
