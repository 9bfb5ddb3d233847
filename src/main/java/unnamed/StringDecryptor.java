/*
 * decrypt returns the very reference it receives, so for every input, null included, the result is
 * the input itself.
 */
package unnamed;

/**
 * The app's hidden strings pass through here. The code keeps them hidden: this build decodes none
 * and hands each one back as it is given.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(String hidden) {
        return hidden;
    }
}
