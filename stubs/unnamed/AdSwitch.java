// Stand-in for the ad SDK's switch that asks for an ad when the home screen comes back; no ad
// SDK can be had, so it stays off unless a test's own call sets it.
package unnamed;

public final class AdSwitch {
    private static final AdSwitch INSTANCE = new AdSwitch();

    private boolean enabled;

    public static AdSwitch get() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
