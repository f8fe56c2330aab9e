/*
 * Stand-in for the fax server device and the cloud servers, for the project's runs and tests
 * (not the real product). This file: the cloud HTTP endpoints (accounts, device sync, push
 * observers, remote IP lookup, feedback, update check).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One handler on 127.0.0.1:8888, 8000, 8080 and 3000 (the app maps each fixed https URL to
 * http://host:port/path). State under cloud/ of the data folder: accounts.properties,
 * devices/ACCOUNT.json, observers.properties, installs.properties, feedback/FID/. Verification codes
 * are kept in memory and printed on the console instead of being sent by SMS or mail.
 */
final class CloudServer {
    static final int[] PORTS = {8888, 8000, 8080, 3000};
    private static final long CODE_TTL = 10 * 60_000, VERIFIED_TTL = 30 * 60_000;

    private final Store store;
    private final String host;
    private final Path dir;
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-cloud");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    volatile String lastCode;

    private static final class Code {
        String code;
        long issued, verifiedAt;
        boolean verified;
    }

    CloudServer(Store store, String host) throws IOException {
        this.store = store;
        this.host = host;
        this.dir = store.dir.resolve("cloud");
        Files.createDirectories(dir.resolve("devices"));
        Files.createDirectories(dir.resolve("feedback"));
        try {
            for (int port : PORTS) {
                HttpServer s = HttpServer.create(new InetSocketAddress(host, port), 100);
                s.createContext("/", this::handle);
                s.setExecutor(pool);
                s.start();
                servers.add(s);
            }
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    void close() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        pool.shutdownNow();
    }

    String codeFor(String account) {
        Code c = codes.get(account);
        return c == null ? null : c.code;
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) f.putAll(form(new String(body, StandardCharsets.UTF_8)));
            Object reply;
            switch (path) {
                case "":
                    if (!"getremoteip2".equals(f.get("act"))) { send(ex, 404, "text/plain", new byte[0]); return; }
                    String id = f.getOrDefault("svrid", "").trim();
                    send(ex, 200, "text/plain; charset=UTF-8", (id.equalsIgnoreCase(store.opt.id) ? selfHost(ex) : "").getBytes(StandardCharsets.UTF_8));
                    return;
                case "users/login": reply = login(f); break;
                case "users/getVerificationCode": reply = issueCode(f); break;
                case "users/verifyCode": reply = verify(f); break;
                case "users/completeUserInfo": reply = complete(f); break;
                case "users/resetPassword": reply = resetPassword(f); break;
                case "users/cancelAccount": reply = cancel(f); break;
                case "devices": reply = pullDevices(f); break;
                case "devices/synchronize": reply = pushDevices(new String(body, StandardCharsets.UTF_8)); break;
                case "devices/deleteDevice": reply = deleteDevice(f); break;
                case "observer/register": reply = observer(f, true); break;
                case "observer/unregister": reply = observer(f, false); break;
                case "insertDevice": reply = insertDevice(f); break;
                case "feedback/uploadFeedback": reply = uploadFeedback(body, type); break;
                case "feedback/findFeedback": reply = findFeedback(f); break;
                case "app/latest": reply = latest(ex); break;
                case "app/app.apk": file(ex, store.dir.resolve("app.apk"), "application/vnd.android.package-archive"); return;
                default:
                    if (path.matches("feedback/img/\\d+/[\\w.-]+")) {
                        file(ex, dir.resolve("feedback").resolve(path.split("/")[2]).resolve(path.split("/")[3]), "image/*");
                        return;
                    }
                    send(ex, 404, "application/json", Json.write(resp(404, "not found", null)).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            if (reply instanceof Map && ((Map<?, ?>) reply).get("code") != null)
                store.console("cloud " + ex.getRequestMethod() + " /" + path + " -> code " + ((Map<?, ?>) reply).get("code"));
            send(ex, 200, "application/json; charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            store.console("cloud error: " + e);
            send(ex, 500, "application/json", Json.write(resp(500, String.valueOf(e.getMessage()), null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The stand-in's own address: the request's IPv4 Host (e.g. 10.0.2.2 from an emulator), else --host. */
    private String selfHost(HttpExchange ex) {
        String h = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        return h.matches("\\d{1,3}(\\.\\d{1,3}){3}") ? h : host;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static void file(HttpExchange ex, Path p, String type) throws IOException {
        if (Files.isRegularFile(p)) send(ex, 200, type, Files.readAllBytes(p));
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ accounts

    /** AccountResponse / NetWorkResponse: {code, msg, data}. */
    private static Map<String, Object> resp(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private synchronized Properties accounts() { return Store.load(dir.resolve("accounts.properties")); }

    private synchronized void saveAccounts(Properties p) { Store.save(dir.resolve("accounts.properties"), p); }

    private boolean exists(String id) { return !id.isEmpty() && accounts().containsKey("password." + id); }

    /** The number or email the request is about (by type, then whichever is present). */
    private static String account(Map<String, String> f) {
        String t = f.getOrDefault("type", "");
        String v = t.equals("email") ? f.get("email") : t.equals("number") ? f.get("number") : null;
        for (String k : new String[]{"number", "email", "username"}) if (v == null || v.isBlank()) v = f.get(k);
        return v == null ? "" : v.trim();
    }

    private Map<String, Object> data(String id) {
        boolean mail = id.contains("@");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("number", mail ? "" : id);
        d.put("code", "");
        d.put("nickname", accounts().getProperty("nickname." + id, ""));
        d.put("password", "");
        d.put("email", mail ? id : "");
        return d;
    }

    private Map<String, Object> login(Map<String, String> f) {
        String id = account(f);
        if (!exists(id)) return resp(1006, "account does not exist", data(id));
        if (!accounts().getProperty("password." + id).equals(sha(f.getOrDefault("password", ""))))
            return resp(1005, "account or password wrong", data(id));
        return resp(0, "ok", data(id));
    }

    private Map<String, Object> issueCode(Map<String, String> f) {
        String id = account(f);
        if (!id.matches("\\+?\\d{5,15}") && !id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return resp(1008, "send failed", data(id));
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.issued = System.currentTimeMillis();
        codes.put(id, c);
        // the app asks with the country code in front of a number and verifies without it
        String cc = f.getOrDefault("countryCode", "");
        if (!id.contains("@") && !cc.isEmpty() && id.startsWith(cc)) codes.put(id.substring(cc.length()), c);
        lastCode = c.code;
        System.out.println("[standin] verification code for " + id + ": " + c.code);
        return resp(0, "ok", data(id));
    }

    /** 0, or 1001 no code requested, 1002 code expired, 1004 code wrong. */
    private int checkCode(String id, String code) {
        Code c = codes.get(id);
        if (c == null) return 1001;
        if (System.currentTimeMillis() - c.issued > CODE_TTL) return 1002;
        return c.code.equals(code == null ? "" : code.trim()) ? 0 : 1004;
    }

    private boolean verified(String id) {
        Code c = codes.get(id);
        return c != null && c.verified && System.currentTimeMillis() - c.verifiedAt < VERIFIED_TTL;
    }

    private Map<String, Object> verify(Map<String, String> f) {
        String id = account(f);
        int r = checkCode(id, f.get("code"));
        if (r != 0) return resp(r, r == 1001 ? "request a code first" : r == 1002 ? "code expired" : "code wrong", data(id));
        Code c = codes.get(id);
        c.verified = true;
        c.verifiedAt = System.currentTimeMillis();
        // an existing account is reported as registered (the app then offers login or a new password)
        if (exists(id)) return resp(id.contains("@") ? 1009 : 1003, id.contains("@") ? "email registered" : "number registered", data(id));
        return resp(0, "ok", data(id));
    }

    /** Creates an account after a verified code, or updates nickname/password of an existing one. */
    private synchronized Map<String, Object> complete(Map<String, String> f) {
        String id = account(f), nick = f.getOrDefault("nickname", ""), pw = f.getOrDefault("password", "");
        Properties a = accounts();
        boolean exists = exists(id), fresh = verified(id);
        if (exists && fresh) return resp(id.contains("@") ? 1009 : 1003, id.contains("@") ? "email registered" : "number registered", data(id));
        if (!exists && !fresh) return resp(1001, "request a code first", data(id));
        if (!exists && pw.isEmpty()) return resp(1007, "update failed: password missing", data(id));
        if (!nick.isEmpty() && !nick.equals("null")) a.setProperty("nickname." + id, nick);
        else if (!exists) a.setProperty("nickname." + id, id);
        if (!pw.isEmpty()) a.setProperty("password." + id, sha(pw));
        saveAccounts(a);
        codes.remove(id);
        return resp(0, "ok", data(id));
    }

    private synchronized Map<String, Object> resetPassword(Map<String, String> f) {
        String id = account(f), pw = f.getOrDefault("password", "");
        if (!exists(id)) return resp(1006, "account does not exist", data(id));
        if (!verified(id)) return resp(1001, "request a code first", data(id));
        if (pw.isEmpty()) return resp(1007, "update failed", data(id));
        Properties a = accounts();
        a.setProperty("password." + id, sha(pw));
        saveAccounts(a);
        codes.remove(id);
        return resp(0, "ok", data(id));
    }

    private synchronized Map<String, Object> cancel(Map<String, String> f) {
        String id = account(f);
        if (!exists(id)) return resp(1006, "account does not exist", data(id));
        int r = checkCode(id, f.get("code"));
        if (r != 0) return resp(r, r == 1001 ? "request a code first" : r == 1002 ? "code expired" : "code wrong", data(id));
        Map<String, Object> d = data(id);
        Properties a = accounts();
        a.remove("password." + id);
        a.remove("nickname." + id);
        saveAccounts(a);
        codes.remove(id);
        try { Files.deleteIfExists(devicesFile(id)); } catch (IOException ignored) { }
        return resp(0, "ok", d);
    }

    // ------------------------------------------------------------------ devices (per account, JSON as the app sends it)

    private Path devicesFile(String id) {
        return dir.resolve("devices").resolve(URLEncoder.encode(id, StandardCharsets.UTF_8) + ".json");
    }

    @SuppressWarnings("unchecked")
    private List<Object> devices(String id) {
        try {
            Path p = devicesFile(id);
            if (Files.exists(p)) return (List<Object>) Json.parse(Files.readString(p));
        } catch (IOException | RuntimeException ignored) { }
        return new ArrayList<>();
    }

    private void saveDevices(String id, List<Object> list) {
        try { Files.writeString(devicesFile(id), Json.write(list)); } catch (IOException e) { throw new RuntimeException(e); }
    }

    private synchronized Map<String, Object> pullDevices(Map<String, String> f) {
        String id = account(f);
        if (!exists(id)) return resp(1006, "account does not exist", new ArrayList<>());
        return resp(0, "ok", devices(id));
    }

    /** DeviceBean {asyncTime, number, email, type, devices[]}: newer "modified" wins per productID; tombstones kept. */
    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> pushDevices(String body) {
        Map<String, Object> bean = Json.object(body);
        String number = String.valueOf(bean.getOrDefault("number", "")), email = String.valueOf(bean.getOrDefault("email", ""));
        String id = (!number.isEmpty() && !number.equals("null") ? number : email).trim();
        if (!exists(id)) return resp(1006, "account does not exist", data(id));
        List<Object> stored = devices(id);
        Object in = bean.get("devices");
        for (Object o : in instanceof List ? (List<Object>) in : List.of()) {
            if (!(o instanceof Map) || ((Map<?, ?>) o).get("productID") == null) continue;
            Map<String, Object> d = (Map<String, Object>) o;
            int at = indexOf(stored, String.valueOf(d.get("productID")));
            if (at < 0) stored.add(d);
            else if (modified(d) >= modified(stored.get(at))) stored.set(at, d);
        }
        saveDevices(id, stored);
        return resp(0, "ok", data(id));
    }

    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> deleteDevice(Map<String, String> f) {
        String id = account(f), product = f.getOrDefault("productID", "");
        if (!exists(id)) return resp(1006, "account does not exist", data(id));
        List<Object> stored = devices(id);
        int at = indexOf(stored, product);
        if (at >= 0) {
            Map<String, Object> d = (Map<String, Object>) stored.get(at);
            d.put("deleteTag", true);
            d.put("modified", System.currentTimeMillis());
            saveDevices(id, stored);
        }
        return resp(0, "ok", data(id));
    }

    private static int indexOf(List<Object> list, String productId) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i) instanceof Map && productId.equals(String.valueOf(((Map<?, ?>) list.get(i)).get("productID")))) return i;
        return -1;
    }

    private static long modified(Object device) {
        Object m = device instanceof Map ? ((Map<?, ?>) device).get("modified") : null;
        return m instanceof Number ? ((Number) m).longValue() : 0;
    }

    // ------------------------------------------------------------------ push observers, installs

    private synchronized Map<String, Object> observer(Map<String, String> f, boolean register) {
        String token = f.getOrDefault("deviceToken", ""), server = f.getOrDefault("serverId", "");
        if (token.isEmpty() || server.isEmpty()) return resp(1, "deviceToken and serverId required", data(""));
        Path file = dir.resolve("observers.properties");
        Properties p = Store.load(file);
        String key = server + "|" + token;
        if (register) {
            StringBuilder v = new StringBuilder();
            new java.util.TreeMap<>(f).forEach((k, x) -> v.append(v.length() > 0 ? "&" : "").append(k).append('=').append(URLEncoder.encode(x, StandardCharsets.UTF_8)));
            p.setProperty(key, v.toString());
        } else if (p.remove(key) == null) {
            return resp(1, "not registered", data(""));
        }
        Store.save(file, p);
        return resp(0, "ok", data(""));
    }

    private synchronized Map<String, Object> insertDevice(Map<String, String> f) {
        Path file = dir.resolve("installs.properties");
        Properties p = Store.load(file);
        p.setProperty(f.getOrDefault("deviceToken", ""), f.getOrDefault("startTime", "") + " " + f.getOrDefault("platform", ""));
        Store.save(file, p);
        return resp(0, "ok", null);
    }

    // ------------------------------------------------------------------ feedback

    private synchronized Map<String, Object> uploadFeedback(byte[] body, String type) throws IOException {
        Map<String, String> fields = new HashMap<>();
        List<String> images = new ArrayList<>();
        int fid = 1;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("feedback"))) {
            for (Path p : ds) if (p.getFileName().toString().matches("\\d+")) fid = Math.max(fid, Integer.parseInt(p.getFileName().toString()) + 1);
        }
        Path fdir = dir.resolve("feedback").resolve(String.valueOf(fid));
        Files.createDirectories(fdir);
        for (Object[] part : multipart(body, type)) {
            String name = (String) part[0], file = (String) part[1];
            byte[] content = (byte[]) part[2];
            if (file == null) { fields.put(name, new String(content, StandardCharsets.UTF_8)); continue; }
            String safe = file.replaceAll(".*[/\\\\]", "").replaceAll("[^\\w.-]", "_");
            if (safe.isEmpty() || safe.startsWith(".")) safe = "img" + images.size() + safe;
            if (images.contains(safe)) safe = images.size() + "_" + safe;
            Files.write(fdir.resolve(safe), content);
            images.add(safe);
        }
        Properties p = new Properties();
        p.setProperty("content", fields.getOrDefault("content", ""));
        p.setProperty("contact", fields.getOrDefault("contact", ""));
        p.setProperty("time", String.valueOf(System.currentTimeMillis()));
        p.setProperty("images", String.join(",", images));
        Store.save(fdir.resolve("feedback.properties"), p);
        Map<String, Object> d = feedback(fid);
        d.put("feedbackImgs", d.get("feedbackImg"));
        return resp(0, "ok", d);
    }

    private Map<String, Object> findFeedback(Map<String, String> f) {
        String fid = f.getOrDefault("fid", "").trim();
        if (!fid.matches("\\d+") || !Files.exists(dir.resolve("feedback").resolve(fid).resolve("feedback.properties")))
            return resp(1, "feedback not found", null);
        return resp(0, "ok", feedback(Integer.parseInt(fid)));
    }

    /** {fid, content, contact, feedbackTime(ms), feedbackImg:[{path}]}; paths are served under feedback/img/. */
    private Map<String, Object> feedback(int fid) {
        Properties p = Store.load(dir.resolve("feedback").resolve(String.valueOf(fid)).resolve("feedback.properties"));
        List<Object> imgs = new ArrayList<>();
        for (String n : p.getProperty("images", "").split(","))
            if (!n.isEmpty()) imgs.add(new LinkedHashMap<>(Map.of("path", "feedback/img/" + fid + "/" + n)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fid", fid);
        d.put("content", p.getProperty("content", ""));
        d.put("contact", p.getProperty("contact", ""));
        d.put("feedbackTime", Long.parseLong(p.getProperty("time", "0")));
        d.put("feedbackImg", imgs);
        return d;
    }

    /** multipart/form-data parts as {name, filename or null, content}. */
    private static List<Object[]> multipart(byte[] body, String type) {
        List<Object[]> parts = new ArrayList<>();
        String b = param(type, "boundary");
        if (b == null) return parts;
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            String disp = headers.lines().filter(l -> l.toLowerCase().startsWith("content-disposition")).findFirst().orElse("");
            parts.add(new Object[]{param(disp, "name"), param(disp, "filename"), Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2))});
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String name) {
        for (String s : header.split(";")) {
            String t = s.trim();
            if (t.toLowerCase().startsWith(name + "=")) return t.substring(name.length() + 1).replaceAll("^\"|\"$", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ update check

    /** {versionCode, versionName, apkUrl, updateLog, size} from --app-version or app_version.txt (CODE:NAME, then log lines). */
    private Map<String, Object> latest(HttpExchange ex) throws IOException {
        String v = store.opt.appVersion, log = "";
        Path file = store.dir.resolve("app_version.txt");
        if (Files.exists(file)) {
            List<String> lines = Files.readAllLines(file);
            if (v == null && !lines.isEmpty()) v = lines.get(0).trim();
            if (lines.size() > 1) log = String.join("\n", lines.subList(1, lines.size())).trim();
        }
        if (v == null || !v.matches("\\d+:.+")) v = "1:1.0";
        Path apk = store.dir.resolve("app.apk");
        long size = Files.exists(apk) ? Files.size(apk) : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionCode", Long.parseLong(v.substring(0, v.indexOf(':'))));
        m.put("versionName", v.substring(v.indexOf(':') + 1));
        m.put("apkUrl", "http://" + selfHost(ex) + ":8888/app/app.apk");
        m.put("updateLog", log);
        m.put("size", String.format(java.util.Locale.ROOT, "%.1fM", size / 1048576.0));
        return m;
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) { }
        }
        return m;
    }

    private static String sha(String s) {
        try {
            return DeviceServer.hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
