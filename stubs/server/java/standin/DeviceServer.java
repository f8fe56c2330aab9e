/*
 * Stand-in for the fax server device and the cloud servers, for the project's runs and tests
 * (not the real product). This file: UDP discovery and the device's TCP command protocol.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Discovery on UDP 5076 and device sessions on TCP 3001, 3002, 3003, 3007 (thread per connection). */
final class DeviceServer {
    static final int[] PORTS = {3001, 3002, 3003, 3007};
    private static final int IDLE_MS = 10 * 60 * 1000, TRANSFER_MS = 30_000, USER_LIC = 32;
    private static final Set<String> ZONES = Set.of("0", "-60", "-120", "-180", "-210", "-240", "-270", "-300", "-330", "-345",
            "-360", "-390", "-420", "-480", "-510", "-525", "-540", "-570", "-600", "-630", "-660", "-720", "-765", "-780", "-840",
            "60", "120", "180", "210", "240", "300", "360", "420", "480", "540", "570", "600", "660", "720");
    private static final String[] FAX_FIELDS = {"TAG_FORMAT", "COMPANY", "FAX_NUM", "CSID", "IP_PRF", "LOCAL_CODE", "OUT_PRF",
            "IN_PRF", "RST_LINE", "AUTO_RECV", "DIVERR_RECV", "MUST_DIV", "DIS_BEEP", "DIS_SEND_VOICE", "DIS_WELCOME", "MRECV_CODE",
            "SUPPORT_SPEED", "MAX_SPEED", "RECV_SPEED", "RINGCNT", "SEND_PRIORITY", "ECM"};

    private final Store store;
    private final List<ServerSocket> listeners = new ArrayList<>();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-device");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private DatagramSocket udp;
    private volatile boolean closed;

    DeviceServer(Store store, String host) throws IOException {
        this.store = store;
        try {
            udp = new DatagramSocket(null);
            udp.setReuseAddress(true);
            udp.bind(new InetSocketAddress(host, 5076));
            udp.setBroadcast(true);
            pool.execute(this::discovery);
            for (int port : PORTS) {
                ServerSocket ss = new ServerSocket();
                ss.setReuseAddress(true);
                ss.bind(new InetSocketAddress(host, port), 200);
                listeners.add(ss);
                pool.execute(() -> accept(ss, port));
            }
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    void close() {
        closed = true;
        if (udp != null) udp.close();
        for (ServerSocket ss : listeners) try { ss.close(); } catch (IOException ignored) { }
        for (Socket s : open) try { s.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    /** Answers "TelbeLia/FaxGo where are you?(ID:ANY|id)" with a datagram to port 5077 of the sender. */
    private void discovery() {
        byte[] buf = new byte[1024];
        while (!closed) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), Store.GBK).trim();
                String prefix = "TelbeLia/FaxGo where are you?(ID:";
                if (!msg.startsWith(prefix) || !msg.endsWith(")")) continue;
                String id = msg.substring(prefix.length(), msg.length() - 1).trim();
                if (!id.equalsIgnoreCase("ANY") && !id.equalsIgnoreCase(store.opt.id)) continue;
                byte[] reply = ("TelbeLia/FaxGo here(NAME: " + store.serverName() + " ID: " + store.opt.id + ")").getBytes(Store.GBK);
                // broadcast: the app has several sockets on 5077 (one per DeviceRepository) and a unicast reaches one
                String all = p.getAddress().isLoopbackAddress() ? "127.255.255.255" : "255.255.255.255";
                udp.send(new DatagramPacket(reply, reply.length, InetAddress.getByName(all), 5077));
            } catch (IOException e) {
                if (closed) return;
            }
        }
    }

    private void accept(ServerSocket ss, int port) {
        while (!closed) {
            try {
                Socket s = ss.accept();
                open.add(s);
                pool.execute(() -> new Session(s, port).run());
            } catch (IOException e) {
                if (closed) return;
            } catch (RuntimeException e) { // pool shut down
                return;
            }
        }
    }

    // ------------------------------------------------------------------ one connection

    private final class Session {
        final Socket s;
        final int port;
        InputStream in;
        OutputStream out;
        Store.User user;
        String nonce;
        final ArrayDeque<byte[]> pending = new ArrayDeque<>();
        volatile boolean alive = true;

        Session(Socket s, int port) { this.s = s; this.port = port; }

        void run() {
            try (Socket sock = s) {
                sock.setTcpNoDelay(true);
                in = sock.getInputStream();
                out = sock.getOutputStream();
                byte[] n = new byte[8];
                random.nextBytes(n);
                nonce = hex(n).toUpperCase();
                text("<SERVER_NAME>" + store.serverName() + "</SERVER_NAME><SERVER_ID>" + store.opt.id
                        + "</SERVER_ID><VERIFY_STRING>" + nonce + "</VERIFY_STRING>");
                while (!closed) {
                    String m = readMessage();
                    if (m == null) return;
                    int r = 0;
                    while (r < m.length() && m.charAt(r) == 'R') r++;
                    if (r == m.length()) { // chunk requests; extra ones are ignored
                        for (int i = 0; i < r && !pending.isEmpty(); i++) write(pending.poll());
                        continue;
                    }
                    pending.clear();
                    handle(m.substring(r));
                }
            } catch (IOException e) {
                // connection closed or timed out
            } catch (RuntimeException e) {
                store.console("session error: " + e);
            } finally {
                alive = false;
                open.remove(s);
            }
        }

