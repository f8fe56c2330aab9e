/*
 * Stand-in for the fax server device and the cloud servers, for the project's runs and tests.
 * It is not the real product: it speaks the protocol as the app's client code implies it and
 * keeps real state, built from what the app sends, in a data folder.
 * JDK only, loopback only.
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

/**
 * Entry point and programmatic API. Ports: UDP 5076 (discovery), TCP 3001/3002/3003/3007 (device),
 * HTTP 8888/8000/8080/3000 (cloud), all bound to the loopback host.
 *
 * <pre>
 * try (StandIn s = StandIn.start(dir)) { ... s.lastVerificationCode() ... }
 * </pre>
 */
public final class StandIn implements AutoCloseable {

    /** Start options; the defaults match the command line defaults. */
    public static final class Options {
        public String host = "127.0.0.1";
        /** Server name; null keeps ServerName of SvrAdvParam.cfg (FaxServer for a fresh folder). */
        public String name;
        public String id = "0000ABCD";
        /** USER:PASSWORD of the admin account; null = admin.txt in the data folder, else admin:admin. */
        public String admin;
        /** CODE:NAME of the latest app version; null = app_version.txt in the data folder, else 1:1.0. */
        public String appVersion;
        /** Print events (verification codes, faxes) on the console. */
        public boolean verbose = true;

        public Options host(String v) { host = v; return this; }
        public Options name(String v) { name = v; return this; }
        public Options id(String v) { id = v; return this; }
        public Options admin(String v) { admin = v; return this; }
        public Options appVersion(String v) { appVersion = v; return this; }
        public Options verbose(boolean v) { verbose = v; return this; }
    }

    private final Options opt;
    private final Path dataDir;
    private final Store store;
    private DeviceServer device;
    private CloudServer cloud;

    private StandIn(Path dataDir, Options opt) throws IOException {
        if (!opt.id.matches("[0-9A-Fa-f]{8}")) throw new IllegalArgumentException("--id needs 8 hex digits");
        opt.id = opt.id.toUpperCase();
        if (!InetAddress.getByName(opt.host).isLoopbackAddress())
            throw new IllegalArgumentException("--host must be a loopback address");
        this.opt = opt;
        this.dataDir = dataDir.toAbsolutePath();
        Files.createDirectories(this.dataDir);
        this.store = new Store(this.dataDir, opt);
    }

    public static StandIn start(Path dataDir) throws IOException {
        return start(dataDir, new Options());
    }

    public static StandIn start(Path dataDir, Options options) throws IOException {
        StandIn s = new StandIn(dataDir, options);
        try {
            s.device = new DeviceServer(s.store, options.host);
            s.cloud = new CloudServer(s.store, options.host);
            s.store.startTicker();
        } catch (IOException | RuntimeException e) {
            s.close();
            throw e;
        }
        return s;
    }

    /** Stops every listener and connection at once; ports can be bound again right away. */
    @Override
    public synchronized void close() {
        if (cloud != null) cloud.close();
        if (device != null) device.close();
        store.close();
    }

    public Path dataDir() { return dataDir; }
    public String host() { return opt.host; }
    public String serverId() { return opt.id; }
    public String serverName() { return store.serverName(); }
    /** Folder where a test drops received faxes (TIFF files, optional NAME.properties beside). */
    public Path inboxDir() { return store.inbox; }
    /** The last verification code issued by users/getVerificationCode, or null. */
    public String lastVerificationCode() { return cloud == null ? null : cloud.lastCode; }
    /** The pending verification code of a number or email, or null. */
    public String verificationCode(String account) { return cloud == null ? null : cloud.codeFor(account); }
    /** Picks up TIFFs from the inbox now (also done on every poll and every 2 s). */
    public void scanInbox() { store.scanInbox(); }

    public static void main(String[] args) throws Exception {
        Options o = new Options();
        Path data = Paths.get("standin-data");
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            String v = i + 1 < args.length ? args[i + 1] : null;
            switch (a) {
                case "--data": data = Paths.get(need(a, v)); i++; break;
                case "--admin": o.admin = need(a, v); i++; break;
                case "--name": o.name = need(a, v); i++; break;
                case "--id": o.id = need(a, v); i++; break;
                case "--host": o.host = need(a, v); i++; break;
                case "--app-version": o.appVersion = need(a, v); i++; break;
                case "--quiet": o.verbose = false; break;
                default:
                    System.err.println("usage: java standin.StandIn [--data DIR] [--admin USER:PASSWORD] [--name NAME]"
                            + " [--id 8HEX] [--host 127.0.0.1] [--app-version CODE:NAME] [--quiet]");
                    System.exit(a.equals("--help") ? 0 : 2);
            }
        }
        StandIn s = start(data, o);
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { s.close(); done.countDown(); }));
        System.out.println("[standin] fax server " + s.serverName() + " ID " + s.serverId() + " on " + o.host
                + " (UDP 5076, TCP 3001 3002 3003 3007; HTTP 8888 8000 8080 3000), data " + s.dataDir());
        done.await();
    }

    private static String need(String opt, String v) {
        if (v == null) throw new IllegalArgumentException(opt + " needs a value");
        return v;
    }
}
