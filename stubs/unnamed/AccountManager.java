// Stand-in for the sign-in and VIP account service, which can't be had: no one is signed in and
// no VIP membership is held unless a test's own call sets one.
package unnamed;

public final class AccountManager {
    /** Key of the stored VIP flag. */
    public static final String VIP_KEY = "key_is_vip";

    private static long vipExpireTime;

    private AccountManager() {
    }

    /** The signed-in user's id: empty, as no one is signed in. */
    public static String getUserId() {
        return "";
    }

    /** When the VIP membership ends, in ms since the epoch; 0 without one. */
    public static long getVipExpireTime() {
        return vipExpireTime;
    }

    /** For tests only. */
    public static void setVipExpireTime(long time) {
        vipExpireTime = time;
    }
}
