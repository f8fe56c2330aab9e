/*
 * Stand-in for the fax server device and the cloud servers, for the project's runs and tests
 * (not the real product). This file: the device's persistent state and the fax task simulation.
 */
package standin;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Data folder layout:
 * <pre>
 * admin.txt            USER:PASSWORD of the admin account (optional; PASSWORD may be the 128-hex stored form)
 * users.properties     device users          settings.properties  SMTP, network, time, fax lines
 * state.properties     id counters           tasks/ID.properties  sent and received faxes
 * inbox/               drop *.tif here to receive a fax (optional NAME.properties: CID SENDER RECEIVER REMARK TIME)
 * voice.wav            audio for voice listen (any *.wav in the folder; a tone if none)
 * stg/                 the device's $STG_DIR$: FaxFiles/AA/BB/CC/DD.tif, log/yyyy-MM-dd.log, SvrAdvParam.cfg
 * app_version.txt, app.apk, cloud/   see CloudServer
 * </pre>
 */
final class Store {
    static final Charset UTF16 = StandardCharsets.UTF_16LE;
    static final Charset GBK = Charset.forName("GBK");
    static final int PERM_ADMIN = 1, PERM_DISTRIBUTE = 2, PERM_SEND = 4, PERM_RECEIVE = 8;

    final Path dir, stg, inbox, tasksDir;
    final StandIn.Options opt;
    final int serverIdInt;
    private String serverName;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Properties settings = new Properties();
    private final TreeMap<Integer, Task> tasks = new TreeMap<>();
    private int nextTask = 1001, nextFile = 1;
    private long clockOffset;
    private ScheduledExecutorService ticker;

    static final class User {
        String name, pwd = "", pwd128 = "", ext = "", emailOpt = "0";
        String smtpAddr = "", smtpUser = "", smtpPwd = "", emailFrom = "", emailTo = "";
        int perm;
        boolean admin(){ return (perm & PERM_ADMIN) != 0; }
        boolean can(int bit) { return (perm & (bit | PERM_ADMIN)) != 0; }
    }

    /** One fax: sent (queue, then history) or received (history, statuses 11-15). */
    static final class Task {
        int id, fileId, status, priority = 2, pageTotal, pageSent, dialTotal = 3, dialRetry, percent, state, baud,
                lineNum = 1, spend;
        boolean send;
        long time, started, plan;
        String cid = "", phone = "", receiver = "", sender = "", owner = "", remark = "", issue = "", recvList = "";
    }

