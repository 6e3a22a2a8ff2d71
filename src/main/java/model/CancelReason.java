/*
 * A plain holder pairing a string id with its reason text.
 */
package model;

public class CancelReason {
    public String id, reason;
}
