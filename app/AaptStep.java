/*
 * Runs the resource step in a fixed order: list the unpacked library folders by rank, copy each
 * non-empty res into target/aapt/res and rewrite the copy, collect every @android:color/system_
 * name from app and library res, build a small supplement apk for those names, then call aapt once
 * with every res folder. BuildConfig.java and the test config are written only after aapt exits
 * with code zero, since run throws otherwise. The order of resDirs is the order of the -S flags,
 * with the app's res first, so it decides which definition wins a clash. The project and the aars
 * folder are only read; all output goes under the target folder.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * The resource step of the build, run before compiling: Debian's aapt 1 links the app's res and assets with
 * the libraries' res into target/app.ap_ and writes R for the app and every library package.
 * Library res is rewritten first to the aapt 1 syntax of the same meaning (ids, macros, fraction dimens,
 * framework attrs in styleables), and the few API 30+ framework symbols it uses are supplied under their
 * real ids. It also writes BuildConfig and Robolectric's test_config.properties.
 * Arguments: projectRoot appTarget aarsDir androidAllJar
 */
public class AaptStep {
    /**
     * Passed to aapt as the second -I, after the supplement apk that adds the newer framework
     * symbols.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Libraries whose res wins a clash, in this order; the rest follow by name. */
    static final List<String> FIRST = List.of("material", "exoplayer-ui", "appcompat");
    /** Packages that get an R beside the app's own (the player's layouts live in the app's res). */
    static final List<String> EXTRA = List.of("com.garlavio.dmplayer");

