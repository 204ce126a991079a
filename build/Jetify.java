// Jetifier for the served AARs built on the old Android support library (material-dialogs, materialprogressbar,
// materialedittext, installreferrer): rewrites their references to the support classes in MAP to the AndroidX
// classes, in the unpacked class files (ASM) and in res XML (view tags). A support class that is neither mapped nor
// present in the classes folder stops the build. Usage: java -cp <asm, asm-commons> Jetify.java <classes> <res dir>
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.commons.SimpleRemapper;

/**
 * Works in two passes over the class files. The first pass only reads each class to collect the
 * exact support names it references. The second pass rewrites just the files that had a hit. After
 * that, the XML under each res directory is rewritten through the same target lookup. The static
 * fields are shared by all three steps.
 */
public class Jetify {
    // Support class -> AndroidX class (the standard mapping), for the classes the served AARs use.
    static final String[] MAP = {
        "android/support/annotation/ArrayRes", "androidx/annotation/ArrayRes",
        "android/support/annotation/AttrRes", "androidx/annotation/AttrRes",
        "android/support/annotation/ColorInt", "androidx/annotation/ColorInt",
        "android/support/annotation/ColorRes", "androidx/annotation/ColorRes",
        "android/support/annotation/DimenRes", "androidx/annotation/DimenRes",
        "android/support/annotation/DrawableRes", "androidx/annotation/DrawableRes",
        "android/support/annotation/IntRange", "androidx/annotation/IntRange",
        "android/support/annotation/Keep", "androidx/annotation/Keep",
        "android/support/annotation/LayoutRes", "androidx/annotation/LayoutRes",
        "android/support/annotation/NonNull", "androidx/annotation/NonNull",
        "android/support/annotation/Nullable", "androidx/annotation/Nullable",
        "android/support/annotation/Size", "androidx/annotation/Size",
        "android/support/annotation/StringRes", "androidx/annotation/StringRes",
        "android/support/annotation/StyleRes", "androidx/annotation/StyleRes",
        "android/support/annotation/UiThread", "androidx/annotation/UiThread",
        "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat",
        "android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat",
        "android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils",
        "android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat",
        "android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap",
        "android/support/v4/view/animation/PathInterpolatorCompat", "androidx/core/view/animation/PathInterpolatorCompat",
        "android/support/v7/widget/AppCompatAutoCompleteTextView", "androidx/appcompat/widget/AppCompatAutoCompleteTextView",
        "android/support/v7/widget/AppCompatCheckBox", "androidx/appcompat/widget/AppCompatCheckBox",
        "android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText",
        "android/support/v7/widget/AppCompatMultiAutoCompleteTextView", "androidx/appcompat/widget/AppCompatMultiAutoCompleteTextView",
        "android/support/v7/widget/AppCompatRadioButton", "androidx/appcompat/widget/AppCompatRadioButton",
        "android/support/v7/widget/TintTypedArray", "androidx/appcompat/widget/TintTypedArray",
        "android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager",
        "android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager",
        "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
    };
    /**
     * Filled pairwise from MAP at the start of main, before target is first called. Keys are outer
     * support class names only; nested names are derived in target.
     */
    static final Map<String, String> TABLE = new TreeMap<>();
    /**
     * Support names that target could neither map nor find as a class file. As a sorted set, each
     * name is reported once and in order. A non-empty set makes main exit with status 1, but only
     * after every class and XML file has been written.
     */
    static final TreeSet<String> MISSING = new TreeSet<>();
    /**
     * Root of the unpacked classes, set in main before any lookup. target resolves outer names
     * against it, as in classes/android/support/v4/os/ResultReceiver.class.
     */
    static Path classes;

