/*
 * Holds one process-wide list of chat messages in a static field.
 */
package support;

import java.util.ArrayList;
import java.util.List;

import model.ChatMessage;

public final class ChatStore {
    public static final List<ChatMessage> messages = new ArrayList<>();
}
