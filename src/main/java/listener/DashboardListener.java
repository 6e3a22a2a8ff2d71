/*
 * A callback carrying a single boolean status value.
 */
package listener;

public interface DashboardListener {
    void updateStatus(boolean status);
}
