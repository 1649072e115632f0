import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Unzips each AAR into aars/<name>/ and merges its classes.jar (and libs/*.jar) into the class folder. */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]), outDir = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(classes);
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = outDir.resolve(name), done = dir.resolve(".done");
                // Compares modification times, so replacing an .aar with a newer file makes it
                // unpack again.
                if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
                unzip(Files.newInputStream(aar), dir);
                if (Files.exists(dir.resolve("classes.jar"))) unzip(Files.newInputStream(dir.resolve("classes.jar")), classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
                    }
                }
                Files.write(done, new byte[0]);
            }
        }
    }

    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Jar manifests are skipped because every jar has one at the same path in the
                // shared folder.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path p = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target folder is skipped instead of
                // written.
                if (!p.startsWith(to)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
