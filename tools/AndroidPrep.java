/*
 * Reads the AAR lists under target/android, unzips each AAR, copies its jar classes into the class
 * output folders, compiles all resources in one aapt run, then writes an R class per library
 * package and the Robolectric config. main sets the static paths first, and every other method
 * reads them. Marker files (.done, extracted-main.txt, extracted-test.txt) let a repeated build
 * skip unpacking and copying. The rewritten res and both generated source folders are rebuilt from
 * empty on each run. libraryRs reads the R.txt that aapt writes, so it must run after aapt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (phase generate-sources), run as
 * {@code java tools/AndroidPrep.java <basedir>}. Maven cannot put AARs on a class path,
 * so this unpacks them: their classes go into target/classes (test-only ones into
 * target/test-classes), their res/ into one aapt run with the app's res, which writes the app's R
 * and the resource package Robolectric loads; each library gets an R of its own symbols. See
 * android-build.md for why each step is needed.
 */
public class AndroidPrep {
    static Path base, target, android;

    public static void main(String[] args) throws Exception {
        // The path is made absolute so that the paths passed to aapt and written into
        // test_config.properties don't depend on the working folder.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        android = target.resolve("android");

        List<Path> aars = unpack(list(android.resolve("aars.txt")));
        List<Path> testAars = unpack(list(android.resolve("test-aars.txt")));
        extractClasses(aars, target.resolve("classes"), "main");
        extractClasses(testAars, target.resolve("test-classes"), "test");
        aapt(aars);
        libraryRs(aars);
        testConfig();
    }

