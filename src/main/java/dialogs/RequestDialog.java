/*
 * Holds a single static int counter shared across the process, starting at zero.
 */
package dialogs;

public class RequestDialog {
    public static int requestCount;
}
