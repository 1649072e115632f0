/*
 * Joins a prefix, an int and a suffix into one string by plain string concatenation.
 */
package androidx.compose.runtime;

public final class c {
    /**
     * Example: concat("item ", 3, "!") returns "item 3!".
     */
    public static String concat(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }
}