    Store(Path dir, StandIn.Options opt) throws IOException {
        this.dir = dir;
        this.opt = opt;
        this.serverIdInt = Integer.parseUnsignedInt(opt.id, 16);
        stg = dir.resolve("stg");
        inbox = dir.resolve("inbox");
        tasksDir = dir.resolve("tasks");
        for (Path p : new Path[]{stg.resolve("FaxFiles"), stg.resolve("log"), inbox, tasksDir}) Files.createDirectories(p);
        loadUsers();
        Properties s = load(dir.resolve("settings.properties"));
        settings.putAll(defaults());
        settings.putAll(s);
        clockOffset = Long.parseLong(settings.getProperty("time.offset", "0"));
        Properties st = load(dir.resolve("state.properties"));
        nextTask = Integer.parseInt(st.getProperty("nextTask", "1001"));
        nextFile = Integer.parseInt(st.getProperty("nextFile", "1"));
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(tasksDir, "*.properties")) {
            for (Path p : ds) {
                Task t = taskFrom(load(p));
                tasks.put(t.id, t);
                nextTask = Math.max(nextTask, t.id + 1);
                nextFile = Math.max(nextFile, t.fileId + 1);
            }
        }
        Path cfg = stg.resolve("SvrAdvParam.cfg");
        if (!Files.exists(cfg)) Files.write(cfg, ("[FAXOPTIONS]\r\nServerName=" + (opt.name == null ? "FaxServer" : opt.name) + "\r\n").getBytes(UTF16));
        else if (opt.name != null) setCfgName(cfg, opt.name);
        reloadName();
        log("", "stand-in started, server " + serverName + " ID " + opt.id);
    }

    void startTicker() {
        ticker = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "standin-ticker"); t.setDaemon(true); return t; });
        ticker.scheduleWithFixedDelay(this::tick, 250, 250, TimeUnit.MILLISECONDS);
        ticker.scheduleWithFixedDelay(this::scanInbox, 0, 2, TimeUnit.SECONDS);
    }

    void close() { if (ticker != null) ticker.shutdownNow(); }

    void console(String s) { if (opt.verbose) System.out.println("[standin] " + s); }

    // ------------------------------------------------------------------ users

    private void loadUsers() throws IOException {
        Properties p = load(dir.resolve("users.properties"));
        for (String name : p.getProperty("users", "").split(",")) {
            if (name.isEmpty()) continue;
            User u = new User();
            u.name = name;
            u.pwd = p.getProperty("pwd." + name, "");
            u.pwd128 = p.getProperty("pwd128." + name, "");
            u.ext = p.getProperty("ext." + name, "");
            u.perm = Integer.parseInt(p.getProperty("perm." + name, "0"));
            u.emailOpt = p.getProperty("emailOpt." + name, "0");
            u.smtpAddr = p.getProperty("smtpAddr." + name, "");
            u.smtpUser = p.getProperty("smtpUser." + name, "");
            u.smtpPwd = p.getProperty("smtpPwd." + name, "");
            u.emailFrom = p.getProperty("emailFrom." + name, "");
            u.emailTo = p.getProperty("emailTo." + name, "");
            users.put(name, u);
        }
        String admin = opt.admin;
        Path adminFile = dir.resolve("admin.txt");
        if (admin == null && Files.exists(adminFile)) admin = Files.readString(adminFile).trim();
        boolean explicit = admin != null;
        if (admin == null) admin = "admin:admin";
        int c = admin.indexOf(':');
        if (c <= 0) throw new IllegalArgumentException("admin account must be USER:PASSWORD");
        String name = admin.substring(0, c), pw = admin.substring(c + 1);
        User u = users.get(name);
        if (u == null || explicit) {
            if (u == null) { u = new User(); u.name = name; u.ext = "801"; users.put(name, u); }
            u.perm = 63;
            setPassword(u, pw);
        }
        saveUsers();
    }

    /** Plain passwords are kept as given; a 128-hex value is the client's stored cal128MD5 form. */
    static void setPassword(User u, String pw) {
        if (pw.matches("[0-9a-fA-F]{128}")) { u.pwd128 = pw.toLowerCase(); u.pwd = ""; }
        else { u.pwd = pw; u.pwd128 = ""; }
    }

    synchronized void saveUsers() {
        Properties p = new Properties();
        p.setProperty("users", String.join(",", users.keySet()));
        for (User u : users.values()) {
            String n = u.name;
            p.setProperty("pwd." + n, u.pwd);
            p.setProperty("pwd128." + n, u.pwd128);
            p.setProperty("ext." + n, u.ext);
            p.setProperty("perm." + n, String.valueOf(u.perm));
            p.setProperty("emailOpt." + n, u.emailOpt);
            p.setProperty("smtpAddr." + n, u.smtpAddr);
            p.setProperty("smtpUser." + n, u.smtpUser);
            p.setProperty("smtpPwd." + n, u.smtpPwd);
            p.setProperty("emailFrom." + n, u.emailFrom);
            p.setProperty("emailTo." + n, u.emailTo);
        }
        save(dir.resolve("users.properties"), p);
    }

    synchronized User user(String name) { return users.get(name); }
    synchronized List<String> userNames() { return new ArrayList<>(users.keySet()); }
    synchronized void putUser(User u) { users.put(u.name, u); saveUsers(); }
    synchronized boolean removeUser(String name) { boolean r = users.remove(name) != null; saveUsers(); return r; }
    synchronized String nextExt() {
        int n = 801;
        for (User u : users.values()) try { n = Math.max(n, Integer.parseInt(u.ext) + 1); } catch (NumberFormatException ignored) { }
        return String.valueOf(n);
    }
    synchronized int adminCount() { int n = 0; for (User u : users.values()) if (u.admin()) n++; return n; }

    // ------------------------------------------------------------------ settings

    private Properties defaults() {
        Properties d = new Properties();
        String[] kv = {"smtp.SMTP_ADDR", "", "smtp.SMTP_USER", "", "smtp.EMAIL_ADDR_FROM", "", "smtp.SMTP_PWD", "",
                "net.DHCPENABLE", "disable", "net.IP", opt.host, "net.IP2", "", "net.IP3", "", "net.SUBNETMASK", "255.0.0.0",
                "net.GATEWAY", opt.host, "net.DNS", opt.host, "time.FSK_SYNC", "FALSE", "time.FSK_TIME_ZONE", "0",
                "time.FSK_TIME_ZONE_NAME", "841754208"};
        for (int i = 0; i < kv.length; i += 2) d.setProperty(kv[i], kv[i + 1]);
        for (int l = 1; l <= 2; l++) {
            String[] f = {"TAG_FORMAT", "%D %T FROM: %C TO: %R P.%P", "COMPANY", "Stand-in Office", "FAX_NUM", "555010" + (l - 1),
                    "CSID", "555010" + (l - 1), "IP_PRF", "", "LOCAL_CODE", "", "OUT_PRF", "", "IN_PRF", "", "RST_LINE", "false",
                    "AUTO_RECV", "true", "DIVERR_RECV", "false", "MUST_DIV", "false", "DIS_BEEP", "false",
                    "DIS_SEND_VOICE", "false", "DIS_WELCOME", "false", "MRECV_CODE", "*", "SUPPORT_SPEED", "5",
                    "MAX_SPEED", "5", "RECV_SPEED", "5", "RINGCNT", "2", "SEND_PRIORITY", "1", "ECM", "3"};
            for (int i = 0; i < f.length; i += 2) d.setProperty("fax" + l + "." + f[i], f[i + 1]);
        }
        return d;
    }

    synchronized String setting(String key) { return settings.getProperty(key, ""); }

    synchronized void setSettings(String prefix, Map<String, String> values) {
        values.forEach((k, v) -> settings.setProperty(prefix + k, v));
        settings.setProperty("time.offset", String.valueOf(clockOffset));
        Properties p = new Properties();
        p.putAll(settings);
        save(dir.resolve("settings.properties"), p);
    }

    /** Device clock (ms, UTC) as set by SET_TIME_SETTING. */
    synchronized long deviceNow() { return System.currentTimeMillis() + clockOffset; }
    synchronized void setDeviceNow(long ms) { clockOffset = ms - System.currentTimeMillis(); setSettings("", Map.of()); }

    /** Own fax numbers of lines 1 and 2, digits only. */
    synchronized List<String> ownNumbers() {
        List<String> r = new ArrayList<>();
        for (int l = 1; l <= 2; l++) { String d = digits(setting("fax" + l + ".FAX_NUM")); if (!d.isEmpty()) r.add(d); }
        return r;
    }

    // ------------------------------------------------------------------ server name (SvrAdvParam.cfg)

    synchronized String serverName() { return serverName; }

    synchronized void reloadName() {
        String n = null;
        try {
            String text = new String(Files.readAllBytes(stg.resolve("SvrAdvParam.cfg")), UTF16).replace("\uFEFF", "");
            String section = "";
            for (String line : text.split("\r?\n")) {
                String t = line.trim();
                if (t.startsWith("[")) section = t;
                else if (section.equalsIgnoreCase("[FAXOPTIONS]") && t.regionMatches(true, 0, "ServerName=", 0, 11)) n = t.substring(11).trim();
            }
        } catch (IOException ignored) { }
        serverName = n == null || n.isEmpty() ? (serverName == null ? "FaxServer" : serverName) : n;
    }

    /** Sets ServerName in [FAXOPTIONS] of the cfg (used for --name). */
    private static void setCfgName(Path cfg, String name) throws IOException {
        List<String> out = new ArrayList<>();
        String section = "";
        boolean done = false;
        for (String line : new String(Files.readAllBytes(cfg), UTF16).replace("\uFEFF", "").split("\r?\n")) {
            String t = line.trim();
            if (t.startsWith("[")) section = t;
            boolean opts = section.equalsIgnoreCase("[FAXOPTIONS]");
            if (opts && t.regionMatches(true, 0, "ServerName=", 0, 11)) continue;
            out.add(line);
            if (opts && t.startsWith("[") && !done) { out.add("ServerName=" + name); done = true; }
        }
        if (!done) { out.add(0, "ServerName=" + name); out.add(0, "[FAXOPTIONS]"); }
        Files.write(cfg, (String.join("\r\n", out) + "\r\n").getBytes(UTF16));
    }

    /** Maps a device path ($STG_DIR$a\b or /) into stg/, or null when it would leave it. */
    Path stgPath(String devicePath) {
        String p = devicePath.trim();
        if (p.startsWith("$STG_DIR$")) p = p.substring(9);
        p = p.replace('\\', '/');
        while (p.startsWith("/")) p = p.substring(1);
        if (p.isEmpty()) return null;
        Path r = stg.resolve(p).normalize();
        return r.startsWith(stg) && !r.equals(stg) ? r : null;
    }

    Path faxFile(int fileId) {
        String h = String.format("%08X", fileId);
        return stg.resolve("FaxFiles").resolve(h.substring(0, 2)).resolve(h.substring(2, 4)).resolve(h.substring(4, 6)).resolve(h.substring(6) + ".tif");
    }

    // ------------------------------------------------------------------ tasks

    synchronized Task task(int id) { return tasks.get(id); }
    synchronized List<Task> allTasks() { return new ArrayList<>(tasks.values()); }

    static boolean inQueue(Task t) { return t.send && t.status >= 3 && t.status <= 10; }

    private synchronized int allocTask() {
        for (int i = 0; i < 9000; i++) {
            int id = nextTask > 9999 ? 1001 : nextTask;
            nextTask = id + 1;
            if (!tasks.containsKey(id)) { saveState(); return id; }
        }
        throw new IllegalStateException("task table full");
    }

    private synchronized int allocFile() { int f = nextFile++; saveState(); return f; }

    private void saveState() {
        Properties p = new Properties();
        p.setProperty("nextTask", String.valueOf(nextTask));
        p.setProperty("nextFile", String.valueOf(nextFile));
        save(dir.resolve("state.properties"), p);
    }

    synchronized void saveTask(Task t) {
        Properties p = new Properties();
        p.setProperty("id", "" + t.id); p.setProperty("fileId", "" + t.fileId); p.setProperty("status", "" + t.status);
        p.setProperty("priority", "" + t.priority); p.setProperty("pageTotal", "" + t.pageTotal); p.setProperty("pageSent", "" + t.pageSent);
        p.setProperty("dialTotal", "" + t.dialTotal); p.setProperty("dialRetry", "" + t.dialRetry); p.setProperty("percent", "" + t.percent);
        p.setProperty("state", "" + t.state); p.setProperty("baud", "" + t.baud); p.setProperty("lineNum", "" + t.lineNum);
        p.setProperty("spend", "" + t.spend); p.setProperty("send", "" + t.send); p.setProperty("time", "" + t.time);
        p.setProperty("started", "" + t.started); p.setProperty("plan", "" + t.plan); p.setProperty("cid", t.cid);
        p.setProperty("phone", t.phone); p.setProperty("receiver", t.receiver); p.setProperty("sender", t.sender);
        p.setProperty("owner", t.owner); p.setProperty("remark", t.remark); p.setProperty("issue", t.issue);
        p.setProperty("recvList", t.recvList);
        tasks.put(t.id, t);
        save(tasksDir.resolve(t.id + ".properties"), p);
    }

    private static Task taskFrom(Properties p) {
        Task t = new Task();
        t.id = i(p, "id"); t.fileId = i(p, "fileId"); t.status = i(p, "status"); t.priority = i(p, "priority");
        t.pageTotal = i(p, "pageTotal"); t.pageSent = i(p, "pageSent"); t.dialTotal = i(p, "dialTotal"); t.dialRetry = i(p, "dialRetry");
        t.percent = i(p, "percent"); t.state = i(p, "state"); t.baud = i(p, "baud"); t.lineNum = i(p, "lineNum"); t.spend = i(p, "spend");
        t.send = Boolean.parseBoolean(p.getProperty("send")); t.time = l(p, "time"); t.started = l(p, "started"); t.plan = l(p, "plan");
        t.cid = p.getProperty("cid", ""); t.phone = p.getProperty("phone", ""); t.receiver = p.getProperty("receiver", "");
        t.sender = p.getProperty("sender", ""); t.owner = p.getProperty("owner", ""); t.remark = p.getProperty("remark", "");
        t.issue = p.getProperty("issue", ""); t.recvList = p.getProperty("recvList", "");
        return t;
    }

    /** Deletes a task and its file when no other task uses it. */
    synchronized void deleteTask(Task t) {
        tasks.remove(t.id);
        try {
            Files.deleteIfExists(tasksDir.resolve(t.id + ".properties"));
            if (tasks.values().stream().noneMatch(o -> o.fileId == t.fileId)) Files.deleteIfExists(faxFile(t.fileId));
        } catch (IOException ignored) { }
    }

    /** Whether a received fax is for this user: admins see all, others theirs or distributed ones. */
    static boolean visibleTo(Task t, User u) {
        if (u == null || u.admin()) return true;
        if (t.send) return t.owner.equals(u.name);
        if (t.receiver.isEmpty() || t.receiver.equalsIgnoreCase(u.name)) return true;
        for (String r : t.recvList.split(",")) if (r.trim().equalsIgnoreCase(u.name)) return true;
        return false;
    }

    /** Stores an uploaded fax (header already parsed into t, TIFF bytes) and queues it. */
    synchronized Task submit(Task t, byte[] tiff, int reuseFileId) throws IOException {
        t.id = allocTask();
        if (reuseFileId > 0) t.fileId = reuseFileId;
        else {
            t.fileId = allocFile();
            Path f = faxFile(t.fileId);
            Files.createDirectories(f.getParent());
            Files.write(f, tiff);
        }
        if (t.pageTotal <= 0) t.pageTotal = Math.max(1, tiffPages(Files.readAllBytes(faxFile(t.fileId))));
        t.send = true;
        t.time = System.currentTimeMillis();
        t.started = t.time;
        t.status = t.plan > t.time + 5000 ? 8 : 5;
        saveTask(t);
        log(t.owner, "task " + t.id + " queued to " + t.phone + " (" + t.pageTotal + " pages, file " + String.format("%08X", t.fileId) + ")");
        console("fax task " + t.id + " queued to " + t.phone);
        return t;
    }

    /**
     * Moves sending tasks along: waiting 1 s, dialing 1 s, training 1 s, then 1 s per page; a number
     * with fewer than 3 digits fails after dialing. A fax to one of the device's own numbers is also
     * received.
     */
    private void tick() {
        try {
            List<Task> received = new ArrayList<>();
            synchronized (this) {
                long now = System.currentTimeMillis();
                for (Task t : tasks.values()) {
                    if (!t.send) continue;
                    int old = t.status, oldState = t.state, oldPages = t.pageSent;
                    if (t.status == 8 && now >= t.plan) { t.status = 5; t.started = now; }
                    if (t.status != 5 && t.status != 6) continue;
                    long e = now - t.started;
                    if (e < 1000) continue;
                    t.status = 6;
                    t.state = e < 2000 ? 1 : e < 3000 ? 3 : 2;
                    t.baud = t.state == 1 ? 0 : 14400;
                    if (e >= 2000 && digits(t.phone).length() < 3) {
                        t.status = 1; t.state = 0; t.baud = 0; t.dialRetry = t.dialTotal; t.spend = (int) (e / 1000);
                        log(t.owner, "task " + t.id + " to " + t.phone + " failed: no answer");
                    } else if (e >= 3000) {
                        t.pageSent = (int) Math.min(t.pageTotal, (e - 3000) / 1000);
                        t.percent = t.pageTotal == 0 ? 100 : t.pageSent * 100 / t.pageTotal;
                        if (t.pageSent >= t.pageTotal) {
                            t.status = 2; t.state = 0; t.percent = 100; t.spend = (int) (e / 1000); t.time = now;
                            log(t.owner, "task " + t.id + " sent to " + t.phone + ", " + t.pageTotal + " pages");
                            console("fax task " + t.id + " sent");
                            if (ownNumbers().contains(digits(t.phone))) received.add(t);
                        }
                    }
                    if (t.status != old || t.state != oldState || t.pageSent != oldPages) saveTask(t);
                }
            }
            for (Task t : received) {
                Properties meta = new Properties();
                meta.setProperty("CID", setting("fax" + t.lineNum + ".FAX_NUM"));
                meta.setProperty("SENDER", t.sender);
                meta.setProperty("RECEIVER", t.receiver);
                receive(Files.readAllBytes(faxFile(t.fileId)), meta);
            }
        } catch (Exception e) {
            console("tick: " + e);
        }
    }

    /** Takes TIFF files from inbox/ (oldest name first) as received faxes. */
    synchronized void scanInbox() {
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(inbox)) {
            for (Path p : ds) { String n = p.getFileName().toString().toLowerCase(); if (n.endsWith(".tif") || n.endsWith(".tiff")) files.add(p); }
        } catch (IOException e) { return; }
        files.sort(null);
        for (Path p : files) {
            try {
                String base = p.getFileName().toString().replaceFirst("(?i)\\.tiff?$", "");
                Path side = p.resolveSibling(base + ".properties");
                byte[] data = Files.readAllBytes(p);
                if (data.length == 0) continue; // still being written
                receive(data, load(side));
                Files.delete(p);
                Files.deleteIfExists(side);
            } catch (IOException e) {
                console("inbox " + p + ": " + e);
            }
        }
    }

    synchronized Task receive(byte[] tiff, Properties meta) throws IOException {
        Task t = new Task();
        t.id = allocTask();
        t.fileId = allocFile();
        Path f = faxFile(t.fileId);
        Files.createDirectories(f.getParent());
        Files.write(f, tiff);
        t.send = false;
        t.status = 11;
        t.pageTotal = t.pageSent = Math.max(1, tiffPages(tiff));
        t.percent = 100;
        t.cid = meta.getProperty("CID", "5550199");
        t.sender = meta.getProperty("SENDER", "");
        t.receiver = meta.getProperty("RECEIVER", "");
        t.remark = meta.getProperty("REMARK", "");
        t.phone = ownNumbers().isEmpty() ? "" : ownNumbers().get(0);
        t.time = System.currentTimeMillis();
        String time = meta.getProperty("TIME", "");
        if (!time.isEmpty()) try { t.time = utc().parse(time).getTime(); } catch (Exception ignored) { }
        saveTask(t);
        log("", "received fax task " + t.id + " from " + t.cid + ", " + t.pageTotal + " pages, file " + String.format("%08X", t.fileId));
        console("received fax task " + t.id + " file " + String.format("%08X", t.fileId));
        return t;
    }

    /** Number of pages (IFDs) of a TIFF, 0 when it is not one. */
    static int tiffPages(byte[] d) {
        if (d.length < 8) return 0;
        ByteOrder o = d[0] == 'I' && d[1] == 'I' ? ByteOrder.LITTLE_ENDIAN : d[0] == 'M' && d[1] == 'M' ? ByteOrder.BIG_ENDIAN : null;
        if (o == null) return 0;
        ByteBuffer b = ByteBuffer.wrap(d).order(o);
        if (b.getShort(2) != 42) return 0;
        long off = b.getInt(4) & 0xffffffffL;
        int n = 0;
        while (off > 0 && off + 2 <= d.length && n < 10000) {
            n++;
            long next = off + 2 + 12L * (b.getShort((int) off) & 0xffff);
            if (next + 4 > d.length) break;
            off = b.getInt((int) next) & 0xffffffffL;
        }
        return n;
    }

    // ------------------------------------------------------------------ daily log ($STG_DIR$log\yyyy-MM-dd.log, GBK)

    synchronized void log(String user, String text) {
        Date now = new Date();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + (user.isEmpty() ? "" : " [" + user + "]") + " " + text + "\r\n";
        try {
            Files.write(stg.resolve("log").resolve(new SimpleDateFormat("yyyy-MM-dd").format(now) + ".log"), line.getBytes(GBK),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ignored) { }
    }

    // ------------------------------------------------------------------ helpers

    static SimpleDateFormat utc() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        return f;
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }
    private static int i(Properties p, String k) { try { return Integer.parseInt(p.getProperty(k, "0")); } catch (NumberFormatException e) { return 0; } }
    private static long l(Properties p, String k) { try { return Long.parseLong(p.getProperty(k, "0")); } catch (NumberFormatException e) { return 0; } }

    static Properties load(Path p) {
        Properties r = new Properties();
        if (Files.exists(p)) try (Reader in = Files.newBufferedReader(p, StandardCharsets.UTF_8)) { r.load(in); } catch (IOException ignored) { }
        return r;
    }

    static void save(Path p, Properties props) {
        try {
            Files.createDirectories(p.getParent());
            Path tmp = p.resolveSibling(p.getFileName() + ".tmp");
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) { props.store(w, "stand-in state"); }
            Files.move(tmp, p, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