        /** One client turn: a UTF-16LE string without terminator (a run of 'R's for chunk requests). */
        String readMessage() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            s.setSoTimeout(IDLE_MS);
            int n = in.read(buf);
            if (n < 0) return null;
            b.write(buf, 0, n);
            while (true) {
                boolean even = b.size() % 2 == 0;
                String t = even ? new String(b.toByteArray(), Store.UTF16) : "";
                if (even && t.chars().allMatch(c -> c == 'R')) return t;
                boolean done = even && t.endsWith(">");
                s.setSoTimeout(done ? 25 : 5000);
                try {
                    n = in.read(buf);
                } catch (SocketTimeoutException e) {
                    if (even) return t;
                    throw e;
                }
                if (n < 0) return even ? t : null;
                b.write(buf, 0, n);
            }
        }

        byte[] readBytes(int n) throws IOException {
            s.setSoTimeout(TRANSFER_MS);
            byte[] r = new byte[n];
            for (int off = 0; off < n; ) {
                int k = in.read(r, off, n - off);
                if (k < 0) throw new EOFException();
                off += k;
            }
            return r;
        }

        void write(byte[] b) throws IOException { out.write(b); out.flush(); }

        /** Device text: UTF-16LE plus one UTF-16 NUL, in one write. */
        void text(String t) throws IOException { write((t + "\0").getBytes(Store.UTF16)); }

        void ok(String rest) throws IOException { text("<FEEDBACK>OK</FEEDBACK>" + rest); }

        void fail(String error) throws IOException { text("<FEEDBACK>FAILED</FEEDBACK><ERROR>" + error + "</ERROR>"); }

        void handle(String m) throws IOException {
            String action = tag(m, "ACTION").trim().toUpperCase();
            if (action.equals("LOGIN")) { login(m); return; }
            if (user != null) user = store.user(user.name);
            if (user == null) { fail("NOT LOGIN"); return; }
            switch (action) {
                case "GET_SVR_INFO": serverInfo(); break;
                case "DOWN_FILE": downFile(m); break;
                case "UP_FILE": upFile(m); break;
                case "SENDFAX": sendFax(m); break;
                case "GET_SEND_FAX_STATUS": faxStatus(m); break;
                case "SEND_FAX_PAUSE": pause(m); break;
                case "SEND_FAX_RETRY": retry(m); break;
                case "DELETE_FAX": deleteFax(m); break;
                case "DISTRIBUTE_FAX": distribute(m); break;
                case "MODIFY_FAX": modifyFax(m); break;
                case "GET_NEW_FAX": newFax(m); break;
                case "GET_USER_LIST": userList(); break;
                case "GET_USER_INFO": userInfo(m); break;
                case "ADD_USER": case "MODIFY_USER": saveUser(m, action.equals("ADD_USER")); break;
                case "DELETE_USER": deleteUser(m); break;
                case "GET_PUB_SMTP_SETTING":
                    ok(tags("SMTP_ADDR", store.setting("smtp.SMTP_ADDR"), "SMTP_USER", store.setting("smtp.SMTP_USER"),
                            "EMAIL_ADDR_FROM", store.setting("smtp.EMAIL_ADDR_FROM")));
                    break;
                case "SET_PUB_SMTP_SETTING": setSettings(m, "smtp.", "SMTP_ADDR", "SMTP_USER", "EMAIL_ADDR_FROM", "SMTP_PWD"); break;
                case "GET_NETWORK_SETTING": network(); break;
                case "NETWORK_SETTING": setNetwork(m); break;
                case "GET_TIME_SETTING": timeSetting(); break;
                case "SET_TIME_SETTING": setTime(m); break;
                case "GET_FAX_SETTING": faxSetting(m); break;
                case "SET_FAX_SETTING": setFaxSetting(m); break;
                default: fail("UNKNOWN ACTION");
            }
        }

        // ---------------------------------------------------------- login

        void login(String m) throws IOException {
            String name = tag(m, "USERNAME");
            Store.User u = store.user(name);
            if (u == null || !passwordOk(u, tag(m, "PASSWORD").trim().toLowerCase())) {
                store.log(name, "login refused from " + s.getInetAddress().getHostAddress());
                text("<LOGIN_STATE>FAILED</LOGIN_STATE><ERROR>Password invalidate!</ERROR>");
                return;
            }
            user = u;
            text("<LOGIN_STATE>OK</LOGIN_STATE><PERMISSION>" + u.perm + "</PERMISSION><EXT_NUM>" + u.ext + "</EXT_NUM>");
            String udpPort = tag(m, "UDP_PORT").trim();
            if (port == 3003 && udpPort.matches("\\d{1,5}")) voice(Integer.parseInt(udpPort));
        }

