package androidx.compose.runtime;

public final class c {
    /**
     * Example: a("item ", 3, "!") returns "item 3!".
     */
    public static String a(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }
}
