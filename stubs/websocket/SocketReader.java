// Stands in for the WebSocket client's frame reader (answers pings, stops on close; data has no reader here).
package websocket;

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
        try {
            while (!stopped) {
                int opcode = input.readUnsignedByte() & 0x0F;
                long length = input.readUnsignedByte() & 0x7F;
                if (length == 126) {
                    length = input.readUnsignedShort();
                } else if (length == 127) {
                    length = input.readLong();
                }
                byte[] payload = new byte[(int) length];
                input.readFully(payload);
                if (opcode == 9) {
                    owner.writer.send(10, payload);
                } else if (opcode == 8) {
                    owner.closeSocket();
                }
            }
        } catch (IOException e) {
            if (!stopped && !(e instanceof EOFException)) {
                owner.eventHandler.onError(new SocketFailure("IO Error", e));
            }
            owner.closeSocket();
        }
    }
}