        /**
         * The answer is md5hex(VERIFY_STRING + stored password), where Kotlin clients store the 128-hex
         * form of the password (the app's ConvertUtil.cal128MD5: the seeded MD5s of seeds 0 to 3, each
         * the MD5 of "seed:" and the password) and legacy clients the plain one.
         */
        boolean passwordOk(Store.User u, String answer) {
            if (!answer.matches("[0-9a-f]{32}")) return false;
            if (!u.pwd.isEmpty() && (answer.equals(md5(nonce + u.pwd)) || answer.equals(md5(nonce + cal128(u.pwd))))) return true;
            return !u.pwd128.isEmpty() && answer.equals(md5(nonce + u.pwd128));
        }

        static String cal128(String password) {
            StringBuilder form = new StringBuilder();
            for (int seed = 0; seed < 4; seed++) form.append(md5(seed + ":" + password));
            return form.toString();
        }

        // ---------------------------------------------------------- server info and files

        void serverInfo() throws IOException {
            String[] line = {"IDLE", "IDLE"};
            for (Store.Task t : store.allTasks()) if (t.send && t.status == 6) line[t.lineNum == 2 ? 1 : 0] = "SENDING";
            String all = "", free = "";
            try {
                FileStore fs = Files.getFileStore(store.dir);
                all = gb(fs.getTotalSpace());
                free = gb(fs.getUsableSpace());
            } catch (IOException ignored) { }
            ok(tags("SVRID", store.opt.id, "HWVER", "1.0", "BIOSVER", "1.0", "OSVER", "1.0", "SWVER", "1.0",
                    "CID_TYPE", "LINE1:FSK LINE2:FSK", "USER_LIC", "" + USER_LIC, "TRIAL", "29991231",
                    "MDM_VER", "LINE1:1.0 LINE2:1.0", "LINE_STAT", "LINE1:" + line[0] + " LINE2:" + line[1],
                    "SPACE_ALL", all, "SPACE_FREE", free));
        }

        void downFile(String m) throws IOException {
            Path p = store.stgPath(tag(m, "FILE"));
            int bs = clamp(num(tag(m, "BUFSIZE"), 1200), 1, 1 << 16);
            if (p == null || !Files.isRegularFile(p)) { fail("FILE NOT FOUND"); return; }
            byte[] d = Files.readAllBytes(p);
            ok("<FILE_LEN>" + d.length + "</FILE_LEN>");
            for (int off = 0; off < d.length; off += bs) pending.add(Arrays.copyOfRange(d, off, Math.min(d.length, off + bs)));
        }

        void upFile(String m) throws IOException {
            Path p = store.stgPath(tag(m, "FILE"));
            long len = num(tag(m, "FILELEN"), -1);
            int bs = clamp(num(tag(m, "BUFSIZE"), 1200), 1, 1 << 16);
            if (!user.admin()) { fail("NO PERMISSION"); return; }
            if (p == null || p.startsWith(store.stg.resolve("FaxFiles")) || len < 0 || len > 16 << 20) { fail("INVALID FILE"); return; }
            ok("");
            String start = readMessage();
            if (start == null) return;
            if (!tag(start, "UPLOAD").trim().equalsIgnoreCase("START")) { handle(start); return; }
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            while (got.size() < len) {
                text("R");
                got.write(readBytes((int) Math.min(bs, len - got.size())));
            }
            Files.createDirectories(p.getParent());
            Files.write(p, got.toByteArray());
            store.log(user.name, "file uploaded: " + store.stg.relativize(p) + " (" + len + " bytes)");
            if (p.getFileName().toString().equalsIgnoreCase("SvrAdvParam.cfg")) store.reloadName();
        }

        // ---------------------------------------------------------- sending faxes

        void sendFax(String m) throws IOException {
            int len = num(tag(m, "FILELEN"), -1), hs = num(tag(m, "HEADERSIZE"), 1024), group = num(tag(m, "TASK_GROUP"), 0);
            int bs = clamp(num(tag(m, "BUFSIZE"), 1200), 1, 1 << 16);
            if (!user.can(Store.PERM_SEND)) { fail("NO PERMISSION"); return; }
            if (hs < 912 || hs > 4096 || len < hs || len > 64 << 20) { fail("INVALID LENGTH"); return; }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            while (data.size() < len) {
                text("R");
                data.write(readBytes(Math.min(bs, len - data.size())));
            }
            byte[] all = data.toByteArray();
            byte[] tiff = Arrays.copyOfRange(all, hs, all.length);
            Store.Task t = fromHeader(all);
            t.owner = user.name;
            if (t.sender.isEmpty()) t.sender = user.name;
            int reuse = 0;
            if (group > 0) {
                Store.Task g = store.task(group);
                if (g == null || !Files.exists(store.faxFile(g.fileId))) { text("<FEEDBACK>FAILED</FEEDBACK><ERROR>TASK GROUP NOT FOUND</ERROR>"); return; }
                reuse = g.fileId;
            } else if (Store.tiffPages(tiff) == 0) {
                text("<FEEDBACK>FAILED</FEEDBACK><ERROR>INVALID TIFF FILE</ERROR>");
                return;
            }
            t = store.submit(t, tiff, reuse);
            text("<FEEDBACK>RECV_OK</FEEDBACK><TASKID>" + t.id + "</TASKID><INTER_FORWARD>0</INTER_FORWARD>");
        }

