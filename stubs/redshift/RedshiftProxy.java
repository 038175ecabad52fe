// Stand-in for Amazon Redshift: a proxy on the Redshift port in front of a local PostgreSQL. It
// passes on only the startup parameters PostgreSQL knows, and rewrites VARCHAR(max), which
// PostgreSQL lacks, to VARCHAR(65535), Redshift's maximum, in the statements it forwards.
// Run: java RedshiftProxy.java <listen port> <PostgreSQL port>
package redshift;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Set;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public final class RedshiftProxy {
    private static final Set<String> KNOWN_PARAMETERS = Set.of("user", "database", "client_encoding", "DateStyle", "TimeZone", "extra_float_digits", "application_name");

    public static void main(String[] args) throws IOException {
        int postgresPort = Integer.parseInt(args[1]);
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve(client, postgresPort)).start();
            }
        }
    }

    private static void serve(Socket client, int postgresPort) {
        try (client; Socket postgres = new Socket(InetAddress.getLoopbackAddress(), postgresPort)) {
            new Thread(() -> pump(postgres, client)).start();
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = postgres.getOutputStream();

            // Startup message: length, protocol version, then name and value pairs, each ended by
            // a zero byte, and a zero byte after the last pair.
            byte[] startup = new byte[in.readInt() - 4];
            in.readFully(startup);
            if (ByteBuffer.wrap(startup).getInt() != 3 << 16) { // a cancel request, not protocol 3.0
                out.write(ByteBuffer.allocate(4 + startup.length).putInt(4 + startup.length).put(startup).array());
                return;
            }
            String[] parts = new String(startup, 4, startup.length - 4, ISO_8859_1).split("\0");
            ByteArrayOutputStream parameters = new ByteArrayOutputStream();
            for (int i = 0; i + 1 < parts.length; i += 2)
                if (KNOWN_PARAMETERS.contains(parts[i]))
                    parameters.writeBytes((parts[i] + "\0" + parts[i + 1] + "\0").getBytes(ISO_8859_1));
            parameters.write(0);
            out.write(ByteBuffer.allocate(8 + parameters.size()).putInt(8 + parameters.size()).put(startup, 0, 4).put(parameters.toByteArray()).array());

            // Then messages: a type byte, a length that counts itself, and the body.
            while (true) {
                byte type = in.readByte();
                byte[] body = new byte[in.readInt() - 4];
                in.readFully(body);
                if (type == 'Q' || type == 'P')
                    body = new String(body, ISO_8859_1).replaceAll("(?i)VARCHAR\\(max\\)", "VARCHAR(65535)").getBytes(ISO_8859_1);
                out.write(ByteBuffer.allocate(5 + body.length).put(type).putInt(4 + body.length).put(body).array());
            }
        } catch (IOException e) {
            // The client or PostgreSQL closed the connection.
        }
    }

    private static void pump(Socket from, Socket to) {
        try (to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // Either side closed the connection.
        }
    }
}
