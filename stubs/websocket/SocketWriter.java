// Stands in for the WebSocket client's frame writer.
package websocket;

import app.dispatch.DispatchTask;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.security.SecureRandom;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketWriter {
    public final LinkedBlockingQueue<ByteBuffer> pendingBuffers = new LinkedBlockingQueue<>();
    public WritableByteChannel channel;
    public final Thread thread = new Thread(new DispatchTask(this, 16));
    public volatile boolean stopped;
    public final SocketSession owner;

    public SocketWriter(SocketSession owner) {
        this.owner = owner;
    }

    public void send(int opcode, byte[] payload) {
        int n = payload.length;
        ByteBuffer frame = ByteBuffer.allocate(14 + n);
        frame.put((byte) (0x80 | opcode));
        if (n < 126) {
            frame.put((byte) (0x80 | n));
        } else if (n < 65536) {
            frame.put((byte) (0x80 | 126)).putShort((short) n);
        } else {
            frame.put((byte) (0x80 | 127)).putLong(n);
        }
        byte[] mask = new byte[4];
        new SecureRandom().nextBytes(mask);
        frame.put(mask);
        for (int i = 0; i < n; i++) {
            frame.put((byte) (payload[i] ^ mask[i % 4]));
        }
        frame.flip();
        pendingBuffers.add(frame);
    }
}
