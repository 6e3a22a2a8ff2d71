// Stand-in: an unidentified SDK toggle the application turns on; nothing reads it, so it keeps no state.
package q6;

public class Manager {
    private static final Manager INSTANCE = new Manager();

    public static Manager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
    }

    public void initialize() {
    }
}
