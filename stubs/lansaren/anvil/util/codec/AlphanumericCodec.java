// Stand-in for the platform's AlphanumericCodec: up to 10 characters from ' ' to '_' packed in a
// long, 6 bits each from the top, with the length in the lowest 4 bits.
package lansaren.anvil.util.codec;

public final class AlphanumericCodec {
    public static final long NULL = Long.MIN_VALUE;

    private AlphanumericCodec() {
    }

    public static long encode(CharSequence text) {
        long value = text.length();
        for (int i = 0; i < text.length(); i++)
            value |= (long) (text.charAt(i) - ' ') << (58 - 6 * i);
        return value;
    }

    public static String decode(long value) {
        if (value == NULL)
            return null;

        char[] text = new char[(int) (value & 0xF)];
        for (int i = 0; i < text.length; i++)
            text[i] = (char) (' ' + ((value >>> (58 - 6 * i)) & 0x3F));
        return new String(text);
    }
}
