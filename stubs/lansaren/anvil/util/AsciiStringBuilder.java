// Stand-in for the platform's AsciiStringBuilder: only the members this module calls.
package lansaren.anvil.util;

public final class AsciiStringBuilder {
    private final StringBuilder sb;

    public AsciiStringBuilder(int capacity) {
        sb = new StringBuilder(capacity);
    }

    public AsciiStringBuilder append(CharSequence value) {
        sb.append(value);
        return this;
    }

    public AsciiStringBuilder append(char value) {
        sb.append(value);
        return this;
    }

    public AsciiStringBuilder append(int value) {
        sb.append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
