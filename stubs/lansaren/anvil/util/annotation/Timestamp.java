// Stand-in for the platform's annotation: marks a long holding epoch milliseconds.
package lansaren.anvil.util.annotation;

public @interface Timestamp {
}
