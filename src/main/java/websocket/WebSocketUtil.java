/*
 * Static helpers. concatAll appends two strings to the caller's builder, changing it, and returns
 * the combined text.
 */
package websocket;

public final class WebSocketUtil {
    public static String concatAll(StringBuilder first, String second, String third) {
        first.append(second).append(third);
        return first.toString();
    }

    public static String readyStateName(int state) {
        switch (state) {
            case 1:
                return "NOT_YET_CONNECTED";
            case 2:
                return "CONNECTING";
            case 3:
                return "OPEN";
            case 4:
                return "CLOSING";
            case 5:
                return "CLOSED";
            // Any state outside 1 to 5 gives the text "null", not a null reference.
            default:
                return "null";
        }
    }
}
