// A small stand-in for the shop's server: answers the app's native requests from stubs/server/data.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Reached through the JVM's http proxy settings, so request lines carry the app's absolute URLs; it dispatches
 * on the URL path, case-insensitively. Bodies are double-encoded JSON strings, as the app's decoders expect,
 * except team/getimages (plain JSON).
 */
public class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Codes sent by SMS, per mobile number: the last one sent, and the ones not used yet. */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();
    private static final Map<String, String> PENDING = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final JsonObject data;
    private final List<String[]> requests = new CopyOnWriteArrayList<>();

    private ShopServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    public static ShopServer start(int port) throws IOException {
        String file = System.getProperty("shop.data", "stubs/server/data.json");
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final ShopServer shop = new ShopServer(http, data);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    shop.handle(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
        return shop;
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(shop.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent by SMS to this number (what the person would read), or null. */
    public static String lastCode(String mobile) {
        return SENT.get(mobile);
    }

    /** Received requests as {method, path, query, body}, oldest first. */
    public List<String[]> requests() {
        return new ArrayList<>(requests);
    }

    public void clear() {
        requests.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(new String[]{ex.getRequestMethod(), uri.getPath(), uri.getRawQuery(), body});
        String host = uri.getRawAuthority() != null ? uri.getRawAuthority() : ex.getRequestHeaders().getFirst("Host");
        String path = uri.getPath().replaceAll("^/+", "").toLowerCase(Locale.ROOT);
        JsonElement parsed = body.trim().isEmpty() ? null : new JsonParser().parse(body);
        JsonObject in = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "customer/customerlogin":
                json(ex, login(in, "customer"));
                return;
            case "team/userlogin":
                json(ex, login(in, "team"));
                return;
            case "customer/mobilelogin":
                json(ex, mobileLogin(in));
                return;
            case "customer/validatecode":
                json(ex, validateCode(in));
                return;
            case "team/getglobals":
                json(ex, rates(in));
                return;
            case "team/getnotices": {
                JsonObject page = page(filter("notices", in, "Reader"), in);
                json(ex, page.getAsJsonArray("Data").size() > 0 ? twice(page) : result(false, "暂无公告"));
                return;
            }
            case "team/getnoticelist": {
                JsonObject page = page(filter("notices", in, "Reader"), in);
                json(ex, page.getAsJsonArray("Data").size() > 0 ? result(true, page) : result(false, "暂无公告"));
                return;
            }
            case "team/getimages":
                json(ex, images(host));
                return;
            case "team/getsalelist":
                json(ex, twice(page(filter("contacts", in, "SysStatus"), in).get("Data")));
                return;
            case "team/getsupplierlist":
                json(ex, twice(page(filter("suppliers", in, "SysStatus"), in).get("Data")));
                return;
            case "team/getcustomerlist":
                json(ex, twice(page(filter("customers", in, "SysStatus"), in).get("Data")));
                return;
            case "team/getpurchaselist":
                json(ex, twice(page(filter("purchasers", in, "SysStatus"), in).get("Data")));
                return;
            case "team/ordernumber":
                json(ex, orderCounts(in, in.has("GoodsType") ? str(in, "GoodsType") : "1"));
                return;
            case "team/getordernewnumber":
                json(ex, orderCounts(in, str(in, "GoodsType")));
                return;
        }
        JsonObject upgrade = data.getAsJsonObject("upgrade");
        if (path.endsWith("upgrade.xml")) {
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n  <versions>" + str(upgrade, "versions")
                    + "</versions>\n  <apkUrl>http://" + host + "/" + str(upgrade, "apk") + "</apkUrl>\n  <upInfo>"
                    + str(upgrade, "upInfo") + "</upInfo>\n</update>\n";
            send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(str(upgrade, "apk").toLowerCase(Locale.ROOT))) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
        } else if (images().contains(path)) {
            send(ex, 200, "image/png", png(path));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String login(JsonObject in, String role) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (role.equals(str(a, "role")) && str(a, "UserName").equals(str(in, "Name"))) {
                return str(a, "Pwd").equals(str(in, "Pwd")) ? loggedIn(a) : result(false, "用户名或密码错误");
            }
        }
        return result(false, "customer".equals(role) ? "用户名或密码错误" : "用户不存在");
    }

    private String mobileLogin(JsonObject in) {
        String mobile = str(in, "Mobile");
        JsonObject a = customerByMobile(mobile);
        if (a == null) return result(false, "手机号未注册");
        return PENDING.remove(mobile, str(in, "SmsCode")) ? loggedIn(a) : result(false, "验证码错误");
    }

    private String validateCode(JsonObject in) {
        String tel = str(in, "Tel");
        if (customerByMobile(tel) == null) return result(false, "手机号未注册");
        // No SMS is sent here, unlike the real service: the code is only kept in SENT, where
        // lastCode can read it, and in PENDING, where mobileLogin uses it up.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        PENDING.put(tel, code);
        SENT.put(tel, code);
        return result(true, "发送成功");
    }

    private JsonObject customerByMobile(String mobile) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if ("customer".equals(str(a, "role")) && !mobile.isEmpty() && mobile.equals(str(a, "Mobile"))) return a;
        }
        return null;
    }

    private String loggedIn(JsonObject account) {
        JsonObject d = account.deepCopy();
        d.remove("role");
        d.remove("Pwd");
        d.remove("Mobile");
        JsonObject r = new JsonObject();
        r.addProperty("msgcode", true);
        r.addProperty("msginfo", "登录成功");
        r.add("data", d);
        return twice(r);
    }

    private String rates(JsonObject in) {
        List<String> wanted = Arrays.asList(str(in, "ConfigProducts").split("\\|"));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rates")) {
            if (wanted.contains(str(e.getAsJsonObject(), "Product"))) out.add(e);
        }
        return out.size() > 0 ? result(true, out) : result(false, "无数据");
    }

    private String images(String host) {
        StringBuilder urls = new StringBuilder();
        for (String name : images()) urls.append(urls.length() > 0 ? "|" : "").append("http://").append(host).append('/').append(name);
        JsonObject r = new JsonObject();
        r.addProperty("result", urls.length() > 0);
        r.addProperty("images", urls.toString());
        return GSON.toJson(r);
    }

    private List<String> images() {
        List<String> names = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("images")) names.add(e.getAsString().toLowerCase(Locale.ROOT));
        return names;
    }

    /** Orders of the CustomerID or UserID sent, of one goods type, counted and summed per status. */
    private String orderCounts(JsonObject in, String goodsType) {
        String who = in.has("CustomerID") ? "CustomerID" : "UserID";
        if (str(in, who).isEmpty()) return result(false, "无法统计");
        TreeMap<Integer, double[]> byStatus = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, who).equals(str(in, who)) || !str(o, "GoodsType").equals(goodsType)) continue;
            double[] sums = byStatus.get(o.get("OrderStatus").getAsInt());
            if (sums == null) byStatus.put(o.get("OrderStatus").getAsInt(), sums = new double[3]);
            sums[0]++;
            sums[1] += o.get("ConfirmPrice").getAsDouble();
            sums[2] += o.get("PriceUSD").getAsDouble();
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, double[]> s : byStatus.entrySet()) {
            JsonObject n = new JsonObject();
            n.addProperty("TotalConfirmPrice", Math.round(s.getValue()[1] * 100) / 100.0);
            n.addProperty("TotalPriceUSD", Math.round(s.getValue()[2] * 100) / 100.0);
            n.addProperty("Number", (int) s.getValue()[0]);
            n.addProperty("OrderStatus", s.getKey());
            out.add(n);
        }
        return result(true, out);
    }

    /** Rows of a data table whose field equals the request's value of it (all rows when the request lacks it). */
    private JsonArray filter(String table, JsonObject in, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (!in.has(key) || str(e.getAsJsonObject(), key).equals(str(in, key))) out.add(e);
        }
        return out;
    }

    /** The page PageIndex (from 1) of PageSize rows, as the app's page object; one page of all rows by default. */
    private static JsonObject page(JsonArray rows, JsonObject in) {
        int index = in.has("PageIndex") ? in.get("PageIndex").getAsInt() : 1;
        int size = in.has("PageSize") ? in.get("PageSize").getAsInt() : Math.max(rows.size(), 1);
        JsonArray slice = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < rows.size() && i < index * size; i++) slice.add(rows.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("PageIndex", index);
        p.addProperty("PageSize", size);
        p.addProperty("PageCount", (rows.size() + size - 1) / size);
        p.addProperty("TotalCount", rows.size());
        p.add("Data", slice);
        return p;
    }

    private static String result(boolean ok, Object msginfo) {
        JsonObject r = new JsonObject();
        r.addProperty("msgcode", ok);
        r.add("msginfo", msginfo instanceof JsonElement ? (JsonElement) msginfo : GSON.toJsonTree(msginfo));
        return twice(r);
    }

    /** The JSON text of the element, sent as a JSON string (the double encoding the app's decoders undo). */
    private static String twice(JsonElement e) {
        return GSON.toJson(GSON.toJson(e));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] png(String name) throws IOException {
        // Each image here is a generated 64×32 PNG in a single colour taken from the name's hash,
        // not a stored picture such as a real server would send.
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, name.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A zip that is no signed APK, so the app's signature check refuses it. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("README.txt"));
        zip.write("unsigned stand-in package".getBytes(StandardCharsets.UTF_8));
        zip.close();
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, String text) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