    public static void main(String[] args) throws IOException {
        // Even slots hold support names and the next slot holds their AndroidX name, so MAP must
        // have an even length.
        for (int i = 0; i < MAP.length; i += 2) TABLE.put(MAP[i], MAP[i + 1]);
        classes = Path.of(args[0]);
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.walk(classes)) {
            // Cheap byte-level prefilter: a class whose bytes never contain "android/support/"
            // cannot reference a support class, so it is never parsed.
            s.filter(p -> p.toString().endsWith(".class")).filter(Jetify::namesSupport).forEach(files::add);
        }
        // The exact support classes (nested ones included) the class files reference, each with its AndroidX name.
        Map<String, String> mapping = new TreeMap<>();
        // Only files in which the first pass saw at least one mappable name are rewritten. The
        // others keep their bytes untouched.
        List<Path> hits = new ArrayList<>();
        for (Path f : files) {
            // A one-element array, because the anonymous Remapper can only capture an effectively
            // final variable.
            boolean[] hit = {false};
            // Returns every name unchanged. It is used only for its side effect: ClassRemapper
            // passes each internal name it finds in descriptors, signatures and annotations
            // through map.
            Remapper collect = new Remapper() {
                @Override public String map(String name) {
                    String to = target(name);
                    if (to != null) {
                        mapping.put(name, to);
                        hit[0] = true;
                    }
                    return name;
                }
            };
            // First pass: the ClassWriter output is thrown away. Reading drives the remapper over
            // the whole class so that mapping and hit get filled.
            new ClassReader(Files.readAllBytes(f)).accept(new ClassRemapper(new ClassWriter(0), collect), 0);
            if (hit[0]) hits.add(f);
        }
        // Exact-name table, nested names included:
        // "android/support/v7/widget/RecyclerView$Adapter" is its own key, mapped to
        // "androidx/recyclerview/widget/RecyclerView$Adapter".
        SimpleRemapper remapper = new SimpleRemapper(mapping);
        int changed = 0;
        for (Path f : hits) {
            ClassReader reader = new ClassReader(Files.readAllBytes(f));
            // With flags 0, ASM computes no frames or max values. The visited ones are written
            // back, since only names change.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            // Overwrites the class file in place.
            Files.write(f, writer.toByteArray());
            changed++;
        }
        int xml = 0;
        // Every argument after the first is a res directory. A path that is not a directory adds
        // 0.
        for (int i = 1; i < args.length; i++) xml += jetifyXml(Path.of(args[i]));
        // mapping is filled only by the class-file pass, so names rewritten only in XML are not
        // counted in the first number.
        System.out.println("jetify: " + mapping.size() + " support classes remapped in " + changed + " class files, "
                + xml + " res files");
        // Checked last, so all rewriting has already been written to disk when the build is
        // stopped.
        if (!MISSING.isEmpty()) {
            System.err.println("jetify: no AndroidX mapping for " + MISSING + " (add them to build/Jetify.java)");
            System.exit(1);
        }
    }

    static boolean namesSupport(Path f) {
        try {
            // ISO-8859-1 turns each byte into exactly one char, so the ASCII prefix is found
            // whatever bytes surround it. The checked IOException is wrapped because the stream
            // filter in main cannot throw it.
            return new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1).contains("android/support/");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** AndroidX name for a support class name (nested classes follow their outer class), else null. */
    static String target(String name) {
        // Platform, AndroidX and other names return null here without being recorded as missing.
        if (!name.startsWith("android/support/")) return null;
        // The name is split at the first '$'. "android/support/v7/widget/RecyclerView$ViewHolder"
        // has outer ".../RecyclerView" and keeps the "$ViewHolder" suffix on the AndroidX name.
        int nest = name.indexOf('$');
        String outer = nest < 0 ? name : name.substring(0, nest);
        String to = TABLE.get(outer);
        if (to != null) return nest < 0 ? to : to + name.substring(nest);
        // Support-named classes that AndroidX itself still ships (e.g. android.support.v4.os.ResultReceiver) stay.
        if (!Files.exists(classes.resolve(outer + ".class"))) MISSING.add(name);
        // Null leaves the name as it was, both in class files and in XML.
        return null;
    }

    /** Rewrites support class names (view tags, class attributes) in the XML files under dir. */
    static int jetifyXml(Path dir) throws IOException {
        List<Path> files = new ArrayList<>();
        // A missing or non-directory path yields no files, so the method returns 0.
        if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
        }
        // Dotted class names of word characters, dots and '$'. A match ends at the first other
        // character, such as the space, '>' or quote after a view tag.
        Pattern support = Pattern.compile("android\\.support\\.[\\w.$]+");
        int n = 0;
        for (Path f : files) {
            String text = Files.readString(f);
            // Files without the dotted prefix are skipped without running the pattern.
            if (!text.contains("android.support.")) continue;
            Matcher m = support.matcher(text);
            StringBuilder out = new StringBuilder();
            while (m.find()) {
                // target works on slash names, so a match is converted there and back.
                // "android.support.v7.widget.RecyclerView" becomes
                // "androidx.recyclerview.widget.RecyclerView".
                String to = target(m.group().replace('.', '/'));
                // quoteReplacement keeps a '$' in nested class names from being read as a group
                // reference.
                m.appendReplacement(out, Matcher.quoteReplacement(to == null ? m.group() : to.replace('/', '.')));
            }
            m.appendTail(out);
            // Only text that actually changed is written and counted. An unmapped match is put
            // back unchanged.
            if (!out.toString().equals(text)) {
                Files.writeString(f, out.toString());
                n++;
            }
        }
        return n;
    }
}
