/*
 * Drives DispatchTask kinds for the realtime connection and its WebSocket client: an idle check on
 * Connection, repo setup against a closed port, the handshake against a one-shot loopback server,
 * and the frame writer. Tasks the connection schedules go to runner, which is shut down after
 * every test; recorder collects error messages and counts closes, so the assertions can see how a
 * session failed.
 */
package app.dispatch;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appcore.AppInstance;
import appcore.AppOptions;
import common.Session;
import connsetup.ConnectionSetup;
import executors.ScheduledRunner;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import realtime.Connection;
import realtime.Transport;
import sync.Config;
import sync.InfoKeys;
import sync.SetupContext;
import sync.SyncRepo;
import websocket.SocketFailure;
import websocket.SocketSession;

@RunWith(RobolectricTestRunner.class)
public class RealtimeKindsTest {
    final ScheduledRunner runner = new ScheduledRunner();
    final Connection connection = new Connection(new ConnectionSetup(null, null, null, runner, null, null, null), null, null);
    final List<String> errors = new ArrayList<>();
    final int[] closes = {0};
    /**
     * Records each failure message in errors and counts onClose calls in closes.
     */
    final Session recorder = new Session(0, null, null) {
        @Override
        public void onError(SocketFailure failure) {
            errors.add(failure.getMessage());
        }

        @Override
        public void onClose() {
            closes[0]++;
        }
    };
    /**
     * Filled by the server thread in session with the request header lines it read.
     */
    final StringBuilder request = new StringBuilder();
    Thread server;

    @After
    public void stop() throws Exception {
        runner.shutdownNow();
        // Fails the test if scheduled work does not stop within five seconds.
        assertTrue(runner.awaitTermination(5, SECONDS));
    }

    @Test
    public void kind10InterruptsOnlyAfterAnIdleMinute() {
        connection.lastWriteTime = System.currentTimeMillis();
        new DispatchTask(connection, 10).run();
        // A fresh write must not interrupt, but the check must schedule itself again through
        // idleCheckFuture.
        assertNull(connection.interruptReason);
        assertNotNull(connection.idleCheckFuture);
        // 60001 puts the last write one millisecond past a full minute, which must interrupt with
        // connection_idle.
        connection.lastWriteTime -= 60001;
        new DispatchTask(connection, 10).run();
        assertEquals("connection_idle", connection.interruptReason);
    }

    @Test
    public void kind12BuildsTheRepoReportedOffline() throws Exception {
        SetupContext setup = new SetupContext(RuntimeEnvironment.getApplication(), new AppInstance(new AppOptions("a")));
        ScheduledRunner loop = (ScheduledRunner) setup.runLoop.value;
        int port;
        // Binding port 0 and closing at once yields a loopback port that nothing listens on, so
        // the connection attempt fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        SyncRepo repo = new SyncRepo(new Config("127.0.0.1:" + port, "ns", false), setup);
        // Blocks for up to five seconds until the repo's loop has run a no-op task.
        loop.submit(() -> { }).get(5, SECONDS);
        SocketSession socket = repo.connection.transport.socket;
        // Polls up to 100 times at 50 ms, five seconds in all, for socket state 5.
        for (int i = 0; i < 100 && socket.state != 5; i++) {
            Thread.sleep(50);
        }
        loop.shutdown();
        assertTrue(loop.awaitTermination(5, SECONDS));
        // After the failed connect, the info node must report both connected and authenticated as
        // false.
        assertEquals(false, repo.infoData.children.get(InfoKeys.connectedKey));
        assertEquals(false, repo.infoData.children.get(InfoKeys.authenticatedKey));
        assertNotNull(repo.serverSyncTree);
        assertFalse(repo.connection.isConnected());
    }

    // Answers one client on loopback with the response, then closes.
    SocketSession session(String response, Session handler) throws Exception {
        // Backlog 1 and a five-second accept timeout: if no client connects, the timeout's
        // IOException is swallowed and the thread ends.
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        listener.setSoTimeout(5000);
        server = new Thread(() -> {
            try (ServerSocket s = listener; Socket c = s.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
                // Reads header lines until the blank line that ends them or end of stream;
                // readLine drops the line endings, so request holds the lines joined by newlines.
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                    request.append(line).append('\n');
                }
                // Writes the given reply, then try-with-resources closes both sockets.
                c.getOutputStream().write(response.getBytes());
            } catch (IOException ignored) {
            }
        });
        server.start();
        SocketSession socket = new SocketSession(URI.create("ws://127.0.0.1:" + listener.getLocalPort() + "/p?q=1"), handler, Map.of());
        // State 2 is set before kind 15 runs; every caller expects state 5 once the run returns,
        // even for a good handshake, where the server closes right after replying.
        socket.state = 2;
        new DispatchTask(socket, 15).run();
        server.join(5000);
        assertEquals(5, socket.state);
        return socket;
    }

    @Test
    public void kind15FailsOnTheStatusOrAMissingHeader() throws Exception {
        // A non-101 status fails with the status line, and a 101 without a Connection header fails
        // with missing Connection; each failure closes the session once, so closes reaches 2.
        session("HTTP/1.1 404 Not Found\r\n\r\n", recorder);
        session("HTTP/1.1 101 Switching Protocols\r\nUpgrade: WebSocket\r\n\r\n", recorder);
        assertEquals(List.of("connection failed: HTTP/1.1 404 Not Found", "connection failed: missing Connection"), errors);
        assertEquals(2, closes[0]);
    }

    @Test
    public void kind15OpensOnAGoodHandshake() throws Exception {
        Transport transport = new Transport(connection, runner);
        // A Session wired to connection and transport receives the opened socket.
        SocketSession socket = session("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n\r\n", new Session(0, connection, transport));
        runner.shutdown();
        assertTrue(runner.awaitTermination(5, SECONDS));
        // Waits for runner and the writer thread to finish before checking what happened.
        socket.writer.thread.join(5000);
        // The request line carries the URI's path and query, followed by the Host header.
        assertTrue(request.toString().startsWith("GET /p?q=1 HTTP/1.1\nHost: 127.0.0.1:"));
        assertTrue(transport.everConnected);
        // everConnected stays true after the server closes, while isConnected is false.
        assertFalse(connection.isConnected());
        assertFalse(socket.writer.thread.isAlive());
    }

    @Test
    public void kind16WriteErrorClosesTheSession() {
        SocketSession socket = new SocketSession(URI.create("ws://127.0.0.1:9/"), recorder, Map.of());
        socket.state = 3;
        // Every write throws, so the queued frame cannot go out.
        socket.writer.channel = Channels.newChannel(new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException();
            }
        });
        socket.writer.send(1, new byte[] {1});
        // The write error must reach onError as IO Exception, close the session once and leave
        // state 5.
        new DispatchTask(socket.writer, 16).run();
        assertEquals(List.of("IO Exception"), errors);
        assertEquals(5, socket.state);
        assertEquals(1, closes[0]);
    }

    @Test
    public void kind16WritesEveryQueuedBufferOnceStopped() {
        SocketSession socket = new SocketSession(URI.create("ws://127.0.0.1:9/"), recorder, Map.of());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        socket.writer.channel = Channels.newChannel(out);
        for (int i = 0; i < 4; i++) {
            socket.writer.send(1, new byte[] {1});
        }
        // stopped is set after queuing, yet the run must still write all four frames.
        socket.writer.stopped = true;
        new DispatchTask(socket.writer, 16).run();
        // Seven bytes per frame fits a two-byte header, a four-byte mask and the single payload
        // byte of a masked client frame.
        assertEquals(4 * 7, out.size());
    }
}
