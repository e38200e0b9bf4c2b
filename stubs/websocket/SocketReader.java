// Stands in for the WebSocket client's frame reader.
package websocket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public class SocketReader {
    public final SocketSession owner;
    public DataInputStream input;
    public volatile boolean stopped;

    public SocketReader(SocketSession owner) {
        this.owner = owner;
    }

    public void readLoop() {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {
            while (!stopped) {
                int head = input.readUnsignedByte();
                int second = input.readUnsignedByte();
                if ((second & 0x80) != 0) {
                    throw new SocketFailure("Invalid frame received");
                }
                long length = second & 0x7F;
                if (length == 126) {
                    length = input.readUnsignedShort();
                } else if (length == 127) {
                    length = input.readLong();
                }
                byte[] payload = new byte[(int) length];
                input.readFully(payload);
                int opcode = head & 0x0F;
                if (opcode <= 2) {
                    message.write(payload);
                    if ((head & 0x80) != 0) {
                        owner.eventHandler.onMessage(new String(message.toByteArray(), SocketSession.CHARSET));
                        message.reset();
                    }
                } else if (opcode == 9) {
                    owner.writer.send(10, payload);
                } else if (opcode == 8) {
                    owner.closeSocket();
                } else if (opcode != 10) {
                    throw new SocketFailure("Unsupported opcode: " + opcode);
                }
            }
        } catch (IOException | SocketFailure e) {
            if (!stopped && !(e instanceof EOFException)) {
                owner.eventHandler.onError(e instanceof SocketFailure ? (SocketFailure) e : new SocketFailure("IO Error", e));
            }
            owner.closeSocket();
        }
    }
}
