// Build step (run by exec-maven-plugin at generate-sources): unpacks the AAR dependencies, puts their classes into
// target/classes, rewrites their res/ so Debian's aapt (v1) accepts it, runs aapt for R and the resource package,
// writes one R per library package (inner classes extend the app's, so ids match) and Robolectric's test config.
// Args: <project dir> <framework-res.apk> <AAR paths joined by the path separator>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    /**
     * Package of the app itself: its generated R holds the real ids, every library R extends it,
     * an AAR manifest naming it adds no package, and the test config names it as the custom
     * package.
     */
    static final String APP = "com.unicom.lygemergency";

    /**
     * Runs in a fixed order: unpack each AAR and collect its rewritten res and manifest package,
     * run aapt over the app res and those folders, make the app R's inner classes extendable,
     * write one R per library package, then write the test config. args[2] may be absent or blank,
     * meaning no AARs.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target");
        String frameworkRes = args[1];
        String[] aars = args.length > 2 && !args[2].isBlank() ? args[2].split(File.pathSeparator) : new String[0];
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path aarDir = Files.createDirectories(target.resolve("aars"));
        Path rDir = target.resolve("generated-sources/r");
        List<String> resDirs = new ArrayList<>();
        Set<String> libPackages = new TreeSet<>();
        for (String aar : aars) {
            // Plain jars and any other paths are skipped; only .aar files are unpacked here.
            if (!aar.endsWith(".aar")) continue;
            // The folder is named after the file with ".aar" removed, e.g. core-1.2.aar unpacks to
            // target/aars/core-1.2.
            Path out = aarDir.resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            // The .done marker is written last, so each AAR is unpacked, copied into classes and
            // rewritten only once, and a run that stops midway repeats the whole AAR next time.
            // The copy into target/classes happens only on that first run.
            if (!Files.exists(out.resolve(".done"))) {
                unzip(Files.newInputStream(Paths.get(aar)), out);
                // Jar contents go straight into target/classes, overwriting entries of the same
                // name, so a later jar wins.
                for (Path jar : jarsOf(out)) unzip(Files.newInputStream(jar), classes);
                if (Files.isDirectory(out.resolve("res"))) rewriteRes(out.resolve("res"), out.resolve("res-v1"));
                Files.writeString(out.resolve(".done"), aar);
            }
            // Checked on every run, so AARs unpacked earlier still pass their rewritten res to
            // aapt.
            if (Files.isDirectory(out.resolve("res-v1"))) resDirs.add(out.resolve("res-v1").toString());
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package attribute in the manifest text counts.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                // The TreeSet keeps packages sorted and drops duplicates, so two AARs sharing a
                // package yield a single R.
                if (m.find() && !m.group(1).equals(APP)) libPackages.add(m.group(1));
            }
        }
        // This package gets an R whether or not any AAR manifest names it.
        for (String extra : new String[]{"com.dorsatec.basemap"}) libPackages.add(extra);
        // Cleared first so that R files for packages no longer listed do not remain from an
        // earlier run.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m writes R.java into package folders under -J and -f overwrites output.
        // --auto-add-overlay lets the later -S folders add resources the app lacks, -I resolves
        // android: references against the framework package, and -F writes the packaged resources
        // to app.ap_.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-J", rDir.toString(), "-F", target.resolve("app.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit stops the build before any R is rewritten; aapt's own messages have
        // already gone to the console through inheritIO.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path appR = rDir.resolve(APP.replace('.', '/') + "/R.java");
        // Inner classes lose final so library R classes can extend them, e.g. "public static final
        // class id {" becomes "public static class id {"; the rewritten text replaces aapt's file.
        String r = Files.readString(appR).replaceAll("public static final class (\\w+) \\{", "public static class $1 {");
        Files.writeString(appR, r);
        List<String> inner = new ArrayList<>();
        // Matches the rewritten declarations, so the names can only be read after the step above.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) inner.add(m.group(1));
        // Each library R repeats every inner class name as an empty subclass of the app's, so a
        // library reference such as pkg.R.string.name resolves to the app's inherited static field
        // and its id.
        for (String pkg : libPackages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (String c : inner) sb.append("  public static final class ").append(c).append(" extends ")
                    .append(APP).append(".R.").append(c).append(" {}\n");
            Path f = rDir.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
        // Holds the resource package path, the app manifest and the app package, and sits under
        // test-classes so tests find it on the classpath.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + target.resolve("app.ap_") + "\nandroid_merged_manifest="
                + base.resolve("src/main/AndroidManifest.xml") + "\nandroid_custom_package=" + APP + "\n");
    }

    /**
     * Returns classes.jar first, then the .jar files directly inside libs/ (not subfolders) in
     * listing order; an AAR with neither gives an empty list.
     */
    static List<Path> jarsOf(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs")))
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        return jars;
    }

    /**
     * Each entry path is normalized and must stay under dest, or the entry is skipped. META-INF/
     * entries are skipped too, so no jar's manifest or signature files reach classes. The stream
     * is closed when done.
     */
    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path f = dest.resolve(e.getName()).normalize();
                if (!f.startsWith(dest) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                // Copies only the current entry's bytes from the zip stream, replacing any
                // existing file.
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Framework attribute names that rewriteRes and fixValues rename to local ones; it holds only
     * lStar.
     */
    static final Set<String> API29_ATTRS_MISSING = Set.of("lStar");

    /** Rewrites aapt2-style AAR resources into a form aapt v1 reads (see shared/GUIDE.md §2). */
    static void rewriteRes(Path res, Path out) throws IOException {
        // A first pass over every .xml collects <macro> definitions, trimmed, so any file can use
        // a macro defined in another; a name defined twice keeps the last one read.
        Map<String, String> macros = new HashMap<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                String name = dir.getFileName().toString();
                Matcher v = Pattern.compile("-v(\\d+)").matcher(name);
                // Whole qualifier folders marked -v30 or above are dropped, e.g. values-v31 is
                // skipped and drawable-v24 is kept; only the first -v match in the name counts.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path od = Files.createDirectories(out.resolve(name));
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path of = od.resolve(f.getFileName().toString());
                        // Files that are not XML, such as images, are copied unchanged.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING); continue; }
                        String x = Files.readString(f);
                        // values folders go through fixValues. In all other XML, references to
                        // @id/ become @+id/, so ids that are used but never declared get created.
                        if (name.startsWith("values")) x = fixValues(x);
                        else x = x.replace("=\"@id/", "=\"@+id/");
                        // Runs after fixValues, so any android:lStar= left in a file becomes
                        // app_lStar=.
                        for (String a : API29_ATTRS_MISSING) x = x.replace("android:" + a + "=", "app_" + a + "=");
                        // Macro references are inlined both as quoted attribute values and as
                        // element text, e.g. >@macro/m< becomes the macro's text.
                        for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"").replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                        Files.writeString(of, x);
                    }
                }
            }
        }
    }

    /**
     * Applies regex rewrites in order to one values file's text and returns the changed text.
     */
    static String fixValues(String x) {
        // <id name="x"/> becomes an id item; the next line handles the empty open-and-close form.
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // android: attrs inside declare-styleable must not redeclare a format
        x = x.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]+\"", "$1")
                .replaceAll("<attr format=\"[^\"]+\" (name=\"android:[^\"]+\")", "<attr $1");
        // fraction dimens
        x = x.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Declarations, style items and ?android:attr references of each renamed attribute now
        // point at the local android_ name.
        for (String a : API29_ATTRS_MISSING) {
            x = x.replace("<attr name=\"android:" + a + "\"/>", "<attr name=\"android_" + a + "\"/>");
            x = x.replace("<attr name=\"android:" + a + "\" />", "<attr name=\"android_" + a + "\"/>");
            x = x.replace("<item name=\"android:" + a + "\">", "<item name=\"android_" + a + "\">");
            x = x.replace("?android:attr/" + a, "?attr/android_" + a);
        }
        // A file that now uses android_lStar but has no declaration with a format gets a float
        // attr inserted right after the opening resources tag.
        if (x.contains("android_lStar") && !x.contains("<attr name=\"android_lStar\" format"))
            x = x.replaceFirst("<resources([^>]*)>", "<resources$1><attr name=\"android_lStar\" format=\"float\"/>");
        // Macro definitions are removed last; their values were already collected from the
        // original files in rewriteRes.
        return x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
    }

    /**
     * Sorting in reverse puts children before their parents, so folders are empty when they are
     * deleted; the result of each delete is not checked.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }
}
