// Stands in for the desktop side of desktop sync, on loopback. It serves TLS with the certificate
// it is given, shows a pairing link (host, port, certificate pin, a one-time pairing token, name,
// expiry), answers discovery broadcasts, runs the pairing handshake (hello, the phone's hello with a
// pairing or device token, ack with an issued device token) and sends the phone requests as
// numbered pc_to_phone envelopes, checking each reply's number and direction.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

public final class DesktopPeer implements Closeable {
    public static final String PROTOCOL = "psyclock-direct-tls-v2";
    public static final int DISCOVERY_PORT = 41891;

    private final SSLContext tls;
    private final String pin;
    private final String machineName;
    private final String lanHost;
    private final SecureRandom random = new SecureRandom();
    /** Pairing tokens shown in links and not yet used, with their expiry. */
    private final Map<String, Long> pairingTokens = new HashMap<>();
    /** Device tokens issued at pairing, by device id. */
    private final Map<String, String> deviceTokens = new HashMap<>();

    private volatile SSLServerSocket server;
    private volatile DatagramSocket discovery;
    private Connection current;
    private long seq;
    /** How the last phone got in ("pairingToken" or "deviceToken"), or why it was turned away. */
    public volatile String lastLogin;
    public volatile String lastFailure;

    public DesktopPeer(SSLContext tls, X509Certificate certificate, String machineName, String lanHost) {
        this.tls = tls;
        this.pin = pinOf(certificate);
        this.machineName = machineName;
        this.lanHost = lanHost;
    }

    public static String pinOf(X509Certificate certificate) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded())) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (CertificateEncodingException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Listens on a new loopback port (again after a restart; pairings are kept). */
    public synchronized void start() throws IOException {
        if (server != null) server.close();
        if (current != null) current.close();
        current = null;
        SSLServerSocket socket = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        server = socket;
        Thread thread = new Thread(() -> acceptLoop(socket), "desktop-peer-accept");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public String pin() {
        return pin;
    }

    /** The text of the pairing QR code the desktop shows; its token works once, until it expires. */
    public synchronized String pairingLink(long validForMs) {
        String token = randomHex(16);
        long expiresAt = System.currentTimeMillis() + validForMs;
        pairingTokens.put(token, expiresAt);
        return "psyclock://pair?h=" + lanHost + "&p=" + port() + "&pin=" + pin + "&tok=" + token
                + "&n=" + URLEncoder.encode(machineName, StandardCharsets.UTF_8) + "&e=" + expiresAt;
    }

    /** Answers discovery probes on the loopback discovery port with where the desktop listens now. */
    public void answerDiscovery() throws IOException {
        // The discovery socket also listens only on loopback, at the fixed port, so probes arrive
        // only once DesktopLan sends broadcasts to the loopback host.
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), DISCOVERY_PORT));
        discovery = socket;
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
                    socket.receive(probe);
                    String text = new String(probe.getData(), 0, probe.getLength(), StandardCharsets.UTF_8);
                    if (!text.equals("PSYCLOCK_DISCOVER_V2")) continue;
                    byte[] reply = new JSONObject().put("protocol", PROTOCOL).put("certPinSha256", pin)
                            .put("host", lanHost).put("port", port()).put("machineName", machineName)
                            .toString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(reply, reply.length, probe.getSocketAddress()));
                } catch (Exception e) {
                    if (socket.isClosed()) return;
                }
            }
        }, "desktop-peer-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    /** Waits until a phone has logged in. */
    public synchronized boolean awaitPhone(long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        while (current == null) {
            long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
            if (left <= 0) return false;
            wait(left);
        }
        return true;
    }

    /** Sends one request to the logged-in phone and returns the payload of its reply. */
    public synchronized JSONObject request(JSONObject payload) throws IOException, JSONException {
        // seq goes back to 0 at each login, so the first request after a login is numbered 1.
        return send(++seq, payload);
    }

    /** Sends an envelope with the given number, as a faulty or replaying desktop would. */
    public synchronized JSONObject send(long number, JSONObject payload) throws IOException, JSONException {
        Connection connection = current;
        if (connection == null) throw new IOException("no phone connected");
        connection.write(new JSONObject().put("seq", number).put("dir", "pc_to_phone").put("payload", payload));
        String line = connection.reader.readLine();
        if (line == null) {
            current = null;
            throw new IOException("phone closed the connection");
        }
        JSONObject reply = new JSONObject(line);
        if (reply.optLong("seq", -1L) != number || !"phone_to_pc".equals(reply.optString("dir"))) {
            throw new IOException("reply out of order: " + line);
        }
        return reply.getJSONObject("payload");
    }

    private void acceptLoop(SSLServerSocket socket) {
        while (!socket.isClosed()) {
            Socket accepted;
            try {
                accepted = socket.accept();
            } catch (IOException e) {
                return;
            }
            try {
                login((SSLSocket) accepted);
            } catch (Exception e) {
                lastFailure = String.valueOf(e.getMessage());
                try {
                    accepted.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void login(SSLSocket socket) throws IOException, JSONException {
        socket.setSoTimeout(15_000);
        socket.startHandshake();
        Connection connection = new Connection(socket);
        connection.write(new JSONObject().put("protocol", PROTOCOL).put("machineName", machineName));
        String line = connection.reader.readLine();
        if (line == null) throw new IOException("phone sent no hello");
        JSONObject hello = new JSONObject(line);
        String deviceId = hello.optString("deviceId");
        String pairingToken = hello.optString("pairingToken");
        String deviceToken = hello.optString("deviceToken");
        JSONObject ack = new JSONObject().put("machineName", machineName);
        synchronized (this) {
            Long expiresAt = pairingTokens.get(pairingToken);
            if (deviceId.isEmpty()) {
                ack.put("status", "error").put("error", "Geräte-ID fehlt.");
            } else if (!pairingToken.isEmpty()) {
                if (expiresAt == null || expiresAt < System.currentTimeMillis()) {
                    ack.put("status", "error").put("error", "Kopplungscode ungültig oder abgelaufen.");
                } else {
                    // A pairing token is removed only when it is used; expired tokens stay in the
                    // map and are turned away by the expiry check.
                    pairingTokens.remove(pairingToken);
                    String issued = randomHex(32);
                    deviceTokens.put(deviceId, issued);
                    ack.put("status", "ok").put("issuedDeviceToken", issued);
                    lastLogin = "pairingToken";
                }
            } else if (!deviceToken.isEmpty() && deviceToken.equals(deviceTokens.get(deviceId))) {
                ack.put("status", "ok");
                lastLogin = "deviceToken";
            } else {
                ack.put("status", "error").put("error", "Gerät ist nicht gekoppelt.");
            }
            connection.write(ack);
            if (!"ok".equals(ack.getString("status"))) {
                lastFailure = ack.getString("error");
                socket.close();
                return;
            }
            socket.setSoTimeout(15_000);
            // A newer login closes and replaces the earlier connection, so only one phone is
            // served at a time.
            if (current != null) current.close();
            current = connection;
            seq = 0;
            notifyAll();
        }
    }

    private String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        StringBuilder hex = new StringBuilder();
        for (byte b : raw) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    @Override
    public synchronized void close() throws IOException {
        if (current != null) current.close();
        current = null;
        if (discovery != null) discovery.close();
        if (server != null) server.close();
    }

    private static final class Connection {
        final SSLSocket socket;
        final BufferedReader reader;
        final BufferedWriter writer;

        Connection(SSLSocket socket) throws IOException {
            this.socket = socket;
            this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            this.writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        }

        void write(JSONObject message) throws IOException {
            writer.write(message.toString());
            writer.newLine();
            writer.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
