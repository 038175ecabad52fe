/*
 * Static helpers that turn message values into what the Redshift loaders bind or send: the JDBC
 * connect URL, enum names, nullable timestamps and a JSON text for custom attributes. The loaders
 * call them column by column in doAppend, and the factory base class calls connectUrl.
 */
package lansaren.ember.warehouse.redshift.loader;

import lansaren.anvil.util.AsciiStringBuilder;
import lansaren.ember.message.trade.CustomAttribute;
import lansaren.util.collections.generated.ObjectList;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;

final class Redshift {
    public static final int DEFAULT_PORT = 5439;

    public static String connectUrl(String host, int port, String database, String username, String password) {
        // Only the username and password are URL-encoded into the UID and PWD query parameters;
        // host and database are inserted as given.
        return "jdbc:redshift://" + host + ":" + port + "/" + database + "?UID=" + URLEncoder.encode(username, StandardCharsets.UTF_8) + "&PWD=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
    }

    public static String enumValue(Enum<?> value) {
        // A null enum is stored as an empty string, not as SQL null.
        return value == null ? "" : value.name();
    }

    public static Timestamp timestampValue(@lansaren.anvil.util.annotation.Timestamp long value) {
        // Long.MIN_VALUE marks an absent time and maps to SQL null; any other value is read as
        // epoch milliseconds.
        return value == Long.MIN_VALUE ? null : new Timestamp(value);
    }

    /**
     * Builds a JSON array of objects with "key" and "value" members. The key is appended as is,
     * without quotes, and only the value goes through jsonText. A null or empty list yields SQL
     * null rather than "[]".
     */
    public static String attributesValue(ObjectList<CustomAttribute> attributes) {
        if (attributes == null || attributes.isEmpty())
            return null;

        int size = attributes.size();
        AsciiStringBuilder sb = new AsciiStringBuilder(size * 30);
        sb.append("[");

        for (int i = 0; i < size; i++) {
            CustomAttribute attribute = attributes.getObjectNoRangeCheck(i);

            if (i > 0)
                sb.append(',');

            sb.append("{\"key\":").append(attribute.getKey()).append(",\"value\":\"").append(jsonText(attribute.getValue())).append("\"}");
        }

        sb.append("]");
        return sb.toString();
    }

    private static String jsonText(CharSequence value) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(value).toCharArray())
            if (c == '"' || c == '\\')
                sb.append('\\').append(c);
            else if (c < 0x20)
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        return sb.toString();
    }
}