        void faxStatus(String m) throws IOException {
            String list = tag(m, "TASK_ID_LIST").trim();
            List<Store.Task> found = new ArrayList<>();
            if (list.equalsIgnoreCase("all in queue")) {
                for (Store.Task t : store.allTasks()) if (Store.inQueue(t) && Store.visibleTo(t, user)) found.add(t);
            } else if (list.equalsIgnoreCase("query history")) {
                store.scanInbox();
                String who = tag(m, "QY_USER").trim(), type = tag(m, "QY_TYPE").trim().toLowerCase();
                long from = time(tag(m, "QY_DTBGN"), Long.MIN_VALUE), to = time(tag(m, "QY_DTEND"), Long.MAX_VALUE);
                for (Store.Task t : store.allTasks()) {
                    if (Store.inQueue(t) || !Store.visibleTo(t, user) || t.time < from || t.time > to) continue;
                    if (type.equals("recv") && t.send || type.equals("send") && !t.send) continue;
                    if (!who.isEmpty() && !concerns(t, who)) continue;
                    found.add(t);
                }
                found.sort(Comparator.comparingLong((Store.Task t) -> t.time).reversed());
            } else {
                for (String id : list.split(",")) {
                    Store.Task t = store.task(num(id.trim(), -1));
                    if (t != null && Store.visibleTo(t, user)) found.add(t);
                }
                if (found.isEmpty()) { fail("FAX ITEM NOT FOUND"); return; }
            }
            ok("<AMOUNT>" + found.size() + "</AMOUNT>");
            for (Store.Task t : found) pending.add(record(t));
        }

        Store.Task mine(String m) throws IOException {
            Store.Task t = store.task(num(tag(m, "TASKID").trim(), -1));
            if (t == null || !Store.visibleTo(t, user)) { fail("FAX ITEM NOT FOUND"); return null; }
            return t;
        }

        void pause(String m) throws IOException {
            Store.Task t = mine(m);
            if (t == null) return;
            if (!t.send || t.status != 5 && t.status != 6 && t.status != 8) { fail("TASK NOT IN QUEUE"); return; }
            t.status = 7; t.state = 0; t.baud = 0;
            store.saveTask(t);
            store.log(user.name, "task " + t.id + " paused");
            text("<FEEDBACK>PAUSE_OK</FEEDBACK>");
        }

        void retry(String m) throws IOException {
            Store.Task t = mine(m);
            if (t == null) return;
            if (!t.send || t.status == 5 || t.status == 6) { fail("TASK CAN NOT RETRY"); return; }
            t.status = 5; t.state = 0; t.baud = 0; t.pageSent = 0; t.percent = 0; t.plan = 0;
            t.started = System.currentTimeMillis();
            store.saveTask(t);
            store.log(user.name, "task " + t.id + " queued again");
            text("<FEEDBACK>RETRY_OK</FEEDBACK>");
        }

        void deleteFax(String m) throws IOException {
            Store.Task t = mine(m);
            if (t == null) return;
            if (!user.admin() && !(t.send && t.owner.equals(user.name)) && !(!t.send && user.can(Store.PERM_RECEIVE))) {
                ok("<REMOVE>false</REMOVE>");
                return;
            }
            store.deleteTask(t);
            store.log(user.name, "task " + t.id + " deleted");
            ok("<REMOVE>true</REMOVE>");
        }

        void distribute(String m) throws IOException {
            Store.Task t = mine(m);
            if (t == null) return;
            if (!user.can(Store.PERM_DISTRIBUTE)) { fail("NO PERMISSION"); return; }
            if (t.send) { fail("NOT A RECEIVED FAX"); return; }
            List<String> names = new ArrayList<>();
            for (String r : (t.recvList + "," + tag(m, "RECV_LIST")).split(",")) {
                String n = r.trim();
                if (n.isEmpty() || names.contains(n)) continue;
                if (store.user(n) == null) { fail("USER NOT FOUND: " + n); return; }
                names.add(n);
            }
            t.recvList = String.join(",", names);
            store.saveTask(t);
            store.log(user.name, "task " + t.id + " distributed to " + t.recvList);
            ok("");
        }

        void modifyFax(String m) throws IOException {
            Store.Task t = mine(m);
            if (t == null) return;
            String st = tag(m, "STATUS").trim().toLowerCase(), remark = given(m, "REMARK");
            Map<String, Integer> words = Map.of("unread", 11, "read", 12, "replied", 13, "reply", 13, "forwarded", 14,
                    "forward", 14, "printed", 15, "print", 15);
            int s = words.getOrDefault(st, num(st, 0));
            if (!st.isEmpty() && !st.equals("null")) {
                if (t.send || s < 11 || s > 15) { fail("INVALID STATUS"); return; }
                t.status = s;
            }
            if (remark != null) t.remark = remark;
            store.saveTask(t);
            ok("");
        }

