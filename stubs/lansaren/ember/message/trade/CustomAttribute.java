// Stand-in for the platform's CustomAttribute: a key and its value.
package lansaren.ember.message.trade;

public final class CustomAttribute {
    private final int key;
    private final CharSequence value;

    public CustomAttribute(int key, CharSequence value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public CharSequence getValue() {
        return value;
    }
}
