/*
 * Prepares Android resources and classes for a plain Maven build. main unpacks the AARs and copies
 * their jars into the class output, then passes every resource XML through fixXml so the old aapt
 * can read it. It runs aapt once, turns the resulting R.txt into R classes with writeR, turns
 * layouts into ViewBinding sources with writeViewBindings, and writes the Robolectric config.
 * Framework.load must run before fixXml, because fixXml decides which android: attributes and
 * colours are too new by looking them up in the loaded sets. A stamp built from file sizes and
 * modification times lets a later run return early.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android resource step of the Maven build (run by exec-maven-plugin in generate-sources, as
 * {@code java build/AndroidRes.java <basedir> <build dir> <app package>}; JDK 17 runs a single
 * source file directly, so nothing has to be compiled first).
 *
 * <ol>
 *   <li>unpacks every AAR that maven-dependency-plugin copied to target/aars/main (app scope) and
 *       target/aars/test (test scope only) into target/aar/NAME;
 *   <li>extracts each AAR's classes.jar and libs/*.jar into target/classes (target/test-classes
 *       for test-only AARs), because Maven never puts an AAR on a class path;
 *   <li>copies src/main/res and each AAR's res/ to target/aar-res/(_app|NAME)/res, rewriting
 *       what aapt 10 with the API 29 framework-res cannot read (see {@link #fixXml});
 *   <li>runs aapt once, which compiles all resources into target/resources.ap_ and lists every
 *       symbol with its id in target/R.txt; from that, writes R.java for the app package (all
 *       symbols) and for each AAR package (the symbols of its own R.txt) to
 *       target/generated-sources/r;
 *   <li>writes a ViewBinding class (APP.databinding.FooBarBinding) for each app layout, as the
 *       Android Gradle plugin's viewBinding option does;
 *   <li>writes com/android/tools/test_config.properties, with which Robolectric finds the
 *       compiled resources, the manifest and the package.
 * </ol>
 * Inputs that did not change since the last run are skipped (stamp file target/aar/.stamp).
 */