        /** One received fax per turn, lowest task id above TASK first; COUNT = how many remain. */
        void newFax(String m) throws IOException {
            store.scanInbox();
            int after = num(tag(m, "TASK").trim(), 0);
            long since = time(tag(m, "DATETIME"), Long.MIN_VALUE);
            List<Store.Task> list = new ArrayList<>();
            if (user.can(Store.PERM_RECEIVE))
                for (Store.Task t : store.allTasks()) if (!t.send && t.id > after && t.time >= since && Store.visibleTo(t, user)) list.add(t);
            if (list.isEmpty()) { text("<COUNT>0</COUNT>"); return; }
            Store.Task t = list.get(0);
            text(tags("COUNT", "" + list.size(), "TASK", "" + t.id, "TIME", Store.utc().format(t.time), "CID", t.cid,
                    "FILE", String.format("%08X", t.fileId), "SENDER", t.sender, "RECEIVER", t.receiver, "SVRID", store.opt.id,
                    "REMARK", t.remark, "STATUS_ID", "" + t.status));
        }

        // ---------------------------------------------------------- users

        void userList() throws IOException {
            ok("<USER_LIST>" + (user.admin() ? String.join(",", store.userNames()) : user.name) + "</USER_LIST>");
        }

        void userInfo(String m) throws IOException {
            Store.User u = store.user(tag(m, "USER_NAME"));
            if (u == null) { fail("USER NOT FOUND"); return; }
            if (!user.admin() && !u.name.equals(user.name)) { fail("NO PERMISSION"); return; }
            ok(tags("USER_NAME", u.name, "EXT_NUM", u.ext, "PERMISSION", "" + u.perm, "EMAIL_OPT", u.emailOpt,
                    "SMTP_ADDR", u.smtpAddr, "SMTP_USER", u.smtpUser, "EMAIL_FROM", u.emailFrom, "EMAIL_TO", u.emailTo));
        }

        void saveUser(String m, boolean add) throws IOException {
            String name = tag(m, "USER_NAME").trim();
            Store.User old = store.user(name);
            boolean self = old != null && old.name.equals(user.name);
            if (!user.admin() && !(self && !add)) { fail("NO PERMISSION"); return; }
            if (name.isEmpty() || name.equals("null") || name.contains(",") || name.contains("<")) { fail("INVALID USER NAME"); return; }
            if (add && old != null) { fail("User exist!"); return; }
            if (!add && old == null) { fail("USER NOT FOUND"); return; }
            if (add && store.userNames().size() >= USER_LIC) { fail("USER LICENSE FULL"); return; }
            Store.User u = new Store.User();
            u.name = name;
            if (old != null) {
                u.pwd = old.pwd; u.pwd128 = old.pwd128; u.ext = old.ext; u.perm = old.perm; u.emailOpt = old.emailOpt;
                u.smtpAddr = old.smtpAddr; u.smtpUser = old.smtpUser; u.smtpPwd = old.smtpPwd; u.emailFrom = old.emailFrom; u.emailTo = old.emailTo;
            } else {
                u.ext = store.nextExt();
                u.perm = Store.PERM_SEND | Store.PERM_RECEIVE;
            }
            String pw = given(m, "USER_PWD");
            if (pw != null && !pw.isEmpty()) Store.setPassword(u, pw);
            String ext = given(m, "EXT_NUM");
            if (ext != null && !ext.isEmpty()) u.ext = ext;
            String perm = given(m, "PERMISSION");
            if (perm != null && !perm.isEmpty()) {
                if (!perm.matches("\\d{1,3}") || Integer.parseInt(perm) > 63) { fail("INVALID PERMISSION"); return; }
                if (user.admin()) u.perm = Integer.parseInt(perm);
            }
            if (old != null && old.admin() && !u.admin() && store.adminCount() <= 1) { fail("LAST ADMIN"); return; }
            String opt = given(m, "EMAIL_OPT");
            if (opt != null && !opt.isEmpty()) u.emailOpt = opt;
            String v;
            if ((v = given(m, "SMTP_ADDR")) != null) u.smtpAddr = v;
            if ((v = given(m, "SMTP_USER")) != null) u.smtpUser = v;
            if ((v = given(m, "SMTP_PWD")) != null && !v.isEmpty()) u.smtpPwd = v;
            if ((v = given(m, "EMAIL_FROM")) != null) u.emailFrom = v;
            if ((v = given(m, "EMAIL_TO")) != null) u.emailTo = v;
            store.putUser(u);
            store.log(user.name, (add ? "user added: " : "user modified: ") + name + " permission " + u.perm);
            ok("");
        }

        void deleteUser(String m) throws IOException {
            String name = tag(m, "USER_NAME").trim();
            Store.User u = store.user(name);
            if (!user.admin()) { fail("NO PERMISSION"); return; }
            if (u == null) { fail("USER NOT FOUND"); return; }
            if (u.name.equals(user.name) || u.admin() && store.adminCount() <= 1) { fail("CAN NOT DELETE USER"); return; }
            store.removeUser(name);
            store.log(user.name, "user deleted: " + name);
            ok("");
        }

        // ---------------------------------------------------------- settings

