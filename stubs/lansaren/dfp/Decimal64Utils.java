// Stand-in for the platform's Decimal64Utils: IEEE 754 decimal64 values in binary integer decimal
// (BID) encoding, held in a long.
package lansaren.dfp;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

public final class Decimal64Utils {
    /** The null value, a NaN. */
    public static final long NULL = 0x7C00000000000000L;

    private static final int BIAS = 398;
    private static final long SMALL_COEFFICIENT = (1L << 53) - 1;
    private static final long LARGE_COEFFICIENT = (1L << 51) - 1;

    private Decimal64Utils() {
    }

    public static long fromDouble(double value) {
        // NaN and infinities make BigDecimal.valueOf throw NumberFormatException, and -0.0 loses
        // its sign below because it is not less than zero, whereas IEEE 754 conversion keeps NaN,
        // infinity and negative zero.
        BigDecimal decimal = BigDecimal.valueOf(value).round(MathContext.DECIMAL64).stripTrailingZeros();
        long coefficient = decimal.unscaledValue().abs().longValueExact();
        long sign = value < 0 ? Long.MIN_VALUE : 0;
        long exponent = BIAS - decimal.scale();
        if (coefficient <= SMALL_COEFFICIENT)
            return sign | exponent << 53 | coefficient;
        return sign | 0x3L << 61 | exponent << 51 | (coefficient & LARGE_COEFFICIENT);
    }

    public static double toDouble(long value) {
        double sign = value < 0 ? -1 : 1;
        if ((value & 0x7800000000000000L) == 0x7800000000000000L)
            return (value & 0x7C00000000000000L) == 0x7C00000000000000L ? Double.NaN : sign * Double.POSITIVE_INFINITY;

        int exponent;
        long coefficient;
        if ((value & 0x6000000000000000L) == 0x6000000000000000L) {
            exponent = (int) (value >>> 51) & 0x3FF;
            coefficient = (value & LARGE_COEFFICIENT) | 1L << 53;
        } else {
            exponent = (int) (value >>> 53) & 0x3FF;
            coefficient = value & SMALL_COEFFICIENT;
        }
        return sign * new BigDecimal(BigInteger.valueOf(coefficient), BIAS - exponent).doubleValue();
    }
}
