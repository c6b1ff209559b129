/*
 * Stand-in for the MQTT broker of the class-league live messages (the maker's broker, which the app
 * reaches as ws://host:ws_port/mqtt with the credentials of api/class_league/mqtt/credentials). It
 * listens on this machine's loopback address and speaks MQTT 3.1.1 over WebSocket, only the packets
 * the Paho client uses: CONNECT/CONNACK (user name and password as the credentials call issued them),
 * SUBSCRIBE/SUBACK, PUBLISH QoS 0/1 with PUBACK, PINGREQ/PINGRESP and DISCONNECT. A PUBLISH is relayed
 * to every connection subscribed to a filter that matches its topic ('+' and '#' wildcards).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MqttBroker implements AutoCloseable {
    private final ServerSocket server;
    /** User name -> password, as the credentials call issued them. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();

    private MqttBroker() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "mqtt-broker");
        accept.setDaemon(true);
        accept.start();
    }

    public static MqttBroker start() throws IOException {
        return new MqttBroker();
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Lets a client log in with this user name and password. */
    public void allow(String userName, String password) {
        passwords.put(userName, password);
    }

    /** How many connections are subscribed to a filter that matches topic. */
    public int subscribers(String topic) {
        int count = 0;
        for (Connection connection : connections) {
            for (String filter : connection.filters.keySet()) {
                if (matches(filter, topic)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Connection connection : connections) {
            connection.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Connection connection = new Connection(server.accept());
                connections.add(connection);
                Thread thread = new Thread(connection, "mqtt-broker-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Whether a subscription filter matches a topic name. */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    /** One client: the WebSocket upgrade, then MQTT packets in binary frames. */
    private final class Connection implements Runnable {
        private final Socket socket;
        private OutputStream out;
        /** Filter -> granted QoS. */
        private final Map<String, Integer> filters = new ConcurrentHashMap<>();
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private int nextPacketId = 1;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
                upgrade(in);
                while (true) {
                    int b0 = in.readUnsignedByte();
                    int b1 = in.readUnsignedByte();
                    long length = b1 & 0x7f;
                    if (length == 126) {
                        length = in.readUnsignedShort();
                    } else if (length == 127) {
                        length = in.readLong();
                    }
                    byte[] mask = new byte[4];
                    if ((b1 & 0x80) != 0) {
                        in.readFully(mask);
                    }
                    byte[] payload = new byte[(int) length];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    int opcode = b0 & 0x0f;
                    if (opcode == 8) {
                        return;
                    } else if (opcode == 9) {
                        frame(10, payload);
                    } else if (opcode == 0 || opcode == 2) {
                        pending.write(payload);
                        if (!packets()) {
                            // Ends the connection after what was sent is read: unread input at close would reset it.
                            socket.shutdownOutput();
                            socket.setSoTimeout(5000);
                            while (in.read() >= 0) {
                                // Until the client closes its side.
                            }
                            return;
                        }
                    }
                }
            } catch (IOException e) {
                // The client went away.
            } finally {
                close();
            }
        }

        private void upgrade(DataInputStream in) throws IOException {
            String key = null;
            StringBuilder line = new StringBuilder();
            while (true) {
                int c = in.read();
                if (c < 0) {
                    throw new IOException("closed during the handshake");
                }
                if (c == '\n') {
                    String header = line.toString().trim();
                    line.setLength(0);
                    if (header.isEmpty()) {
                        break;
                    }
                    if (header.toLowerCase().startsWith("sec-websocket-key:")) {
                        key = header.substring(header.indexOf(':') + 1).trim();
                    }
                } else {
                    line.append((char) c);
                }
            }
            String accept;
            try {
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\nSec-WebSocket-Protocol: mqtt\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }

        /** Handles the complete packets received so far; false when the connection is to end. */
        private boolean packets() throws IOException {
            byte[] data = pending.toByteArray();
            int pos = 0;
            while (pos < data.length) {
                int length = 0;
                int multiplier = 1;
                int i = pos + 1;
                while (true) {
                    if (i >= data.length) {
                        keep(data, pos);
                        return true;
                    }
                    int digit = data[i++] & 0xff;
                    length += (digit & 0x7f) * multiplier;
                    multiplier *= 128;
                    if ((digit & 0x80) == 0) {
                        break;
                    }
                }
                if (i + length > data.length) {
                    keep(data, pos);
                    return true;
                }
                int type = (data[pos] & 0xff) >> 4;
                int flags = data[pos] & 0x0f;
                byte[] body = java.util.Arrays.copyOfRange(data, i, i + length);
                pos = i + length;
                if (!packet(type, flags, body)) {
                    return false;
                }
            }
            pending.reset();
            return true;
        }

        private void keep(byte[] data, int from) {
            pending.reset();
            pending.write(data, from, data.length - from);
        }

        private boolean packet(int type, int flags, byte[] body) throws IOException {
            switch (type) {
                case 1: { // CONNECT
                    int[] pos = {0};
                    string(body, pos); // protocol name
                    int level = body[pos[0]++] & 0xff;
                    int connectFlags = body[pos[0]++] & 0xff;
                    pos[0] += 2; // keep-alive
                    string(body, pos); // client id
                    if ((connectFlags & 0x04) != 0) {
                        string(body, pos);
                        string(body, pos);
                    }
                    String user = (connectFlags & 0x80) != 0 ? string(body, pos) : null;
                    String password = (connectFlags & 0x40) != 0 ? string(body, pos) : null;
                    int code = level != 4 ? 1 : user != null && password != null && password.equals(passwords.get(user)) ? 0 : 4;
                    send(0x20, new byte[] {0, (byte) code});
                    return code == 0;
                }
                case 3: { // PUBLISH
                    int qos = (flags >> 1) & 3;
                    int[] pos = {0};
                    String topic = string(body, pos);
                    if (qos > 0) {
                        send(0x40, new byte[] {body[pos[0]], body[pos[0] + 1]});
                        pos[0] += 2;
                    }
                    byte[] payload = java.util.Arrays.copyOfRange(body, pos[0], body.length);
                    for (Connection connection : connections) {
                        connection.deliver(topic, payload, qos);
                    }
                    return true;
                }
                case 8: { // SUBSCRIBE
                    int[] pos = {2};
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.write(body, 0, 2);
                    while (pos[0] < body.length) {
                        String filter = string(body, pos);
                        int granted = Math.min(body[pos[0]++] & 3, 1);
                        filters.put(filter, granted);
                        ack.write(granted);
                    }
                    send(0x90, ack.toByteArray());
                    return true;
                }
                case 12: // PINGREQ
                    send(0xd0, new byte[0]);
                    return true;
                case 14: // DISCONNECT
                    return false;
                default: // PUBACK of a relayed message, and the rest: nothing to do
                    return true;
            }
        }

        /** Relays a message published to topic if a filter of this connection matches it. */
        private void deliver(String topic, byte[] payload, int qos) {
            for (Map.Entry<String, Integer> filter : filters.entrySet()) {
                if (matches(filter.getKey(), topic)) {
                    int q = Math.min(qos, filter.getValue());
                    byte[] name = topic.getBytes(StandardCharsets.UTF_8);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    body.write(name.length >> 8);
                    body.write(name.length & 0xff);
                    body.write(name, 0, name.length);
                    if (q > 0) {
                        int id;
                        synchronized (this) {
                            id = nextPacketId++ & 0xffff;
                        }
                        body.write(id >> 8);
                        body.write(id & 0xff);
                    }
                    body.write(payload, 0, payload.length);
                    try {
                        send(0x30 | (q << 1), body.toByteArray());
                    } catch (IOException e) {
                        close();
                    }
                    return;
                }
            }
        }

        private String string(byte[] body, int[] pos) {
            int length = ((body[pos[0]] & 0xff) << 8) | (body[pos[0] + 1] & 0xff);
            String value = new String(body, pos[0] + 2, length, StandardCharsets.UTF_8);
            pos[0] += 2 + length;
            return value;
        }

        /** One MQTT packet, in one binary WebSocket frame. */
        private void send(int header, byte[] body) throws IOException {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(header);
            int length = body.length;
            do {
                int digit = length % 128;
                length /= 128;
                packet.write(length > 0 ? digit | 0x80 : digit);
            } while (length > 0);
            packet.write(body, 0, body.length);
            frame(2, packet.toByteArray());
        }

        private synchronized void frame(int opcode, byte[] payload) throws IOException {
            if (out == null) {
                return;
            }
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift) & 0xff);
                }
            }
            frame.write(payload, 0, payload.length);
            out.write(frame.toByteArray());
            out.flush();
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
