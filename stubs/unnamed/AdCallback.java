// Stand-in for the ad SDK's callback: the same listener under the name the safety check uses.
package unnamed;

public class AdCallback extends AdListener {
}
