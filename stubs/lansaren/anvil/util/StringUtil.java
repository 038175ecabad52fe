// Stand-in for the platform's StringUtil: only the member this module calls.
package lansaren.anvil.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String toString(CharSequence value) {
        return value == null ? null : value.toString();
    }
}
