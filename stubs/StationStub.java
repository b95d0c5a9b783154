/*
 * Answers every path from one handler with fixed-shape JSON or generated PNGs over HTTPS,
 * rereading the song file on each request.
 */
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.regex.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

/**
 * Stand-in for the station's host sr10.inmystream.it (streaminfo RPC, Icecast status) and the iTunes Search API, over
 * HTTPS on 127.0.0.1:443 (see README). java stubs/StationStub.java [DIR]: the song on air is DIR/nowplaying.txt
 * ("Artist - Title", empty for none), read on each request; while DIR/rpc-down exists the RPC answers 503.
 */
public class StationStub {
  static final int BITRATE = 192; // the stream's bitrate, as the RPC gives it
  static Path dir;
  static List<String> catalog;

  public static void main(String[] args) throws Exception {
    dir = Path.of(args.length > 0 ? args[0] : "target/stub");
    Files.createDirectories(dir);
    catalog = Files.readAllLines(Path.of("stubs/catalog.txt"));
    char[] password = "calvotix".toCharArray();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    keys.load(new FileInputStream("stubs/stub.p12"), password);
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
    kmf.init(keys, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", StationStub::handle);
    server.start();
    System.out.println("StationStub on https://127.0.0.1:443, now playing from " + dir.resolve("nowplaying.txt"));
  }

  static void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath(), song = onAir();
    Matcher art = Pattern.compile("/artwork/(\\d+)/(\\d+)x(\\d+)bb\\.png").matcher(path);
    if (path.equals("/rpc/franco/streaminfo.get")) {
      if (Files.exists(dir.resolve("rpc-down"))) send(ex, 503, "text/plain", "down".getBytes());
      else json(ex, song.isEmpty() ? "{\"data\":[]}"
          : "{\"data\":[{\"song\":" + q(song) + ",\"rawmeta\":" + q(song) + ",\"bitrate\":\"" + BITRATE + "\"}]}");
    } else if (path.equals("/proxy/franco/status-json.xsl")) {
      json(ex, "{\"icestats\":{\"source\":{\"title\":" + q(song) + "}}}");
    } else if (path.equals("/search")) {
      json(ex, search(URLDecoder.decode(ex.getRequestURI().getRawQuery().replaceAll(".*term=([^&]*).*", "$1"), StandardCharsets.UTF_8)));
    } else if (art.matches()) {
      BufferedImage image = new BufferedImage(Integer.parseInt(art.group(2)), Integer.parseInt(art.group(3)), BufferedImage.TYPE_INT_RGB);
      var g = image.createGraphics();
      // Draws a plain colour at the requested size, whereas the real artwork URL serves the cover
      // picture.
      g.setColor(Color.getHSBColor(Integer.parseInt(art.group(1)) * 0.17f, 0.7f, 0.9f)); // one colour per catalog entry
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      ImageIO.write(image, "png", png);
      send(ex, 200, "image/png", png.toByteArray());
    } else send(ex, 404, "text/plain", "not found".getBytes());
  }

  static String onAir() {
    try {
      return Files.readString(dir.resolve("nowplaying.txt")).trim();
    } catch (IOException e) {
      return "";
    }
  }

  /** iTunes-shaped answer: the first catalog entry that holds every word of the term. */
  static String search(String term) {
    List<String> words = Arrays.asList(term.toLowerCase().split("\\W+"));
    // Returns at most one result, the first matching catalog line, while the iTunes Search API can
    // list several results for one term, each with more fields.
    for (int i = 0; i < catalog.size(); i++) {
      String[] entry = catalog.get(i).split(" - ", 2);
      if (entry.length == 2 && Arrays.asList(catalog.get(i).toLowerCase().split("\\W+")).containsAll(words))
        return "{\"resultCount\":1,\"results\":[{\"artistName\":" + q(entry[0]) + ",\"trackName\":" + q(entry[1])
            + ",\"artworkUrl100\":\"https://itunes.apple.com/artwork/" + i + "/100x100bb.png\"}]}";
    }
    return "{\"resultCount\":0,\"results\":[]}";
  }

  static String q(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  static void json(HttpExchange ex, String body) throws IOException {
    send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
  }

  static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length);
    ex.getResponseBody().write(body);
    ex.close();
  }
}