        void setSettings(String m, String prefix, String... fields) throws IOException {
            if (!user.admin()) { fail("NO PERMISSION"); return; }
            Map<String, String> v = new LinkedHashMap<>();
            for (String f : fields) { String g = given(m, f); if (g != null && !(g.isEmpty() && f.equals("SMTP_PWD"))) v.put(f, g); }
            store.setSettings(prefix, v);
            store.log(user.name, prefix.replace(".", "") + " settings changed");
            ok("");
        }

        void network() throws IOException {
            byte[] mac = {0x00, 0x0E, 0, 0, 0, 0};
            ByteBuffer.wrap(mac, 2, 4).putInt(store.serverIdInt);
            StringBuilder macs = new StringBuilder();
            for (byte b : mac) macs.append(macs.length() > 0 ? ":" : "").append(String.format("%02X", b));
            ok(tags("MAC", macs.toString(), "IP", store.setting("net.IP"), "IP2", store.setting("net.IP2"), "IP3", store.setting("net.IP3"),
                    "SUBNETMASK", store.setting("net.SUBNETMASK"), "GATEWAY", store.setting("net.GATEWAY"),
                    "DNS", store.setting("net.DNS"), "INTERNET", "connect", "DHCPENABLE", store.setting("net.DHCPENABLE")));
        }

        void setNetwork(String m) throws IOException {
            String ip4 = "((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)";
            for (String f : new String[]{"IP", "SUBNETMASK", "GATEWAY", "DNS", "IP2", "IP3"}) {
                String v = given(m, f);
                boolean optional = !f.equals("IP") && !f.equals("SUBNETMASK");
                if (v != null && !v.matches(ip4) && !(optional && v.isEmpty())) { fail("INVALID " + f); return; }
            }
            String dhcp = given(m, "DHCPENABLE");
            if (dhcp != null && !dhcp.equals("enable") && !dhcp.equals("disable")) { fail("INVALID DHCPENABLE"); return; }
            setSettings(m, "net.", "DHCPENABLE", "IP", "IP2", "IP3", "SUBNETMASK", "GATEWAY", "DNS");
        }

        void timeSetting() throws IOException {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(store.deviceNow());
            ok(tags("YEAR", String.format("%04d", c.get(Calendar.YEAR)), "MONTH", String.format("%02d", c.get(Calendar.MONTH) + 1),
                    "DAY", String.format("%02d", c.get(Calendar.DAY_OF_MONTH)), "HOUR", String.format("%02d", c.get(Calendar.HOUR_OF_DAY)),
                    "MINUTE", String.format("%02d", c.get(Calendar.MINUTE)), "SECOND", String.format("%02d", c.get(Calendar.SECOND)),
                    "FSK_SYNC", store.setting("time.FSK_SYNC"), "FSK_TIME_ZONE", store.setting("time.FSK_TIME_ZONE"),
                    "FSK_TIME_ZONE_NAME", store.setting("time.FSK_TIME_ZONE_NAME")));
        }

        void setTime(String m) throws IOException {
            if (!user.admin()) { fail("NO PERMISSION"); return; }
            String zone = tag(m, "FSK_TIME_ZONE").trim(), sync = tag(m, "FSK_SYNC").trim().toUpperCase();
            if (!ZONES.contains(zone)) { fail("INVALID TIME ZONE"); return; }
            if (!sync.equals("TRUE") && !sync.equals("FALSE")) { fail("INVALID FSK_SYNC"); return; }
            long when;
            try {
                when = Store.utc().parse(String.format("%04d-%02d-%02d %02d:%02d:%02d", num(tag(m, "YEAR").trim(), -1),
                        num(tag(m, "MONTH").trim(), -1), num(tag(m, "DAY").trim(), -1), num(tag(m, "HOUR").trim(), -1),
                        num(tag(m, "MINUTE").trim(), -1), num(tag(m, "SECOND").trim(), -1))).getTime();
            } catch (Exception e) { fail("INVALID TIME"); return; }
            store.setDeviceNow(when);
            store.setSettings("time.", Map.of("FSK_SYNC", sync, "FSK_TIME_ZONE", zone, "FSK_TIME_ZONE_NAME", tag(m, "FSK_TIME_ZONE_NAME").trim()));
            store.log(user.name, "time set to " + Store.utc().format(when) + " UTC, zone " + zone);
            ok("");
        }

        void faxSetting(String m) throws IOException {
            String line = tag(m, "LINE_NUM").trim();
            if (!line.equals("1") && !line.equals("2")) { fail("INVALID LINE_NUM"); return; }
            StringBuilder b = new StringBuilder();
            for (String f : FAX_FIELDS) b.append(tags(f, store.setting("fax" + line + "." + f)));
            ok(b + "<LINE_NUM>" + line + "</LINE_NUM>");
        }

