// Stand-in for the ad SDK's error info (the ad service is not rebuilt).
package unnamed;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
