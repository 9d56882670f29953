/*
 * Runs the Android preparation with nothing but the JDK and aapt. main works through the steps in
 * a fixed order, each feeding the next: it mirrors the sources, fills target/classes and
 * target/assets, collects the AAR resource folders and R.txt files, runs aapt, then writes one R
 * class per library package from aapt's symbol table. Each AAR is unpacked only once into
 * target/aar/<name>, and a .done file marks it as finished. Later runs only copy its classes, jars
 * and assets again.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (JDK only, single-file launch).
 * Args: basedir, target dir, framework-res.apk, the AAR class path, excluded source paths (comma separated).
 * 1. Mirrors src/main/java into target/src as symlinks, less the excluded paths.
 * 2. Unpacks every AAR: classes.jar and libs/*.jar into target/classes, res (patched for aapt v1) and assets.
 * 3. Links the resources with aapt into target/app.ap_ and writes R for the app, its extra packages and each AAR.
 */
public class Prep {
    /**
     * Project root and output root. They are set from the first two arguments before any other
     * step.
     */
    static Path base, target;

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]);
        target = Paths.get(a[1]);
        String frameworkRes = a[2];
        // The AAR list is split on the platform path separator (':' on Unix, ';' on Windows). A
        // missing or blank fourth argument gives no AARs.
        List<String> aars = a.length > 3 && !a[3].isBlank() ? Arrays.asList(a[3].split(File.pathSeparator)) : List.of();
        List<String> excludes = new ArrayList<>();
        // Excludes may be separated by commas or whitespace. Blank pieces are dropped, so an empty
        // argument excludes nothing.
        if (a.length > 4) for (String e : a[4].split("[,\\s]+")) if (!e.isBlank()) excludes.add(e.trim());

        mirror(base.resolve("src/main/java"), target.resolve("src"), excludes);

        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        Path assets = target.resolve("assets");
        // Assets are rebuilt from scratch on each run. The app's own assets go in first, and AAR
        // assets copied later replace files of the same name.
        deleteTree(assets);
        Files.createDirectories(assets);
        if (Files.isDirectory(base.resolve("src/main/assets"))) copyTree(base.resolve("src/main/assets"), assets);

        List<Path> resDirs = new ArrayList<>();
        // The TreeMap keeps packages sorted. Several AARs can declare one manifest package, so
        // each package maps to a list of R.txt files.
        Map<String, List<Path>> libR = new TreeMap<>();
        for (String aar : aars) {
            Path f = Paths.get(aar);
            // For example, .../foo-1.2.aar gives the name foo-1.2 and the folder
            // target/aar/foo-1.2.
            String name = f.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // .done is written only after unzip and patchRes succeed. An interrupted unpack
            // therefore has no marker, so its folder is wiped and unpacked again on the next run.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(f, dir);
                patchRes(dir.resolve("res"));
                Files.writeString(dir.resolve(".done"), "");
            }
            // classes.jar is copied into the shared classes folder on every run. Only AARs whose
            // name starts with refresh-layout-kernel have their class files rewritten by jetify.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes, name.startsWith("refresh-layout-kernel"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classes);
                }
            if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
            // AARs named support-*, and those whose res holds no regular file, are not passed to
            // aapt as resource folders.
            if (!name.startsWith("support-") && Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            // An AAR adds to the R generation only if its manifest names a package and it ships
            // R.txt.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(dir.resolve("R.txt")))
                libR.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
        }

        Path rDir = target.resolve("generated-sources/r");
        // Generated R sources are cleared on each run, because aapt and the loop below only ever
        // add files.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path sym = target.resolve("rtxt");
        Files.createDirectories(sym);
        // -m makes package folders under -J. --extra-packages has aapt write the same R for the
        // two listed packages. --output-text-symbols writes R.txt into rtxt, which the id lookup
        // below reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-F", target.resolve("app.ap_").toString(), "-J", rDir.toString(),
                "--output-text-symbols", sym.toString(),
                "--extra-packages", "com.lorvinix.basic:com.rensafen.pictureselector",
                "-A", assets.toString()));
        // aapt gives precedence to the first matching -S folder. The app's res is listed before
        // the AAR folders, so it overrides AAR resources of the same name.
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // inheritIO shows aapt's output in the build log. A nonzero exit stops the build before
        // any library R class is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> ids = new HashMap<>();
        Map<String, String> lines = new HashMap<>();
        // Each line reads "kind type name value", for example "int string app_name 0x7f0e0001". An
        // int[] value contains spaces ("{ 0x..., 0x... }"), so the split stops at 4 parts and
        // keeps the value whole. Keys have the form type/name.
        for (String l : Files.readAllLines(sym.resolve("R.txt"))) {
            String[] t = l.split(" ", 4);
            if (t.length == 4) { ids.put(t[1] + "/" + t[2], t[3]); lines.put(t[1] + "/" + t[2], l); }
        }
        // Libraries in these packages are skipped, so this loop never writes over the R.java that
        // aapt produced for its extra packages.
        Set<String> own = Set.of("com.weltario.school", "com.lorvinix.basic", "com.rensafen.pictureselector");
        for (Map.Entry<String, List<Path>> e : libR.entrySet()) {
            if (own.contains(e.getKey())) continue;
            Map<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path txt : e.getValue())
                for (String l : Files.readAllLines(txt)) {
                    String[] t = l.split(" ", 4);
                    // Only symbols in the app's final table are kept, and they take aapt's ids
                    // rather than the values in the library's own R.txt.
                    if (t.length < 4 || !ids.containsKey(t[1] + "/" + t[2])) continue;
                    String kind = t[0], type = t[1], name = t[2], value = ids.get(type + "/" + name);
                    // For int[] entries, the styleable array's brace initializer text from aapt's
                    // table is used unchanged.
                    String decl = kind.equals("int[]")
                            ? "public static final int[] " + name + " = " + value + ";"
                            : "public static final int " + name + " = " + value + ";";
                    // The nested TreeMaps sort types and names. When several R.txt files of one
                    // package list the same symbol, only one declaration is kept.
                    byType.computeIfAbsent(type, k -> new TreeMap<>()).put(name, decl);
                }
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            // For example, package a.b.c gives generated-sources/r/a/b/c/R.java.
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    /**
     * Rebuilds dst as a tree of symlinks to every regular file in src, so source edits show up
     * without copying. Excludes are plain prefix tests on the relative path: "com/x/" drops that
     * folder, while "com/x" would also drop "com/xy/...".
     */
    static void mirror(Path src, Path dst, List<String> excludes) throws IOException {
        deleteTree(dst);
        Files.createDirectories(dst);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become '/', so exclude prefixes written with '/' also match on
                // Windows.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excludes.stream().anyMatch(rel::startsWith)) continue;
                Path link = dst.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f.toAbsolutePath());
            }
        }
    }

    /**
     * True when any regular file exists anywhere below d. A tree of empty folders counts as empty.
     */
    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Returns the first package="..." attribute found by regex in the manifest text. Returns null
     * when the file is missing or has no such attribute.
     */
    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    /** aapt v1 rejects a few forms that newer AAR resources use; rewrite them in the unpacked copy. */
    static void patchRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f, StandardCharsets.UTF_8), y = x;
                // Only folders whose name starts with values (values, values-v21, ...) get the
                // values rewrites. All other XML, such as layouts, only has @id/ references turned
                // into @+id/ declarations.
                boolean values = f.getParent().getFileName().toString().startsWith("values");
                if (values) {
                    y = y.replaceAll("<id name=", "<item type=\"id\" name=");
                    // These two rewrites strip format from attrs named android:..., covering both
                    // attribute orders.
                    y = y.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    y = y.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                    // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
                    // format="fraction">50%</item>.
                    y = y.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                } else {
                    y = y.replace("\"@id/", "\"@+id/");
                }
                // A file is written back only when a rewrite changed it.
                if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
            }
        }
    }

    static void unzip(Path zip, Path dst) throws IOException { unzip(zip, dst, false); }

    /**
     * Streams zip entries into dst, creating parent folders from the file paths and replacing
     * existing files. Entries whose normalized path falls outside dst are ignored.
     */
    static void unzip(Path zip, Path dst, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // && binds tighter than ||. An entry is skipped if it is a directory, or if it
                // sits under META-INF and is not a .kotlin_module file.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                Path out = dst.resolve(e.getName()).normalize();
                if (!out.startsWith(dst)) continue;
                Files.createDirectories(out.getParent());
                // Jetified bytes are written whole with Files.write, which also replaces an
                // existing file.
                if (jetify && e.getName().endsWith(".class")) Files.write(out, jetify(in.readAllBytes()));
                else Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Support-library names → AndroidX (what Gradle's Jetifier does): SmartRefreshLayout on Central is built on the support library. */
    static final String[][] JETIFIER = {
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    /** Rewrites the class file's UTF-8 constants; everything after the constant pool is copied unchanged. */
    static byte[] jetify(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number and the minor and major version (8 bytes) as one long.
        out.writeLong(in.readLong());
        // constant_pool_count is one more than the number of entries, and slot 0 is unused, so the
        // loop runs from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // Tag 1 is a UTF-8 constant. readUTF and writeUTF use modified UTF-8 with a
                    // 2-byte length, which is the same encoding class files use.
                    String v = in.readUTF();
                    // Rules are applied in order as substring replacements, so descriptors such as
                    // Landroid/support/v4/view/ViewCompat; are rewritten too. Because the
                    // ViewPager rule comes first, android/support/v4/view/ViewPager becomes
                    // androidx/viewpager/widget/ViewPager, not androidx/core/view/ViewPager.
                    for (String[] m : JETIFIER) v = v.replace(m[0], m[1]);
                    out.writeUTF(v);
                    break;
                }
                // Long and Double entries take two pool slots, so i advances one extra step.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // These tags carry 4 bytes: Integer, Float, the field, method and interface-method
                // refs, NameAndType, Dynamic and InvokeDynamic.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // A MethodHandle entry is a 1-byte kind followed by a 2-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // Class, String, MethodType, Module and Package entries each carry one 2-byte
                // index.
                default: out.writeShort(in.readUnsignedShort()); break;
            }
        }
        // The rest of the class refers to pool entries only by index, so it is copied unchanged
        // even when UTF-8 lengths have changed.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    /**
     * Copies regular files under src to the same relative paths under dst, replacing existing
     * files. Empty folders are not recreated.
     */
    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Does nothing when the path is missing. Reverse order lists children before their parent, so
     * each folder is empty when it is deleted. Files.walk does not follow links, so deleting the
     * mirrored tree removes the symlinks and leaves the real sources.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