    /**
     * The file holds one line of paths joined by File.pathSeparator: "a.aar:b.aar" on Unix gives
     * [a.aar, b.aar]. A missing or blank file gives an empty list, not a list holding one empty
     * path.
     */
    static List<Path> list(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /** Unzips each AAR once under target/aars/<name>; returns the folders. */
    static List<Path> unpack(List<Path> aars) throws IOException {
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(name);
            // .done is written only after the whole unzip, so an interrupted unpack is redone on
            // the next run.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir, e -> true);
                Files.writeString(dir.resolve(".done"), "");
            }
            dirs.add(dir);
        }
        return dirs;
    }

    interface Filter { boolean take(String entry); }

    /**
     * Returns the names of the entries it wrote, which extractClasses keeps in its stamp so it can
     * delete them later.
     */
    static List<String> unzip(Path zip, Path to, Filter filter) throws IOException {
        List<String> written = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Skips entries whose normalized path leaves the output folder, such as ../x.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Service registration files from several jars are appended to, so ServiceLoader
                // sees every jar's providers. Other repeated entries are overwritten, so the later
                // jar wins.
                if (e.getName().startsWith("META-INF/services/") && Files.exists(out)) {
                    Files.write(out, in.readAllBytes(), StandardOpenOption.APPEND);
                } else {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
                written.add(e.getName());
            }
        }
        return written;
    }

    /** classes.jar and libs/*.jar of each AAR into the output folder; a changed list starts over. */
    static void extractClasses(List<Path> aars, Path out, String which) throws IOException {
        // The stamp's first line is the AAR list as text; the remaining lines are the entry names,
        // relative to out, from the last extraction.
        Path stamp = android.resolve("extracted-" + which + ".txt");
        String key = aars.toString();
        List<String> old = Files.exists(stamp) ? Files.readAllLines(stamp) : List.of();
        if (!old.isEmpty() && old.get(0).equals(key) && Files.exists(out)) return;
        // Math.min keeps subList valid for an empty stamp. Only the previously extracted files are
        // deleted, so compiled app classes in the same folder stay.
        for (String f : old.subList(Math.min(1, old.size()), old.size())) Files.deleteIfExists(out.resolve(f));
        List<String> written = new ArrayList<>();
        written.add(key);
        for (Path dir : aars) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    // The jars are sorted so that the same jar wins a repeated entry on every run.
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // The manifest, signature files and module descriptor each describe one jar, not
                // the merged folder, so they are left out.
                written.addAll(unzip(jar, out, n -> !n.equals("META-INF/MANIFEST.MF")
                        && !n.matches("META-INF/.*\\.(SF|RSA|DSA)") && !n.endsWith("module-info.class")));
            }
        }
        Files.createDirectories(android);
        // The stamp is written last, so a run that fails midway leaves an old key that no longer
        // matches, and the next run starts over.
        Files.write(stamp, written);
    }

    /** Library res rewritten for Debian's aapt v1, then one aapt run over app and libraries. */
    static void aapt(List<Path> aars) throws Exception {
        Path resRoot = android.resolve("res");
        deleteTree(resRoot);
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // Macros are gathered from every library before any file is rewritten, since one library
        // may use a macro that another defines. For a name defined twice, the last one read wins.
        for (Path dir : aars) {
            for (Path f : xmlFiles(dir.resolve("res"))) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        // aapt v1 gives the first -S folder precedence, so the app's res overrides library res.
        // --auto-add-overlay lets the later folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path dir : aars) {
            Path res = dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path copy = resRoot.resolve(dir.getFileName());
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // aapt v1 knows no res/navigation (Amplify core's developer menu): kept as xml
                    Path out = copy.resolve(res.relativize(f).toString().replaceFirst("^navigation", "xml"));
                    Files.createDirectories(out.getParent());
                    if (f.toString().endsWith(".xml")) {
                        Files.writeString(out, rewrite(Files.readString(f), f.getParent().getFileName().toString(), macros));
                    } else {
                        Files.copy(f, out);
                    }
                }
            }
            cmd.add("-S");
            cmd.add(copy.toString());
        }
        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        // framework.jar supplies the android: resources. --output-text-symbols writes the R.txt
        // that libraryRs reads, and -F writes the resource package that test_config.properties
        // names.
        cmd.addAll(List.of("-I", android.resolve("framework.jar").toString(), "-J", gen.toString(),
                "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static String rewrite(String xml, String folder, Map<String, String> macros) {
        for (Map.Entry<String, String> e : macros.entrySet()) {
            xml = xml.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                    .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
        }
        // Outside values folders, @+id/ declares an id where it is used, so no other file needs to
        // declare it.
        if (!folder.startsWith("values")) return xml.replace("=\"@id/", "=\"@+id/").replace("=\"@navigation/", "=\"@xml/");
        // In values files, macro definitions are removed and <id> tags become id items. <dimen
        // name="w">50%p</dimen> becomes a fraction item holding 50%p. Attributes in the android:
        // namespace lose their format, which the framework already declares.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "")
                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>")
                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
        // a repeated attr inside one declare-styleable
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // Matches each attr, self-closing or with a body, together with its leading
            // whitespace. Only the first attr of a given name is kept, so attrs a, b, a leave a,
            // b.
            Matcher a = Pattern.compile("(?s)\\s*<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) a.appendReplacement(block, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(block);
            // quoteReplacement keeps $ signs and backslashes in the XML from being read as group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Each library's R: only its own symbols, with the merged ids (as the Android Gradle plugin does). */
    static void libraryRs(List<Path> aars) throws IOException {
        Map<String, String> merged = new HashMap<>();
        // R.txt lines read "int string title" followed by the id, and the key "string title" maps
        // to the whole line. A split limit of four keeps an int[] value such as { 0x1, 0x2 } in
        // one piece.
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            String[] w = line.split(" ", 4);
            if (w.length == 4) merged.put(w[1] + " " + w[2], line);
        }
        Map<String, TreeSet<String>> byPackage = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path dir : aars) {
            Path rtxt = dir.resolve("R.txt");
            // A library without resources, or whose manifest names no package, gets no R.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (!m.find()) continue;
            // AARs that share a package get one R holding both sets of symbols.
            TreeSet<String> keys = byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] w = line.split(" ", 4);
                // Only symbols found in the merged table are kept, and their values are read from
                // that table, because only the ids from the single aapt run match resources.ap_.
                if (w.length == 4 && merged.containsKey(w[1] + " " + w[2])) keys.add(w[1] + " " + w[2]);
            }
        }
        Path gen = target.resolve("generated-sources/aapt-libs");
        deleteTree(gen);
        for (Map.Entry<String, TreeSet<String>> e : byPackage.entrySet()) {
            // aapt -J already wrote the app's own R.
            if (e.getKey().equals("com.garvonia.closer")) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            String type = null;
            // The keys are sorted by "type name", so each type's keys sit together: attr a, attr
            // b, id c give class attr {a, b} followed by class id {c}.
            for (String key : e.getValue()) {
                String[] w = merged.get(key).split(" ", 4);
                if (!w[1].equals(type)) {
                    if (type != null) sb.append("  }\n");
                    type = w[1];
                    sb.append("  public static final class ").append(type).append(" {\n");
                }
                String value = w[0].equals("int[]") ? w[3].replace("{", "{ ").replace("}", " }") : w[3];
                sb.append("    public static ").append(w[0]).append(' ').append(w[2]).append(" = ").append(value).append(";\n");
            }
            sb.append("  }\n}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    static void testConfig() throws IOException {
        // Robolectric reads this file from the test class path to find the manifest, the resource
        // package and the package of the app's R.
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.garvonia.closer\n");
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts a folder's contents before the folder itself, so each folder is
            // already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
