/*
 * Holds the text of one chat line and a flag telling whether it is outgoing.
 */
package model;

public class ChatMessage {
    public String text;
    public boolean outgoing;
}
