/*
 * Answers the app's backend calls from local state. Each connection reaches a front socket on the
 * public port, where relay escapes the request line, forces Connection: close and passes the
 * request to the JDK HttpServer on the same address. handle sends /img/, /qr.png and /upload/
 * paths to image, /page/ and /pay/unionGateway to Backend.page as HTML, and every other path to
 * Backend.call as JSON. start must run before any request; it loads Backend's seed first, and once
 * sServer is set later calls return at once.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: http://api.service.example/ (Config.BASE_URL) and
 * http://api.example/ (IntegralSoonActivity). A small HTTP server on the JDK's
 * com.sun.net.httpserver, listening on 127.0.0.1; both host names are mapped to this address with
 * -Djdk.net.hosts.file=stubs/hosts. State lives in {@link Backend}, seeded from stubs/server/seed.json.
 * Images are placeholder PNGs drawn here (/img/NAME.png), QR codes are drawn with zxing (/qr.png?text=).
 */
public class StubServer {

    public static final String BASE = "http://api.service.example/";

    private static HttpServer sServer;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("[stubserver] listening on 127.0.0.1:" + port);
    }

    /** Starts the server on port 80 once; later calls do nothing. */
    public static void start() {
        try {
            start(80);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized void start(int port) throws IOException {
        if (sServer != null) {
            return;
        }
        Backend.load();
        // another loopback address (with a hosts file to match) lets two test runs share the machine
        String address = System.getProperty("stubserver.address", "127.0.0.1");
        // Port 0 lets the system pick a free port; the app never reaches it directly, only through
        // the front socket opened below on the requested port.
        HttpServer server = HttpServer.create(new InetSocketAddress(address, 0), 0);
        server.createContext("/", StubServer::handle);
        ExecutorService pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getByName(address));
        pool.execute(() -> front(front, server.getAddress(), pool));
        sServer = server;
    }

    /**
     * The JDK server answers 400 to a request line that java.net.URI refuses, but the app's OkHttp 3.8 leaves
     * '{', '}' and '|' unescaped in query values (the JSON in "data=" of the order calls), which real servers
     * take. This front on the public port escapes them and hands each request on, one per connection.
     */
    private static void front(ServerSocket front, InetSocketAddress back, ExecutorService pool) {
        while (true) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client, back));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void relay(Socket client, InetSocketAddress back) {
        try (Socket c = client; Socket server = new Socket(back.getAddress(), back.getPort())) {
            String head = readHead(c.getInputStream());
            if (head == null) {
                return;
            }
            StringBuilder request = new StringBuilder();
            int length = 0;
            for (String line : head.split("\r\n")) {
                if (request.length() == 0) {
                    for (char ch : line.toCharArray()) {
                        request.append("{}|\\^`".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
                    }
                    request.append("\r\n");
                } else if (!line.toLowerCase().startsWith("connection:")) {
                    request.append(line).append("\r\n");
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
            }
            OutputStream out = server.getOutputStream();
            out.write((request + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            byte[] body = new byte[length];
            new DataInputStream(c.getInputStream()).readFully(body);
            out.write(body);
            out.flush();
            String answer = readHead(server.getInputStream());
            if (answer == null) {
                return;
            }
            // Cuts the final blank line of the response head so a Connection: close header can
            // follow, and the body is then copied until the back server closes, so no relayed
            // connection is kept alive.
            answer = answer.substring(0, answer.length() - 2) + "Connection: close\r\n\r\n";
            c.getOutputStream().write(answer.getBytes(StandardCharsets.ISO_8859_1));
            c.getOutputStream().write(readAll(server.getInputStream()));
            c.getOutputStream().flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The header block up to and with its empty line, or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            byte[] bytes = head.toByteArray();
            int n = bytes.length;
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                return new String(bytes, StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** Puts the state back to the seed. */
    public static void reset() {
        try {
            Backend.reset();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The last SMS code sent to this phone for this type ("app_register" or "app_forget"), or null. */
    public static String smsCode(String phone, String type) {
        return Backend.smsCode(phone, type);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (path.startsWith("/img/") || path.equals("/qr.png") || path.startsWith("/upload/")) {
                byte[] png = image(path, query);
                send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (path.startsWith("/page/") || path.equals("/pay/unionGateway")) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                String html = Backend.page(path, query, form);
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Backend.Req req = new Backend.Req();
            req.path = path.startsWith("/") ? path.substring(1) : path;
            req.method = exchange.getRequestMethod();
            req.q = query;
            req.f = new HashMap<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                req.file = multipartFile(body, contentType);
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                req.f = parseForm(new String(body, StandardCharsets.UTF_8));
            } else {
                req.body = new String(body, StandardCharsets.UTF_8);
            }
            JSONObject result = Backend.call(req);
            System.out.println("[stubserver] " + req.method + " " + exchange.getRequestURI() + " -> "
                    + result.getString("code") + " " + result.getString("msg"));
            // the loopj call (user/androidsoonList, IntegralSoonActivity) reads a failure from the HTTP status only
            int status = req.path.equals("user/androidsoonList") && !Backend.OK.equals(result.getString("code")) ? 401 : 200;
            send(exchange, status, "application/json; charset=utf-8", JSON.toJSONBytes(result));
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject error = new JSONObject();
            error.put("code", "500");
            error.put("msg", "服务器错误: " + e);
            send(exchange, 500, "application/json; charset=utf-8", JSON.toJSONBytes(error));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(key, value);
        }
        return map;
    }

    /** The bytes of the part named file_data. */
    private static byte[] multipartFile(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] mark = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                return null;
            }
            String header = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, mark, headerEnd);
            if (next < 0) {
                return null;
            }
            if (header.contains("name=\"file_data\"")) {
                int end = next - 2;
                byte[] data = new byte[end - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                return data;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] image(String path, Map<String, String> query) throws Exception {
        if (path.startsWith("/upload/")) {
            return Backend.upload(path.substring("/upload/".length()));
        }
        BufferedImage image;
        if (path.equals("/qr.png")) {
            BitMatrix matrix = new QRCodeWriter().encode(query.get("text"), BarcodeFormat.QR_CODE, 300, 300);
            image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
        } else {
            // 占位图: one colour from the name's hash, dark enough for white text
            String name = path.substring("/img/".length());
            int hash = name.hashCode();
            Color color = Color.getHSBColor((hash & 0xFFFF) / 65536f, 0.55f, 0.5f);
            image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