public class AndroidRes {
  /**
   * Used both as aapt's -I include and as the source of the known framework names; main stops
   * before touching any work directory if it is absent.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] args) throws Exception {
    Path base = Path.of(args[0]).toAbsolutePath();
    Path target = Path.of(args[1]).toAbsolutePath();
    String appPackage = args[2];
    // The aapt binary comes from the system property aapt, or else whatever aapt is found on the
    // PATH.
    String aapt = System.getProperty("aapt", "aapt");

    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path aarMain = target.resolve("aars/main");
    Path aarTest = target.resolve("aars/test");
    Path work = target.resolve("aar");
    Path workRes = target.resolve("aar-res");
    Path genR = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");
    Path testConfig =
        target.resolve("test-classes/com/android/tools/test_config.properties");

    if (!Files.isRegularFile(Path.of(FRAMEWORK))) {
      fail(FRAMEWORK + " is missing: apt-get install aapt android-framework-res");
    }

    List<Path> mainAars = list(aarMain, ".aar");
    List<Path> testAars = list(aarTest, ".aar");
    String stamp = stamp(base, mainAars, testAars, manifest, appRes);
    Path stampFile = work.resolve(".stamp");
    // All five conditions must hold to skip, so deleting resources.ap_, the test config or the
    // .aar-classes marker forces a full run even with an unchanged stamp.
    if (Files.exists(stampFile)
        && Files.readString(stampFile).equals(stamp)
        && Files.exists(apk)
        && Files.exists(testConfig)
        && Files.exists(target.resolve("classes/.aar-classes"))) {
      System.out.println("[AndroidRes] up to date");
      return;
    }
    // The three trees are wiped so that resources or R classes of an AAR no longer present cannot
    // survive into this run; this also deletes the old stamp file.
    deleteTree(work);
    deleteTree(workRes);
    deleteTree(genR);

    // 1 + 2: unpack AARs, extract their classes
    Map<String, String> packageOf = new HashMap<>();
    List<String> names = new ArrayList<>();
    for (Path aar : concat(mainAars, testAars)) {
      // For example, appcompat-1.6.1.aar is unpacked into work/appcompat-1.6.1.
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = work.resolve(name);
      // Only the manifest, R.txt, jars and res/ entries are extracted; every other AAR entry is
      // skipped.
      unzip(aar, dir, n -> n.equals("AndroidManifest.xml") || n.equals("R.txt")
          || n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))
          || n.startsWith("res/"));
      // An AAR listed in both directories counts as main, because only membership in mainAars is
      // checked.
      Path classesOut = target.resolve(mainAars.contains(aar) ? "classes" : "test-classes");
      for (Path jar : concat(List.of(dir.resolve("classes.jar")), list(dir.resolve("libs"), ".jar"))) {
        if (Files.exists(jar)) {
          // Jar manifests and module descriptors are skipped so that jars sharing one output
          // directory do not clash over them.
          unzip(jar, classesOut, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
        }
      }
      // An AAR without AndroidManifest.xml makes readString throw, which stops the build.
      String m = Files.readString(dir.resolve("AndroidManifest.xml"));
      Matcher pm = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"").matcher(m);
      // Without a package attribute the AAR gets no packageOf entry, and later no R class of its
      // own.
      if (pm.find()) {
        packageOf.put(name, pm.group(1));
      }
      names.add(name);
    }
    // This marker is one of the up-to-date conditions, so it must be rewritten after each
    // successful extraction.
    Files.writeString(Files.createDirectories(target.resolve("classes")).resolve(".aar-classes"), stamp);

    // 3: rewrite AAR resources for aapt 10
    Framework fw = Framework.load(aapt);
    // Macros are collected from the XML of all AARs before any file is rewritten, so a reference
    // in one library can be inlined from another; on a duplicate name the last file walked wins.
    Map<String, String> macros = new HashMap<>();
    List<Path> resDirs = new ArrayList<>();
    for (String name : names) {
      Path res = work.resolve(name).resolve("res");
      // An AAR without res/, or with only empty directories under it, contributes no -S directory.
      if (!Files.isDirectory(res) || isEmptyTree(res)) {
        continue;
      }
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
          Matcher mm = MACRO.matcher(Files.readString(f));
          while (mm.find()) {
            macros.put(mm.group(1), mm.group(2).trim());
          }
        }
      }
      resDirs.add(res);
    }
    Set<String> newAttrs = new TreeSet<>();
    Set<String> dropped = new TreeSet<>();
    List<String> sArgs = new ArrayList<>();
    // the app's own res/ first (the first -S wins), rewritten the same way, so that aapt2 habits
    // such as app:layout_constraintTop_toBottomOf="@id/defined_later" compile too
    List<Path> allRes = new ArrayList<>();
    if (Files.isDirectory(appRes)) {
      allRes.add(appRes);
    }
    allRes.addAll(resDirs);
    for (Path res : allRes) {
      // For an AAR, relativizing work/NAME/res gives NAME/res, so its copy lands in
      // aar-res/NAME/res.
      Path out = res.equals(appRes) ? workRes.resolve("_app/res") : workRes.resolve(work.relativize(res));
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(Files::isRegularFile).toList()) {
          Path o = out.resolve(res.relativize(f).toString());
          Files.createDirectories(o.getParent());
          if (f.toString().endsWith(".xml")) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // The values flag is true for any parent directory starting with values, such as
            // values-v31, and selects fixXml's styleable, dimen and item branch.
            Files.writeString(o, fixXml(text, f.getParent().getFileName().toString().startsWith("values"),
                macros, fw, newAttrs, dropped), StandardCharsets.UTF_8);
          } else {
            // Non-XML files such as images are copied unchanged; workRes was deleted above, so no
            // target file exists yet.
            Files.copy(f, o);
          }
        }
      }
      // Each tree becomes one -S argument in allRes order, with the app's own resources first.
      sArgs.add("-S");
      sArgs.add(out.toString());
    }
    // android: attributes newer than API 29 that a declare-styleable lists become local attrs
    // named android_X, so the R.styleable.Foo_android_X fields that library code reads still exist
    Path compat = workRes.resolve("_api29_compat/res/values");
    Files.createDirectories(compat);
    StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String a : newAttrs) {
      // For example, newAttrs {lStar} yields <attr name="android_lStar" format="float"/>; an attr
      // without an ATTR_FORMAT entry gets the broad format union.
      attrs.append("  <attr name=\"android_").append(a).append("\" format=\"")
          .append(ATTR_FORMAT.getOrDefault(a, "reference|string|integer|boolean|color|float|dimension"))
          .append("\"/>\n");
    }
    attrs.append("</resources>\n");
    Files.writeString(compat.resolve("attrs.xml"), attrs);
    sArgs.add("-S");
    // aapt's -S wants the res directory, not values, hence the parent.
    sArgs.add(compat.getParent().toString());

    // 4: aapt compiles the resources and lists every symbol with its final id in target/R.txt
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
        "-M", manifest.toString()));
    cmd.addAll(sArgs);
    Path scratch = Files.createDirectories(target.resolve("aapt-r")); // aapt writes R.txt only beside -J
    // --output-text-symbols with target makes aapt write target/R.txt, which the R classes are
    // built from below.
    cmd.addAll(List.of("-I", FRAMEWORK, "-F", apk.toString(), "-J", scratch.toString(),
        "--output-text-symbols", target.toString()));
    System.out.println("[AndroidRes] " + String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so aapt cannot block on a full pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    for (String line : out.split("\n")) {
      // Overlay notices are expected with several -S directories, so only other lines are echoed.
      if (!line.isBlank() && !line.contains("nothing matches overlay file")) {
        System.out.println("[aapt] " + line);
      }
    }
    if (rc != 0) {
      fail("aapt failed with exit code " + rc);
    }
    // R classes: the app's holds every symbol; each AAR package gets the symbols of its own
    // R.txt (as the Android Gradle plugin does), all with the ids aapt gave
    Map<String, String> symbols = new java.util.LinkedHashMap<>();
    for (String line : Files.readAllLines(target.resolve("R.txt"))) {
      // Splitting into at most four fields keeps a styleable array such as "{ 0x7f010001,
      // 0x7f010002 }" whole in f[3].
      String[] f = line.split(" ", 4);
      if (f.length == 4) {
        // The key is type and name; for example, "int id button 0x7f080001" becomes key "id
        // button". A repeated key keeps its first position but takes the later line.
        symbols.put(f[1] + " " + f[2], line);
      }
    }
    writeR(genR, appPackage, symbols.values());
    Map<String, Map<String, String>> libraryR = new java.util.TreeMap<>();
    for (String name : names) {
      String pkg = packageOf.get(name);
      Path rtxt = work.resolve(name).resolve("R.txt");
      // An AAR whose package is unknown, equals the app's, or has no R.txt gets no R class.
      if (pkg == null || pkg.equals(appPackage) || !Files.exists(rtxt)) {
        continue;
      }
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        // Only symbols that aapt also emitted are kept, and the stored line comes from aapt's
        // R.txt, so library R fields carry the same ids as the app's. Two AARs with one package
        // share one map.
        if (f.length == 4 && symbols.containsKey(f[1] + " " + f[2])) {
          libraryR.computeIfAbsent(pkg, k -> new java.util.TreeMap<>())
              .put(f[1] + " " + f[2], symbols.get(f[1] + " " + f[2]));
        }
      }
    }
    for (Map.Entry<String, Map<String, String>> e : libraryR.entrySet()) {
      writeR(genR, e.getKey(), e.getValue().values());
    }
    int libs = libraryR.size();
    // Bindings are generated from the original src/main/res, not the rewritten copy.
    int bindings = writeViewBindings(appRes, genR, appPackage);

    // 5: Robolectric's view of the app (binary resources mode)
    Files.createDirectories(testConfig.getParent());
    Files.writeString(testConfig,
        "android_merged_manifest=" + manifest + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=" + appPackage + "\n");
    // The stamp is written last, so a run that stopped earlier leaves no stamp and the next run
    // does everything again.
    Files.writeString(stampFile, stamp);
    System.out.println("[AndroidRes] " + names.size() + " AARs, " + libs + " library R classes, "
        + bindings + " view bindings; android: attrs newer than API 29: made local " + newAttrs
        + ", dropped " + dropped);
  }

  /**
   * DOTALL lets a macro body span lines; group 2 is the body, which main trims.
   */
  static final Pattern MACRO =
      Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Matches both <id name="x"/> and <id name="x"></id>.
   */
  static final Pattern ID_TAG =
      Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  /**
   * The non-greedy body makes each declare-styleable a separate match, from its opening tag to its
   * closing tag.
   */
  static final Pattern STYLEABLE =
      Pattern.compile("<declare-styleable\\b[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
  /**
   * An entry is either self-closing or runs to the first </attr>, which covers enum and flag
   * children.
   */
  static final Pattern ATTR_ENTRY =
      Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);
  /**
   * Leading whitespace is part of the match, so a removed item leaves no blank line behind.
   */
  static final Pattern ANDROID_ITEM = Pattern.compile(
      "\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
  /**
   * Leading whitespace is consumed so that removing an attribute keeps the tag well formed.
   */
  static final Pattern ANDROID_XML_ATTR =
      Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
  /**
   * Accepts values such as 30% or -12.5%p.
   */
  static final Pattern FRACTION_DIMEN =
      Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern SYSTEM_COLOR = Pattern.compile("@android:color/(system_[A-Za-z0-9_]+)");
  /**
   * Formats for compat attrs created in main.
   */
  static final Map<String, String> ATTR_FORMAT = Map.of("lStar", "float");

  /**
   * Rewrites one resource XML file for aapt 10 (written for aapt2 and API 35):
   * {@code <id name>} becomes {@code <item type="id">}; {@code <macro>} definitions go and
   * {@code @macro/x} references are inlined; in a declare-styleable, an attr listed twice keeps
   * its first entry, an android: attr loses its format, and an android: attr newer than API 29
   * (android:lStar) becomes the local attr android_lStar, so R.styleable.X_android_lStar still
   * exists; {@code <dimen>30%</dimen>} gets format="fraction"; style items for android: attrs
   * newer than API 29 go; in layouts and other XML, {@code "@id/x"} becomes {@code "@+id/x"} and
   * android: attributes newer than API 29 go; {@code @android:color/system_*} (API 31+ dynamic
   * colours) become fixed greys.
   */
  static String fixXml(String t, boolean values, Map<String, String> macros, Framework fw,
      Set<String> newAttrs, Set<String> dropped) {
    // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
    t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // aapt2 macros: drop definitions, inline references
    t = MACRO.matcher(t).replaceAll("");
    // Up to five passes let a macro whose body names another macro be inlined; for example,
    // a→@macro/b and b→8dp needs two passes. An unknown macro name stays as written.
    for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      }
      m.appendTail(sb);
      t = sb.toString();
    }
    if (values) {
      // declare-styleable: drop repeated attrs; android:X newer than API 29 -> local android_X
      Matcher sm = STYLEABLE.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (sm.find()) {
        // seen is per styleable, so the same attr listed in two styleables is kept in both.
        Set<String> seen = new HashSet<>();
        Matcher am = ATTR_ENTRY.matcher(sm.group());
        StringBuilder body = new StringBuilder();
        while (am.find()) {
          String n = am.group(1);
          String rep = am.group();
          if (!seen.add(n)) {
            rep = "";
          } else if (n.startsWith("android:") && !fw.attrs.contains(n.substring(8))) {
            newAttrs.add(n.substring(8));
            // newAttrs is shared across all calls, and main declares every collected name in the
            // compat attrs.xml.
            rep = "<attr name=\"android_" + n.substring(8) + "\"/>";
          } else if (n.startsWith("android:")) {
            rep = "<attr name=\"" + n + "\"/>"; // a format here would redefine a framework attr
          }
          // quoteReplacement keeps $ and \ in the text literal.
          am.appendReplacement(body, Matcher.quoteReplacement(rep));
        }
        am.appendTail(body);
        // The rebuilt body includes the opening and closing tags, because ATTR_ENTRY ran over the
        // whole element.
        sm.appendReplacement(sb, Matcher.quoteReplacement(body.toString()));
      }
      sm.appendTail(sb);
      t = sb.toString();
      // aapt2 takes <dimen>30%</dimen>; aapt 10 wants the fraction format spelt out
      t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // <item name="android:X"> for an X newer than API 29
      t = replaceIf(ANDROID_ITEM, t, m -> !fw.attrs.contains(m.group(1)) && dropped.add(m.group(1)) | true);
    } else {
      // aapt2 accepts @id/x before the @+id/x that defines it; aapt 10 wants @+id/x there
      t = t.replace("\"@id/", "\"@+id/");
      // android:X="..." for an X newer than API 29 (android:lStar in material's color-v31 lists)
      t = replaceIf(ANDROID_XML_ATTR, t, m -> !fw.attrs.contains(m.group(1)) && dropped.add(m.group(1)) | true);
    }
    // API 31+ dynamic system colors (material's values-v31/v34, color-v31): a fixed grey instead
    Matcher m = SYSTEM_COLOR.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String rep = m.group();
      // fw.all holds type/name keys, so a system colour that the framework does have is kept.
      if (!fw.all.contains("color/" + m.group(1))) {
        Matcher tone = Pattern.compile("_(\\d+)$").matcher(m.group(1));
        // The trailing digits set the grey. For system_neutral1_900, 255×100/1000 = 25.5, which
        // rounds to 26, giving #FF1A1A1A. A tone of 0 gives white, and a name without trailing
        // digits gives #FF808080.
        int level = tone.find() ? Math.round(255f * (1000 - Integer.parseInt(tone.group(1))) / 1000f) : 128;
        rep = String.format("#FF%02X%02X%02X", level, level, level);
      }
      m.appendReplacement(sb, Matcher.quoteReplacement(rep));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Writes PKG/R.java from R.txt lines ("int[] styleable Foo { 0x7f010001, ... }" and the like). */
  static void writeR(Path gen, String pkg, java.util.Collection<String> lines) throws IOException {
    // A TreeMap sorts the nested classes by type name; fields stay in input order. Every line must
    // have four fields, which main ensures.
    Map<String, StringBuilder> types = new java.util.TreeMap<>();
    for (String line : lines) {
      String[] f = line.split(" ", 4);
      // For example, "int id button 0x7f080001" becomes public static final int button =
      // 0x7f080001; in class id.
      types.computeIfAbsent(f[1], k -> new StringBuilder())
          .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
          .append(f[3]).append(";\n");
    }
    StringBuilder sb = new StringBuilder("/* Generated by build/AndroidRes.java from aapt's R.txt. */\n")
        .append("package ").append(pkg).append(";\n\npublic final class R {\n");
    types.forEach((type, body) -> sb.append("  public static final class ").append(type)
        .append(" {\n").append(body).append("  }\n"));
    sb.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb);
  }

  /** ViewBinding classes for the app's layouts (fields for views with an android:id). */
  static int writeViewBindings(Path res, Path gen, String pkg) throws Exception {
    // Files of the same name across qualifier directories form one entry. For example,
    // layout/main.xml and layout-land/main.xml become "main" with two paths, with layout first
    // after sorting.
    Map<String, List<Path>> layouts = new java.util.TreeMap<>();
    if (Files.isDirectory(res)) {
      try (Stream<Path> s = Files.list(res)) {
        for (Path dir : s.filter(d -> d.getFileName().toString().matches("layout(-.*)?")).sorted().toList()) {
          for (Path f : list(dir, ".xml")) {
            layouts.computeIfAbsent(f.getFileName().toString().replace(".xml", ""), k -> new ArrayList<>()).add(f);
          }
        }
      }
    }
    // The factory is not namespace-aware by default, so attributes are read by qualified names
    // such as android:id and tools:viewBindingIgnore.
    javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    Map<String, String> rootTypes = new HashMap<>();
    Map<String, Map<String, String>> fields = new java.util.TreeMap<>();
    for (Map.Entry<String, List<Path>> e : layouts.entrySet()) {
      Map<String, String> ids = new java.util.LinkedHashMap<>();
      String rootType = null;
      boolean ignore = false;
      for (Path f : e.getValue()) {
        org.w3c.dom.Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
        // One variant setting the flag is enough to skip the whole layout.
        ignore |= "true".equals(root.getAttribute("tools:viewBindingIgnore"));
        String t = root.getTagName().equals("merge") ? "merge" : viewType(root, layouts.keySet());
        // Variants with different root tags, for example LinearLayout and FrameLayout, fall back
        // to android.view.View.
        rootType = rootType == null || rootType.equals(t) ? t : "android.view.View";
        org.w3c.dom.NodeList all = root.getElementsByTagName("*");
        // getElementsByTagName returns only descendants, so the root is added first.
        List<org.w3c.dom.Element> elements = new ArrayList<>(List.of(root));
        for (int i = 0; i < all.getLength(); i++) {
          elements.add((org.w3c.dom.Element) all.item(i));
        }
        for (org.w3c.dom.Element el : elements) {
          String id = el.getAttribute("android:id");
          if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            String name = id.substring(id.indexOf('/') + 1);
            String type = viewType(el, layouts.keySet());
            // A LinkedHashMap fixes field and constructor order by first appearance; an id whose
            // type differs between variants becomes android.view.View.
            ids.merge(name, type, (a, b) -> a.equals(b) ? a : "android.view.View");
          }
        }
      }
      // Ignored layouts get no class and are not counted.
      if (!ignore) {
        rootTypes.put(e.getKey(), rootType);
        fields.put(e.getKey(), ids);
      }
    }
    Path dir = gen.resolve(pkg.replace('.', '/')).resolve("databinding");
    for (Map.Entry<String, Map<String, String>> e : fields.entrySet()) {
      String cls = bindingName(e.getKey());
      boolean merge = rootTypes.get(e.getKey()).equals("merge");
      // A merge layout has no root view of its own, so getRoot returns the View that bind
      // receives.
      String rootType = merge ? "android.view.View" : rootTypes.get(e.getKey());
      StringBuilder sb = new StringBuilder("/* Generated by build/AndroidRes.java from layout/")
          .append(e.getKey()).append(".xml. */\npackage ").append(pkg).append(".databinding;\n\n")
          .append("public final class ").append(cls).append(" implements androidx.viewbinding.ViewBinding {\n")
          .append("  private final ").append(rootType).append(" rootView;\n");
      StringBuilder ctorArgs = new StringBuilder();
      StringBuilder find = new StringBuilder();
      for (Map.Entry<String, String> f : e.getValue().entrySet()) {
        String field = camel(f.getKey());
        sb.append("  public final ").append(f.getValue()).append(' ').append(field).append(";\n");
        // Every argument starts with ", " so that it follows rootView in the generated constructor
        // call.
        ctorArgs.append(", ");
        // An include of an app layout is typed as its Binding, which is built from the found view,
        // or left null when the id is absent.
        if (f.getValue().endsWith("Binding")) {
          find.append("    android.view.View ").append(field).append("View = rootView.findViewById(")
              .append(pkg).append(".R.id.").append(f.getKey()).append(");\n");
          ctorArgs.append(field).append("View == null ? null : ").append(f.getValue()).append(".bind(")
              .append(field).append("View)");
        } else {
          ctorArgs.append("(").append(f.getValue()).append(") rootView.findViewById(").append(pkg)
              .append(".R.id.").append(f.getKey()).append(")");
        }
      }
      sb.append("\n  private ").append(cls).append("(").append(rootType).append(" rootView");
      for (Map.Entry<String, String> f : e.getValue().entrySet()) {
        sb.append(", ").append(f.getValue()).append(' ').append(camel(f.getKey()));
      }
      sb.append(") {\n    this.rootView = rootView;\n");
      for (String id : e.getValue().keySet()) {
        sb.append("    this.").append(camel(id)).append(" = ").append(camel(id)).append(";\n");
      }
      sb.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
      String layout = pkg + ".R.layout." + e.getKey();
      // A merge layout is inflated straight into parent, which is then bound, so its ids are
      // looked up under parent.
      if (merge) {
        sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {\n")
            .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
            .append("    inflater.inflate(").append(layout).append(", parent);\n    return bind(parent);\n  }\n\n");
      } else {
        // Other layouts inflate detached and are added to parent only when attachToParent is true;
        // the one-argument form passes a null parent.
        sb.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n")
            .append("    return inflate(inflater, null, false);\n  }\n\n")
            .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n")
            .append("    android.view.View root = inflater.inflate(").append(layout).append(", parent, false);\n")
            .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
      }
      sb.append("  public static ").append(cls).append(" bind(android.view.View view) {\n")
          .append("    ").append(rootType).append(" rootView = (").append(rootType).append(") view;\n")
          .append(find).append("    return new ").append(cls).append("(rootView").append(ctorArgs).append(");\n  }\n}\n");
      Files.createDirectories(dir);
      Files.writeString(dir.resolve(cls + ".java"), sb);
    }
    // The count covers generated classes only.
    return fields.size();
  }

  /**
   * For example, TextView becomes android.widget.TextView, while a dotted tag such as
   * androidx.recyclerview.widget.RecyclerView is returned unchanged.
   */
  static String viewType(org.w3c.dom.Element el, Set<String> layouts) {
    String tag = el.getTagName();
    if (tag.equals("include")) {
      // For example, "@layout/row_item" becomes row_item, which gets RowItemBinding only if it is
      // an app layout.
      String l = el.getAttribute("layout").replace("@layout/", "");
      return layouts.contains(l) ? bindingName(l) : "android.view.View";
    }
    if (tag.equals("view") && el.hasAttribute("class")) {
      return el.getAttribute("class");
    }
    if (tag.contains(".")) {
      return tag;
    }
    switch (tag) {
      case "View": case "ViewGroup": case "ViewStub": case "SurfaceView": case "TextureView":
        return "android.view." + tag;
      case "WebView":
        return "android.webkit.WebView";
      case "fragment": case "merge": case "requestFocus": case "tag":
        return "android.view.View";
      default:
        return "android.widget." + tag;
    }
  }

  static String bindingName(String layout) {
    String c = camel(layout);
    // For example, activity_main becomes activityMain and then ActivityMainBinding.
    return Character.toUpperCase(c.charAt(0)) + c.substring(1) + "Binding";
  }

  static String camel(String s) {
    StringBuilder sb = new StringBuilder();
    boolean up = false;
    for (char ch : s.toCharArray()) {
      if (ch == '_') {
        // Underscores only mark the next character for upper case once some character has been
        // written, so "_foo__bar_" becomes fooBar.
        up = sb.length() > 0;
      } else {
        sb.append(up ? Character.toUpperCase(ch) : ch);
        up = false;
      }
    }
    return sb.toString();
  }

  interface Test {
    /**
     * Returns true when the match is to be removed.
     */
    boolean drop(Matcher m);
  }

  static String replaceIf(Pattern p, String t, Test drop) {
    Matcher m = p.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // Each match is either removed or kept verbatim; quoteReplacement keeps $ and \ literal.
      m.appendReplacement(sb, Matcher.quoteReplacement(drop.drop(m) ? "" : m.group()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Public resources of Debian's API 29 framework-res.apk, from `aapt dump resources`. */
  static class Framework {
    /**
     * attrs holds public attr names; all holds type/name keys such as color/white.
     */
    final Set<String> attrs = new HashSet<>();
    final Set<String> all = new HashSet<>();

    static Framework load(String aapt) throws Exception {
      Framework f = new Framework();
      Process p = new ProcessBuilder(aapt, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
      // Lines not matching this pattern are ignored.
      Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+): flags=0x([0-9a-f]+)");
      for (String line : new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
        Matcher m = spec.matcher(line);
        if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) { // public
          f.all.add(m.group(1) + "/" + m.group(2));
          if (m.group(1).equals("attr")) {
            f.attrs.add(m.group(2));
          }
        }
      }
      p.waitFor();
      // An empty attr set is treated as a failed dump, whatever aapt's exit code.
      if (f.attrs.isEmpty()) {
        fail("could not read " + FRAMEWORK + " with " + aapt);
      }
      return f;
    }

  }

  // ---- small file helpers ----

  interface NameFilter {
    /**
     * name is the entry's path inside the zip.
     */
    boolean accept(String name);
  }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // Directory entries are skipped, because parent directories are created on demand; entries
        // whose name contains .. are skipped too.
        if (e.isDirectory() || !filter.accept(e.getName()) || e.getName().contains("..")) {
          continue;
        }
        Path o = dest.resolve(e.getName());
        Files.createDirectories(o.getParent());
        try (OutputStream os = Files.newOutputStream(o)) {
          // transferTo copies only the current entry's bytes, overwriting any existing file.
          z.transferTo(os);
        }
      }
    }
  }

  /**
   * A missing directory gives an empty list; the listing is not recursive and is sorted for a
   * fixed order.
   */
  static List<Path> list(Path dir, String suffix) throws IOException {
    if (!Files.isDirectory(dir)) {
      return List.of();
    }
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static <T> List<T> concat(List<T> a, List<T> b) {
    // A new list is built, so neither input is changed.
    List<T> r = new ArrayList<>(a);
    r.addAll(b);
    return r;
  }

  static boolean isEmptyTree(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      // A tree holding only directories counts as empty.
      return s.noneMatch(Files::isRegularFile);
    }
  }

  static String stamp(Path base, List<Path> mainAars, List<Path> testAars, Path manifest, Path res)
      throws IOException {
    // LinkedHashSet keeps insertion order, which keeps the joined stamp deterministic.
    Set<String> parts = new LinkedHashSet<>();
    for (Path p : concat(mainAars, testAars)) {
      // An AAR is identified by file name and byte size.
      parts.add(p.getFileName() + ":" + Files.size(p));
    }
    // The main count changes the stamp when an AAR moves between main and test with no other
    // change.
    parts.add("main:" + mainAars.size());
    parts.add(Files.getLastModifiedTime(manifest).toString());
    // Editing this script also forces a full run.
    parts.add(Files.getLastModifiedTime(base.resolve("build/AndroidRes.java")).toString());
    if (Files.isDirectory(res)) {
      try (Stream<Path> s = Files.walk(res)) {
        // The walk includes res itself and its directories, so adding or removing a file changes
        // the stamp.
        for (Path p : s.sorted().toList()) {
          parts.add(res.relativize(p) + "@" + Files.getLastModifiedTime(p));
        }
      }
    }
    return String.join("\n", parts);
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) {
      return;
    }
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order deletes children before their parents; for example, a/b/c goes before a/b
      // and a.
      for (Path p : s.sorted((x, y) -> y.compareTo(x)).toList()) {
        Files.delete(p);
      }
    }
  }

  static void fail(String msg) {
    System.err.println("[AndroidRes] ERROR: " + msg);
    // exit does not return, so callers never continue after fail.
    System.exit(1);
  }
}
