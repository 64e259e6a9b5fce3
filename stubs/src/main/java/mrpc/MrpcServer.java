/* Stand-in for the MRPC server, which commands a PC: not the real one. Its four servlets on the JDK's HTTP server, over a simulated PC screen. */
package mrpc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * java -cp stubs/target/stubs.jar [-Dmrpc.version=0.2.7] mrpc.MrpcServer PORT NAME:PASSWORD...
 * Each user starts with a default config, and has one simulated PC: the config's host.
 */
public class MrpcServer {
    private static final Charset SJIS = Charset.forName("Shift_JIS");
    private static final Map<String, String> CLICKS = Map.of("left_s", "click", "left_d", "double click", "right_s", "right click");
    private static final Pattern MARK = Pattern.compile("(.+?) (-?\\d+),(-?\\d+)(?: to (-?\\d+),(-?\\d+))?");

    /** Every request, as it came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final String version;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Map<String, String>> configs = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<String>> pcs = new HashMap<>();

    /** version: the newest version that Ver answers ("" answers nothing); users: name:password. */
    public MrpcServer(int port, String version, String... users) throws IOException {
        this.version = version;
        for (String user : users) {
            String name = user.substring(0, user.indexOf(':'));
            passwords.put(name, user.substring(name.length() + 1));
            Map<String, String> config = new LinkedHashMap<>();
            for (String[] kv : new String[][] {{"phight", "1024"}, {"pwidth", "1280"}, {"quality", "0.5"}, {"dot", "5"},
                    {"time", "20"}, {"margin", "20"}, {"host", name + "-pc"}}) {
                config.put(kv[0], kv[1]);
            }
            configs.put(name, config);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/servlet/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        MrpcServer server = new MrpcServer(Integer.parseInt(args[0]), System.getProperty("mrpc.version", "0.2.7"),
                Arrays.copyOfRange(args, 1, args.length));
        System.out.println("MRPC server stand-in on port " + server.port() + ", newest version \"" + server.version + "\"");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** What the PC named host has received, in order: "click 10,20", "drag 1,2 to 3,4", "key up", "text abc". */
    public synchronized List<String> pc(String host) {
        return new ArrayList<>(pcs.getOrDefault(host, List.of()));
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        System.out.println(request);
        requests.add(request);
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), SJIS));
        }
        String servlet = exchange.getRequestURI().getPath().substring("/servlet/".length());
        byte[] body = new byte[0];
        if (servlet.equals("Ver")) {
            body = version.getBytes(SJIS);
        } else if (servlet.equals("User") && q.get("pass") != null && q.get("pass").equals(passwords.get(q.get("user")))) {
            sessions.put(q.get("uid"), q.get("user"));
            StringBuilder config = new StringBuilder();
            configs.get(q.get("user")).forEach((k, v) -> config.append(config.length() > 0 ? "&" : "").append(k).append('=').append(v));
            body = config.toString().getBytes(SJIS);
        } else if (servlet.equals("SaveConfig") && configs.containsKey(q.get("user"))) {
            configs.get(q.get("user")).replaceAll((k, v) -> q.getOrDefault(k, v));
        } else if (servlet.equals("VNCServ") && sessions.containsKey(q.get("uid"))) {
            String user = sessions.get(q.get("uid"));
            body = !passwords.get(user).equals(q.get("pass")) ? "WP".getBytes(SJIS) : command(configs.get(user), q);
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Applies what data carries to the PC; display, mouse_display and key_display answer its screen. */
    private byte[] command(Map<String, String> config, Map<String, String> q) throws IOException {
        List<String> pc = pcs.computeIfAbsent(q.get("host"), h -> new ArrayList<>());
        String type = q.get("type"), data = q.get("data");
        if (type.equals("key_event") || type.equals("text")) {
            pc.add((type.equals("text") ? "text " : "key ") + data);
            return new byte[0];
        }
        String[] d = data.split(",");
        if (type.equals("mouse_display") && d[8].equals("drag")) {
            pc.add("drag " + d[6] + "," + d[7] + " to " + d[9] + "," + d[10]);
        } else if (type.equals("mouse_display")) {
            pc.add(CLICKS.get(d[8]) + " " + d[6] + "," + d[7]);
        } else if (type.equals("key_display")) {
            pc.add("key " + d[6]);
        }
        int x = Integer.parseInt(d[0]), y = Integer.parseInt(d[1]), w = Integer.parseInt(d[3]), h = Integer.parseInt(d[4]);
        int scale = Integer.parseInt(d[5]);
        BufferedImage view = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = view.createGraphics();
        g.setColor(Color.DARK_GRAY);
        g.fillRect(0, 0, w, h);
        g.drawImage(screen(pc, Integer.parseInt(config.get("pwidth")), Integer.parseInt(config.get("phight"))),
                0, 0, w, h, x, y, x + w * scale, y + h * scale, null);
        return jpeg(view, Float.parseFloat(d[2]));
    }

    /** The PC's screen: a grid with its coordinates, a mark and a word where each click and drag landed, and the keys and text. */
    private static BufferedImage screen(List<String> received, int width, int height) {
        BufferedImage screen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = screen.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        g.setStroke(new BasicStroke(2));
        for (int x = 0; x < width; x += 100) {
            for (int y = 0; y < height; y += 100) {
                g.setColor(Color.LIGHT_GRAY);
                g.drawRect(x, y, 100, 100);
                g.setColor(Color.GRAY);
                g.drawString(x + "," + y, x + 4, y + 22);
            }
        }
        g.setStroke(new BasicStroke(4));
        List<String> typed = new ArrayList<>();
        for (String what : received) {
            Matcher m = MARK.matcher(what);
            if (!m.matches()) {
                typed.add(what);
                continue;
            }
            int x = Integer.parseInt(m.group(2)), y = Integer.parseInt(m.group(3));
            g.setColor(m.group(4) != null ? Color.BLUE : Color.RED);
            if (m.group(4) != null) {
                g.drawLine(x, y, Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
                g.drawOval(Integer.parseInt(m.group(4)) - 8, Integer.parseInt(m.group(5)) - 8, 16, 16);
            }
            g.drawOval(x - 8, y - 8, 16, 16);
            g.drawString(m.group(1), x + 12, y - 12);
        }
        g.setColor(Color.BLACK);
        for (int i = 0; i < typed.size(); i++) {
            g.drawString(typed.get(i), 110, 140 + i * 24);
        }
        return screen;
    }

    private static byte[] jpeg(BufferedImage image, float quality) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        writer.dispose();
        return out.toByteArray();
    }
}