        void setFaxSetting(String m) throws IOException {
            String line = tag(m, "LINE_NUM").trim();
            if (!user.admin()) { fail("NO PERMISSION"); return; }
            if (!line.equals("1") && !line.equals("2")) { fail("INVALID LINE_NUM"); return; }
            Map<String, String> v = new LinkedHashMap<>();
            for (String f : FAX_FIELDS) {
                String g = given(m, f);
                if (g == null || f.equals("SUPPORT_SPEED")) continue;
                g = g.trim();
                boolean bool = f.startsWith("DIS_") || f.equals("RST_LINE") || f.equals("AUTO_RECV") || f.equals("DIVERR_RECV") || f.equals("MUST_DIV");
                if (bool && !g.equals("true") && !g.equals("false")
                        || f.equals("ECM") && !g.matches("[0-3]") || f.equals("MAX_SPEED") && !g.matches("[0-5]")
                        || f.equals("RECV_SPEED") && !g.matches("[0-5]") || f.equals("RINGCNT") && !g.matches("\\d{1,2}")
                        || f.equals("SEND_PRIORITY") && !g.matches("-1|\\d") || f.equals("MRECV_CODE") && !g.matches("\\*|#|\\*\\*|##|\\*#|#\\*")) {
                    fail("INVALID " + f);
                    return;
                }
                v.put(f, g);
            }
            store.setSettings("fax" + line + ".", v);
            store.log(user.name, "fax line " + line + " settings changed");
            ok("");
        }

        // ---------------------------------------------------------- voice listen

