// Stands in for the WebSocket client's exception.
package websocket;

public class SocketFailure extends RuntimeException {
    public SocketFailure(String message) {
        super(message);
    }

    public SocketFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
