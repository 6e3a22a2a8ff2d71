package frames;

/**
 * A ping frame with an empty payload.
 */
public class WebSocketFrame {
}
