import java.io.*;
import java.nio.file.*;
import java.util.stream.*;

/**
 * Build step of android-deps (run as "java Jetify.java DIR"): what a jetified library has, for the libraries built
 * against the old support library whose references the AndroidX app needs. In each class file under DIR, the
 * constant-pool names of android.support.v4.app.Fragment become androidx.fragment.app.Fragment (ARouter 1.5.2 sets
 * route arguments only on that fragment type). Running it again changes nothing.
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                byte[] out = patch(Files.readAllBytes(p));
                if (out != null) Files.write(p, out);
            }
        }
    }

    static byte[] patch(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(buf);
        w.writeInt(r.readInt());
        w.writeInt(r.readInt());
        int count = r.readUnsignedShort();
        w.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            int size;
            switch (tag) {
                case 1:
                    String s = r.readUTF();
                    String t = s.replaceAll("android/support/v4/app/Fragment(?=;|$)", "androidx/fragment/app/Fragment");
                    changed |= !t.equals(s);
                    w.writeUTF(t);
                    continue;
                case 5: case 6: size = 8; i++; break;
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                case 15: size = 3; break;
                default: size = 4;
            }
            byte[] b = new byte[size];
            r.readFully(b);
            w.write(b);
        }
        if (!changed) return null;
        r.transferTo(w);
        return buf.toByteArray();
    }
}