        /**
         * Streams the data folder's WAV as PCM s16le mono 11025 Hz to peer:udpPort until the TCP connection ends,
         * then logs how many bytes were sent.
         */
        void voice(int udpPort) {
            InetAddress peer = s.getInetAddress();
            if (!peer.isLoopbackAddress()) return;
            byte[] pcm = voicePcm(store.dir);
            String listener = user.name;
            store.log(listener, "voice listen started");
            pool.execute(() -> {
                long sent = 0;
                try (DatagramSocket ds = new DatagramSocket()) {
                    long t0 = System.nanoTime();
                    int off = 0;
                    while (alive && !closed) {
                        int n = Math.min(2048, pcm.length - off);
                        ds.send(new DatagramPacket(pcm, off, n, peer, udpPort));
                        off = off + n >= pcm.length ? 0 : off + n;
                        sent += n;
                        long wait = (t0 + sent * 1_000_000_000L / 22050 - System.nanoTime()) / 1_000_000;
                        if (wait > 0) Thread.sleep(wait);
                    }
                } catch (IOException | InterruptedException ignored) {
                }
                store.log(listener, "voice listen ended, " + sent + " bytes sent");
            });
        }
    }

    // ------------------------------------------------------------------ binary layouts

    /** SENDFAX header into a new task. */
    static Store.Task fromHeader(byte[] h) {
        ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
        Store.Task t = new Store.Task();
        int prio = b.getInt(28);
        t.priority = prio >= 1 && prio <= 4 ? prio : 2;
        t.cid = shorts(b, 32, 32);
        t.phone = shorts(b, 96, 32);
        t.pageTotal = Math.max(0, b.getInt(160));
        t.dialTotal = b.getInt(168) > 0 ? b.getInt(168) : 3;
        t.plan = date(b, 192);
        t.issue = shorts(b, 212, 64);
        t.receiver = shorts(b, 404, 32);
        t.sender = shorts(b, 468, 32);
        t.remark = shorts(b, 596, 32);
        t.dialRetry = Math.max(0, b.getInt(720));
        t.lineNum = b.getInt(748) == 2 ? 2 : 1;
        return t;
    }

    /** Header text: one UTF-8 byte per int16 (String.toShortArray) or UTF-16 chars (legacy). */
    private static String shorts(ByteBuffer b, int off, int count) {
        short[] s = new short[count];
        int n = 0;
        boolean bytes = true;
        for (; n < count; n++) {
            s[n] = b.getShort(off + 2 * n);
            if (s[n] == 0) break;
            if (s[n] < -128 || s[n] > 255) bytes = false;
        }
        if (bytes) {
            byte[] r = new byte[n];
            for (int i = 0; i < n; i++) r[i] = (byte) s[i];
            return new String(r, StandardCharsets.UTF_8);
        }
        char[] c = new char[n];
        for (int i = 0; i < n; i++) c[i] = (char) s[i];
        return new String(c);
    }

    private static long date(ByteBuffer b, int off) {
        int y = b.getShort(off), mo = b.getShort(off + 2), d = b.getShort(off + 6);
        if (y < 1970 || mo < 1 || mo > 12 || d < 1 || d > 31) return 0;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(y, mo - 1, d, b.getShort(off + 8), b.getShort(off + 10), b.getShort(off + 12));
        return c.getTimeInMillis();
    }

    /** Status record, 1024 bytes. */
    byte[] record(Store.Task t) {
        ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(4, t.id).putInt(8, t.fileId).putInt(16, t.send ? 1 : 0).putInt(20, store.serverIdInt)
                .putInt(24, t.status).putInt(28, t.priority);
        str(b, 32, t.cid, 32);
        str(b, 96, t.phone, 32);
        b.putInt(160, t.pageTotal).putInt(164, t.pageSent).putInt(168, t.dialTotal).putInt(172, t.dialRetry);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(t.time);
        int[] f = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_WEEK) - 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND)};
        for (int i = 0; i < 8; i++) b.putShort(176 + 2 * i, (short) f[i]);
        str(b, 212, t.issue, 64);
        str(b, 404, t.receiver, 32);
        str(b, 468, t.sender, 32);
        str(b, 596, t.remark, 128);
        b.putInt(852, t.percent).putInt(856, t.state).putInt(860, t.baud);
        b.putInt(912, t.spend).putInt(916, t.spend).putInt(920, t.spend).putInt(936, t.status).putInt(940, t.lineNum);
        return b.array();
    }

    private static void str(ByteBuffer b, int off, String s, int chars) {
        for (int i = 0; i < Math.min(chars - 1, s.length()); i++) b.putChar(off + 2 * i, s.charAt(i));
    }

    // ------------------------------------------------------------------ voice source

    /** PCM s16le mono 11025 Hz from voice.wav (or the first *.wav) of the data folder; a 440 Hz tone if none. */
    static byte[] voicePcm(Path dir) {
        List<Path> wavs = new ArrayList<>();
        if (Files.exists(dir.resolve("voice.wav"))) wavs.add(dir.resolve("voice.wav"));
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.{wav,WAV}")) { ds.forEach(wavs::add); } catch (IOException ignored) { }
        for (Path p : wavs) {
            try {
                byte[] pcm = wavToPcm(Files.readAllBytes(p));
                if (pcm != null && pcm.length >= 2) return pcm;
            } catch (IOException ignored) { }
        }
        ByteBuffer tone = ByteBuffer.allocate(11025 * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 11025; i++) tone.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 11025.0)));
        return tone.array();
    }

    /** PCM WAV (8/16 bit, any rate and channel count) to s16le mono 11025 Hz, or null. */
    static byte[] wavToPcm(byte[] w) {
        if (w.length < 12 || !new String(w, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                || !new String(w, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) return null;
        ByteBuffer b = ByteBuffer.wrap(w).order(ByteOrder.LITTLE_ENDIAN);
        int format = 0, ch = 1, rate = 11025, bits = 16, dataOff = -1, dataLen = 0;
        for (int pos = 12; pos + 8 <= w.length; ) {
            String id = new String(w, pos, 4, StandardCharsets.US_ASCII);
            int len = (int) Math.min(b.getInt(pos + 4) & 0xffffffffL, w.length - pos - 8);
            if (id.equals("fmt ") && len >= 16) {
                format = b.getShort(pos + 8); ch = b.getShort(pos + 10); rate = b.getInt(pos + 12); bits = b.getShort(pos + 22);
            } else if (id.equals("data")) {
                dataOff = pos + 8; dataLen = len;
            }
            pos += 8 + len + (len & 1);
        }
        if (format != 1 || dataOff < 0 || ch < 1 || rate < 1000 || bits != 8 && bits != 16) return null;
        int frame = ch * bits / 8, frames = dataLen / frame, outN = (int) ((long) frames * 11025 / rate);
        ByteBuffer out = ByteBuffer.allocate(outN * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < outN; i++) {
            int base = dataOff + (int) ((long) i * rate / 11025) * frame, sum = 0;
            for (int c = 0; c < ch; c++)
                sum += bits == 16 ? b.getShort(base + 2 * c) : ((w[base + c] & 0xff) - 128) << 8;
            out.putShort((short) (sum / ch));
        }
        return out.array();
    }

    // ------------------------------------------------------------------ text helpers

    /** First &lt;name&gt; to first &lt;/name&gt;, case-insensitive, "" when missing (like the client's subValue). */
    static String tag(String m, String name) {
        String lower = m.toLowerCase();
        int a = lower.indexOf("<" + name.toLowerCase() + ">"), z = lower.indexOf("</" + name.toLowerCase() + ">");
        return a < 0 || z - a <= 0 ? "" : m.substring(a + name.length() + 2, z);
    }

    /** A field the client actually sent with a value; null when missing or the text "null". */
    static String given(String m, String name) {
        if (!m.toLowerCase().contains("<" + name.toLowerCase() + ">")) return null;
        String v = tag(m, name);
        return v.equals("null") ? null : v;
    }

    static String tags(String... kv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) b.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
        return b.toString();
    }

    /** Whether a fax concerns a user for the QY_USER filter. */
    static boolean concerns(Store.Task t, String who) {
        if (t.send) return t.owner.equalsIgnoreCase(who) || t.sender.equalsIgnoreCase(who);
        if (t.receiver.equalsIgnoreCase(who)) return true;
        for (String r : t.recvList.split(",")) if (r.trim().equalsIgnoreCase(who)) return true;
        return false;
    }

    static long time(String s, long dflt) {
        try { return Store.utc().parse(s.trim()).getTime(); } catch (Exception e) { return dflt; }
    }

    static int num(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    static int clamp(int v, int lo, int hi) { return Math.max(lo, Math.min(hi, v)); }

    static String gb(long bytes) { return String.format(java.util.Locale.ROOT, "%.1fGB", bytes / 1e9); }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder r = new StringBuilder();
        for (byte x : b) r.append(String.format("%02x", x));
        return r.toString();
    }
}
