// Stands in for libsu's shell job (com.topjohnwu.superuser, served only by JitPack): runs the
// commands of its inputs with this machine's sh and collects stdout, stderr and the exit code.
package com.topjohnwu.superuser.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.topjohnwu.superuser.NoShellException;

import Y5.o_2;

public final class a_2 {

    /** The input sources, run in order. */
    public final List<d3.c_2> d = new ArrayList<>();

    /** exec: runs the job and waits for its result. */
    public o_2 k2() {
        StringBuilder script = new StringBuilder();
        for (d3.c_2 source : d) {
            for (String command : source.commands) {
                script.append(command).append('\n');
            }
        }
        Process process;
        try {
            // Each job runs in a new sh started with -c, so a cd or variable from one job is gone
            // in the next, unlike libsu, whose jobs share one persistent shell.
            process = new ProcessBuilder("sh", "-c", script.toString()).start();
        } catch (IOException e) {
            throw new NoShellException("Cannot start sh: " + e.getMessage(), e);
        }
        try {
            process.getOutputStream().close();
            Future<List<String>> err = c3.c_2.c.submit(() -> readLines(process.getErrorStream()));
            List<String> out = readLines(process.getInputStream());
            int code = process.waitFor();
            return new o_2(out, err.get(), code);
        } catch (IOException | ExecutionException e) {
            throw new NoShellException("Shell I/O failed: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            throw new NoShellException("Interrupted", e);
        }
    }

    private static List<String> readLines(InputStream stream) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }
}
