package com.solratec.protech;

import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import org.robolectric.shadows.ShadowLooper;

/**
 * Points the app's fixed hosts at local servers through the JVM's proxy settings: plain http for
 * media-host.example, and https through a CONNECT tunnel, with a certificate that the JVM trusts,
 * for the streamsite hosts. Also runs the main looper while other threads work.
 */
final class LocalHosts {

    static final String PRIMARY = "https://primary.streamsite.example/App%20Host/DD02829.txt";
    static final String MIRROR = "https://mirror.streamsite.example/App%20Host/DD02829.txt";
    static final String DETAILS = "https://primary.streamsite.example/App%20Host/Details.txt";
    static final String MIRROR_DETAILS = "https://mirror.streamsite.example/App%20Host/Details.txt";

    /** Answers by full url; any other url gets a 404. */
    static final Map<String, MockResponse> answers = Collections.synchronizedMap(new HashMap<>());
    /**
     * Every url a server was asked for, in order, including those of down hosts.
     */
    static final List<String> asked = new CopyOnWriteArrayList<>();
    /** Hosts that the proxy cannot reach. */
    static final Set<String> down = new CopyOnWriteArraySet<>();
    private static boolean started;

    static void start() throws Exception {
        answers.clear();
        asked.clear();
        down.clear();
        // Servers and proxy settings are made once per JVM; a later call only empties the tables.
        if (started) {
            return;
        }
        started = true;
        // A new connection, and so a CONNECT, for each request, to reach a host that went down.
        System.setProperty("http.keepAlive", "false");
        // One certificate names both hosts, so one https server answers for either through its
        // tunnel.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("primary.streamsite.example")
                .addSubjectAlternativeName("mirror.streamsite.example")
                .build();
        // Every HttpsURLConnection in this JVM now trusts this certificate and no other.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        MockWebServer http = server();
        http.start();
        MockWebServer https = server();
        // The true argument makes the server take a plain CONNECT first and then speak TLS.
        https.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        https.start();
        // These properties send every url the app opens through the local servers, whatever host
        // it names.
        System.setProperty("http.proxyHost", http.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
    }

    /**
     * One dispatcher for both servers. It answers tunnels, then requests by full url.
     */
    private static MockWebServer server() {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {
                    // "CONNECT primary.streamsite.example:443 HTTP/1.1" splits on spaces and
                    // colons, leaving the host at index 1. A down host gets 502, which fails the
                    // tunnel.
                    String host = request.getRequestLine().split("[ :]")[1];
                    return new MockResponse().setResponseCode(down.contains(host) ? 502 : 200);
                }
                // Through the proxy, an http request names its whole url; an https one, its path.
                String target = request.getRequestLine().split(" ")[1];
                // "GET /App%20Host/DD02829.txt" with Host primary.streamsite.example becomes
                // PRIMARY. Only tunnels send a bare path, hence https.
                String url = target.startsWith("/") ? "https://" + request.getHeader("Host") + target : target;
                asked.add(url);
                // For http the Host header names media-host.example, and dropping the connection
                // leaves the request with no answer.
                if (down.contains(request.getHeader("Host"))) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                }
                MockResponse answer = answers.get(url);
                return answer != null ? answer : new MockResponse().setResponseCode(404).setBody("not found");
            }

            @Override
            public MockResponse peek() {
                // A tunnel's CONNECT answer turns the connection into TLS.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        return server;
    }

    /** An answer cut off in its body, so that the request ends in an error. */
    static MockResponse cutOff() {
        // The socket closes inside a body of two-byte chunks: the status arrives, then reading
        // throws an IOException.
        return new MockResponse().setChunkedBody("cut off", 2).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
    }

    static void answer(String url, String body) {
        answers.put(url, new MockResponse().setBody(body));
    }

    static void answer(String url, byte[] body) {
        answers.put(url, new MockResponse().setBody(new Buffer().write(body)));
    }

    /** Runs the main looper, 10 ms of its clock per step, until done, and fails after 20 s. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // The check runs before each step, so a condition already met costs no time.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            step();
        }
        // Asserted again after the loop, so running out of steps fails the test instead of
        // returning.
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper for at least the given real time, and as much of its clock. */
    static void pass(long millis) throws InterruptedException {
        // 500 ms gives 50 steps; a remainder under 10 ms is dropped.
        for (long i = 0; i < millis / 10; i++) {
            step();
        }
    }

    /** Runs the main looper's due tasks for at least the given real time, its clock held still. */
    static void hold(long millis) throws InterruptedException {
        for (long i = 0; i < millis / 10; i++) {
            // Only tasks already due run. Delayed ones wait, since the clock does not move.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void step() throws InterruptedException {
        // The sleep lets network and player threads work in real time while the clock moves by the
        // same 10 ms.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        Thread.sleep(10);
    }

    /**
     * A constant-bitrate MP3 file of the given length: empty mono frames at 32 kHz and 32 kbps.
     * No decoder plays MP3 here, so the player keeps time by the main looper's clock.
     */
    static byte[] mp3(int seconds) {
        // Integer division drops a partial frame: 60 s gives 1666 frames of 144 bytes, 239904
        // bytes, and 1 s gives 27 frames, 3888 bytes.
        byte[] file = new byte[seconds * 32000 / 1152 * 144];
        // Only the four header bytes of each frame are set; the rest stays zero.
        for (int frame = 0; frame < file.length; frame += 144) {
            file[frame] = (byte) 0xFF;
            file[frame + 1] = (byte) 0xFB;
            file[frame + 2] = (byte) 0x18;
            file[frame + 3] = (byte) 0xC0;
        }
        return file;
    }

    /** A silent WAV file, 16-bit mono PCM at 8 kHz (16000 bytes a second): audio that plays here. */
    static byte[] wav(int seconds) {
        // 1 s gives 16000 data bytes and, with the 44-byte header, a 16044-byte file.
        int data = seconds * 16000;
        ByteBuffer file = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // 36 + data is the RIFF size: the whole file less its first 8 bytes.
        file.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return file.array();
    }
}