    /**
     * Expects exactly the four arguments in the order the class comment gives; with fewer, reading
     * args throws before anything is deleted.
     */
    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]), target = Paths.get(args[1]), aars = Paths.get(args[2]);
        String androidAll = args[3];
        // Both folders are wiped first so rewritten copies or R sources from an earlier run cannot
        // leak into this one.
        Path work = target.resolve("aapt"), gen = target.resolve("generated-sources/r");
        deleteTree(work);
        deleteTree(gen);
        // Recreated empty because aapt's -J output and writeBuildConfig both write into it.
        Files.createDirectories(gen);

        List<Path> libs;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted by rank, then by full path, so the order is stable from run to run; for
            // example a folder ending in "__material" gets rank 0, "__appcompat" rank 2, and any
            // other artifact rank 3, which ties and falls back to the name.
            libs = s.filter(Files::isDirectory).sorted(Comparator.comparingInt((Path p) -> rank(p)).thenComparing(Path::toString))
                    .collect(Collectors.toList());
        }
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the packages sorted and free of duplicates before they are joined with
        // ':' for --extra-packages.
        Set<String> packages = new TreeSet<>(EXTRA);
        // Filled from the app's res and from every rewritten library copy; frameworkSupplement
        // needs the complete set, so it runs only after the loop.
        Set<String> fwColors = new TreeSet<>();
        Path appRes = root.resolve("src/main/res");
        resDirs.add(appRes.toString());
        // The app's res is scanned where it is and is neither copied nor rewritten.
        scanFramework(appRes, fwColors);
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            // A package is added only for a library with a non-empty R.txt; manifestPackage throws
            // when the manifest has no package attribute, which stops the whole step.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(lib.resolve("AndroidManifest.xml")));
            Path res = lib.resolve("res");
            // A library without res, or with an empty res folder, still keeps the package added
            // above but contributes no -S folder.
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            // The copy goes to work/res/<library folder name>, so rewrite edits only the copy and
            // the unpacked library stays as it was.
            Path copy = work.resolve("res").resolve(lib.getFileName());
            copyTree(res, copy);
            rewrite(copy);
            // Scanning runs after rewrite, so system colors that appear only once macros are
            // expanded are still found.
            scanFramework(copy, fwColors);
            resDirs.add(copy.toString());
        }

        Path fwsupp = frameworkSupplement(work, fwColors, androidAll);

        // The supplement apk comes before FRAMEWORK in the -I list. --auto-add-overlay lets the
        // later -S folders add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
                "--min-sdk-version", "21", "--target-sdk-version", "34",
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-J", gen.toString(), "-F", target.resolve("app.ap_").toString(),
                "-I", fwsupp.toString(), "-I", FRAMEWORK,
                "--extra-packages", String.join(":", packages)));
        Path assets = root.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // Throws on a non-zero exit code, so a failed link leaves no BuildConfig or test config
        // behind.
        run(cmd);

        writeBuildConfig(gen);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Each location is written as a file URI; the properties file sits under test-classes at
        // com/android/tools/test_config.properties.
        Files.writeString(config, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml").toUri() + "\n"
                + "android_resource_apk=" + target.resolve("app.ap_").toUri() + "\n"
                + "android_custom_package=com.quaberen\n");
    }

    /**
     * Takes the artifact name after the first "__" in the folder name. For a name with no "__",
     * indexOf gives -1, so one leading character is dropped ("appcompat" becomes "ppcompat") and
     * the library gets rank 3.
     */
    static int rank(Path lib) {
        String name = lib.getFileName().toString();
        String artifact = name.substring(name.indexOf("__") + 2);
        int i = FIRST.indexOf(artifact);
        return i < 0 ? FIRST.size() : i;
    }

    /**
     * Every value is a fixed literal, so DEBUG is true on every build.
     */
    static void writeBuildConfig(Path gen) throws IOException {
        Path f = gen.resolve("com/quaberen/BuildConfig.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "package com.quaberen;\n\npublic final class BuildConfig {\n"
                + "    public static final boolean DEBUG = true;\n"
                + "    public static final String APPLICATION_ID = \"com.quaberen\";\n"
                + "    public static final int VERSION_CODE = 1;\n"
                + "    public static final String VERSION_NAME = \"1.0\";\n}\n");
    }

    // ---- library res rewriting: the same meaning aapt 2 gives these constructs ----

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * The body cannot contain '<', and trailing whitespace is part of the match, so removing a
     * macro leaves no blank line behind.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
    /**
     * Matches a self-closing android: attr with its format before or after the name; the rewrite
     * keeps only the name. This applies to any such tag in a values file, not only to tags inside
     * a styleable.
     */
    static final Pattern FW_ATTR = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")\\s*/>");
    /**
     * Only values that end in % or %p qualify: <dimen name="x">50%p</dimen> becomes an item with
     * format fraction and the same value, while "10dp" is left alone.
     */
    static final Pattern FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * Matches an id item with type and name in either order; group 1 or group 2 holds the name,
     * depending on which order matched.
     */
    static final Pattern DECLARED_ID = Pattern.compile("<item\\s+(?:type=\"id\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"id\")");

    /**
     * Works in two passes. The first pass reads every xml file, collects macros from values
     * folders and rewrites tags there. The second pass expands macros in every file, layouts
     * included, gathers ids, and writes each file back. The macro map must be complete before any
     * expansion, which is why the passes cannot be merged.
     */
    static void rewrite(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> text = new LinkedHashMap<>();
        for (Path p : xmls) {
            String t = Files.readString(p, StandardCharsets.UTF_8);
            // Any folder whose name starts with "values" counts, so qualified folders such as
            // values-v21 are rewritten too.
            if (p.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                // Macros are removed only after all of them have been read into the map.
                t = MACRO.matcher(t).replaceAll("");
                // The rewritten form matches DECLARED_ID, so these ids later count as declared and
                // are not written a second time.
                t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                t = FW_ATTR.matcher(t).replaceAll(mr -> "<attr name=\"" + (mr.group(1) != null ? mr.group(1) : mr.group(2)) + "\"/>");
                t = FRACTION.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            }
            text.put(p, t);
        }
        Set<String> newIds = new TreeSet<>(), declared = new HashSet<>();
        for (Map.Entry<Path, String> e : text.entrySet()) {
            String t = e.getValue();
            // Up to ten rounds, so a macro whose value names another macro still resolves; a cycle
            // stops after ten rounds with @macro/ text left in place. A reference is replaced only
            // when a quote or '<' follows it, for example android:text="@macro/m" with m set to
            // @string/x becomes android:text="@string/x".
            for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
                for (Map.Entry<String, String> m : macros.entrySet()) t = t.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"").replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            }
            Matcher m = NEW_ID.matcher(t);
            while (m.find()) newIds.add(m.group(1));
            m = DECLARED_ID.matcher(t);
            while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
            // Every xml file is written back, including files that did not change.
            Files.writeString(e.getKey(), t, StandardCharsets.UTF_8);
        }
        // Only @+id names that have no id declaration in this library's res remain. For example,
        // @+id/foo used in a layout and declared with <id name="foo"/> is dropped here.
        newIds.removeAll(declared);
        if (!newIds.isEmpty()) {
            // The file is created only when some ids remain; the TreeSet keeps its entries sorted.
            Path ids = res.resolve("values/zz_aaptstep_ids.xml");
            Files.createDirectories(ids.getParent());
            Files.writeString(ids, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                    + newIds.stream().map(n -> "    <item type=\"id\" name=\"" + n + "\"/>\n").collect(Collectors.joining())
                    + "</resources>\n");
        }
    }

    // ---- API 30+ framework symbols that API 29's framework-res lacks ----

    static final Pattern SYSTEM_COLOR = Pattern.compile("@android:color/(system_[A-Za-z0-9_]+)");

    /**
     * A missing folder adds nothing. Names are collected from every xml file in any folder.
     */
    static void scanFramework(Path res, Set<String> colors) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = SYSTEM_COLOR.matcher(Files.readString(p, StandardCharsets.UTF_8));
                while (m.find()) colors.add(m.group(1));
            }
        }
    }

    /**
     * Builds a tiny resource package named android whose public.xml pins lStar and each collected
     * color to the id read from the android-all jar's R classes. The class loader has no parent,
     * so those classes come from that jar alone. getField throws when a collected color does not
     * exist there, which ends the step.
     */
    static Path frameworkSupplement(Path work, Set<String> colors, String androidAll) throws Exception {
        Path dir = work.resolve("fwsupp"), values = dir.resolve("res/values");
        Files.createDirectories(values);
        StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            // lStar is added on every run, whether or not any res uses it.
            int lStar = cl.loadClass("android.R$attr").getField("lStar").getInt(null);
            defs.append("    <attr name=\"lStar\" format=\"float\"/>\n");
            // %08x pads the id to eight hex digits, so 0x1234 is written as 0x00001234.
            pub.append(String.format("    <public type=\"attr\" name=\"lStar\" id=\"0x%08x\"/>\n", lStar));
            Class<?> color = cl.loadClass("android.R$color");
            for (String c : colors) {
                Field f = color.getField(c);
                defs.append("    <color name=\"").append(c).append("\">#ff000000</color>\n");
                pub.append(String.format("    <public type=\"color\" name=\"%s\" id=\"0x%08x\"/>\n", c, f.getInt(null)));
            }
        }
        Files.writeString(values.resolve("values.xml"), "<resources>\n" + defs + "</resources>\n");
        Files.writeString(values.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
        // The manifest's package is android, so these entries resolve as android: symbols when the
        // supplement apk is passed with -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = work.resolve("fwsupp.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---- helpers ----

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." found by a plain text match on the manifest, without
        // parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * stderr is merged into stdout, and all output is read before waitFor, so the child cannot
     * stall on a full pipe. Lines starting with "ResourceType W" and blank lines are dropped; the
     * rest are printed once the process has exited.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)).lines()
                .filter(l -> !l.startsWith("ResourceType W") && !l.isBlank()).collect(Collectors.toList());
        int rc = p.waitFor();
        out.forEach(System.out::println);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + ")");
    }

    /**
     * True when the folder has no entries at all, including no subfolders.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); }
    }

    /**
     * Files.walk visits a folder before its contents, so every target folder exists before a file
     * is copied into it; existing files are overwritten.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * In reverse path order a folder's contents sort before the folder itself, so each folder is
     * already empty when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
