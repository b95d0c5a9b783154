import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * java build/Aars.java LIST MVN REPO OUT CLASSES: a nested Maven fetches the AARs of LIST into OUT/aars without
 * transitives (androidx POMs name AARs as jars). Their classes are unpacked into CLASSES, their values (but attrs,
 * which framework-res 29 partly lacks) go to OUT/res and their packages to OUT/packages, for aapt.
 */
public class Aars {
  public static void main(String[] a) throws Exception {
    Path out = Path.of(a[3]), aars = out.resolve("aars"), values = out.resolve("res/values");
    if (Files.exists(out.resolve("packages"))) return;
    Files.createDirectories(aars);
    Files.createDirectories(values);
    String pom = "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>";
    for (String l : Files.readAllLines(Path.of(a[0]))) {
      String[] c = l.split(":"); // group:artifact,artifact...:version
      for (String artifact : c[1].split(","))
        pom += "<dependency><groupId>" + c[0] + "</groupId><artifactId>" + artifact + "</artifactId><version>" + c[2] + "</version><type>aar</type>"
            + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>";
    }
    Files.writeString(aars.resolve("pom.xml"), pom + "</dependencies></project>");
    if (new ProcessBuilder(a[1], "-B", "-q", "-f", aars + "/pom.xml", "-Dmaven.repo.local=" + a[2], "-DoutputDirectory=.",
        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies").inheritIO().start().waitFor() != 0) System.exit(1);

    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    Document res = db.newDocument();
    Element root = (Element) res.appendChild(res.createElement("resources"));
    Set<String> seen = new HashSet<>(), packages = new TreeSet<>();
    for (File aar : aars.toFile().listFiles((d, n) -> n.endsWith(".aar"))) try (ZipFile z = new ZipFile(aar)) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.equals("classes.jar") || n.matches("libs/.*\\.jar")) unjar(z.getInputStream(e), Path.of(a[4]));
        if (n.equals("AndroidManifest.xml")) packages.add(db.parse(z.getInputStream(e)).getDocumentElement().getAttribute("package"));
        if (!n.equals("res/values/values.xml")) continue;
        Element lib = db.parse(z.getInputStream(e)).getDocumentElement();
        NamedNodeMap ns = lib.getAttributes(); // the namespaces of the strings (xliff)
        for (int i = 0; i < ns.getLength(); i++) root.setAttribute(ns.item(i).getNodeName(), ns.item(i).getNodeValue());
        for (Node c = lib.getFirstChild(); c != null; c = c.getNextSibling()) {
          if (!(c instanceof Element el) || !keep(el)) continue;
          Element v = (Element) res.importNode(el, true);
          if (v.getTagName().equals("id")) { // aapt knows ids only as items
            v = res.createElement("item");
            v.setAttribute("type", "id");
            v.setAttribute("name", el.getAttribute("name"));
          }
          if (seen.add(v.getTagName() + v.getAttribute("type") + "/" + v.getAttribute("name"))) root.appendChild(v);
        }
      }
    }
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(res), new StreamResult(values.resolve("values.xml").toFile()));
    packages.remove("");
    Files.writeString(out.resolve("packages"), String.join(":", packages));
  }

  static boolean keep(Element el) {
    if (el.getTagName().matches("attr|declare-styleable|public")) return false;
    NodeList items = el.getElementsByTagName("item"); // a style that sets library attrs is left out too
    for (int i = 0; el.getTagName().equals("style") && i < items.getLength(); i++) if (!((Element) items.item(i)).getAttribute("name").startsWith("android:")) return false;
    return true;
  }

  static void unjar(InputStream in, Path dir) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      if (e.isDirectory()) continue;
      Files.createDirectories(dir.resolve(e.getName()).getParent());
      Files.write(dir.resolve(e.getName()), z.readAllBytes());
    }
  }
}
