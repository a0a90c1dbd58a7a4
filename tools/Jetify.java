// A small jetifier for AARs built on the old support library (betterpickers 1.5.4 uses support-v4):
// renames the support classes an AAR uses to their androidx names, in its classes.jar (each class
// file's CONSTANT_Utf8 entries; the rest of the class file is copied as is) and in its res/layout
// XML. Support classes missing from NAMES are left alone.
// Usage: java tools/Jetify.java <unzipped-aar-dir>...   (run by tools/android-res.sh)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Jetify {
    /** Simple name of a support-v4 class -> its androidx package. */
    static final Map<String, String> NAMES = new HashMap<>();
    static {
        for (String n : "Fragment FragmentActivity FragmentManager FragmentTransaction DialogFragment".split(" "))
            NAMES.put(n, "androidx/fragment/app");
        for (String n : "ViewPager PagerAdapter".split(" "))
            NAMES.put(n, "androidx/viewpager/widget");
        for (String n : "ViewCompat ViewConfigurationCompat MotionEventCompat AccessibilityDelegateCompat".split(" "))
            NAMES.put(n, "androidx/core/view");
        for (String n : "AccessibilityNodeInfoCompat AccessibilityNodeProviderCompat AccessibilityRecordCompat AccessibilityManagerCompat".split(" "))
            NAMES.put(n, "androidx/core/view/accessibility");
        NAMES.put("ExploreByTouchHelper", "androidx/customview/widget");
    }
    // sep is '/' in class files and '.' in XML
    static final Pattern SLASHED = Pattern.compile("android/support/v4/(?:app|view|view/accessibility|widget)/(\\w+)(?=[;$<]|$)");
    static final Pattern DOTTED = Pattern.compile("android\\.support\\.v4\\.(?:app|view|view\\.accessibility|widget)\\.(\\w+)(?=[\\s>\"/$]|$)");

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            Path jar = Paths.get(dir, "classes.jar");
            if (Files.exists(jar)) rewriteJar(jar);
            Path res = Paths.get(dir, "res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> files = Files.walk(res)) {
                    for (Path f : files.filter(p -> p.getParent().getFileName().toString().startsWith("layout")
                            && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        String xml = new String(Files.readAllBytes(f), "UTF-8"), out = rename(xml, DOTTED, ".");
                        if (!out.equals(xml)) Files.write(f, out.getBytes("UTF-8"));
                    }
                }
            }
        }
    }

    static String rename(String s, Pattern p, String sep) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String pkg = NAMES.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(pkg == null ? m.group() : pkg.replace("/", sep) + sep + m.group(1)));
        }
        return m.appendTail(sb).toString();
    }

    static void rewriteJar(Path jar) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        boolean changed = false;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream out = new ZipOutputStream(buf)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    byte[] renamed = rewriteClass(bytes);
                    changed |= renamed != bytes;
                    bytes = renamed;
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
        if (changed) {
            Files.write(jar, buf.toByteArray());
            System.out.println("Jetify: " + jar);
        }
    }

    /** Returns the same array when no name changed. */
    static byte[] rewriteClass(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());       // magic
        out.writeInt(in.readInt());       // minor, major version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: { String s = in.readUTF(), r = rename(s, SLASHED, "/"); changed |= !r.equals(s); out.writeUTF(r); break; }
                case 3: case 4: out.writeInt(in.readInt()); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;     // takes two slots
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("Jetify: unknown constant pool tag " + tag);
            }
        }
        if (!changed) return bytes;
        in.transferTo(out);
        out.flush();
        return buf.toByteArray();
    }
}
