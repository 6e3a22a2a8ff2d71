// Stand-in: an unidentified SDK toggle the application turns on; nothing reads its state.
package q6;

public class Manager {
    private static final Manager INSTANCE = new Manager();
    public boolean enabled;
    public boolean initialized;

    public static Manager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void initialize() {
        initialized = true;
    }
}
