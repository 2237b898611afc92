/*
 * Subclasses put their file work in run and can use walk to list the paths it should act on.
 */
package app.support;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import j3.r_2;

/** A file job: work on files that runs on the file job thread. */
public abstract class Base {

    public abstract void run() throws IOException;

    /** The path, then (when recursive) everything under it, parents before children. */
    protected static List<r_2> walk(r_2 path, boolean recursive) throws IOException {
        // Depth 0 yields only the path itself and Integer.MAX_VALUE walks the whole tree;
        // Files.walk does not follow symbolic links by default and throws if the start path does
        // not exist.
        try (Stream<java.nio.file.Path> paths = Files.walk(path.path, recursive ? Integer.MAX_VALUE : 0)) {
            // Collecting inside try-with-resources closes the directory streams before the list is
            // returned.
            return paths.map(r_2::new).collect(Collectors.toList());
        }
    }
}
