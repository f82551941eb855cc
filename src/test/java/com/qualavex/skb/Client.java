package com.qualavex.skb;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the client as the README does: a new JVM on target/classes and the build's class path, in a working
 * directory of its own, with commands on standard input.
 */
final class Client {
    private Client() {
    }

    static Path newDir() throws IOException {
        return Files.createTempDirectory("skb");
    }

    /** Runs the commands, then quit; returns standard output and the log. */
    static String run(Path dir, String... commands) throws IOException, InterruptedException {
        String classPath = Path.of("target/classes").toAbsolutePath() + ":" + Files.readString(Path.of("target/classpath.txt")).trim();
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, "net.fabricmc.loader.impl.Launch")
                .directory(dir.toFile())
                .redirectErrorStream(true)
                .start();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", commands) + "\nquit\n");
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    /** What each look printed after its screen line, in order. */
    static List<String> frames(String out) {
        return Arrays.stream(out.split("\nscreen: ")).filter(part -> part.contains("\nbutton ")).toList();
    }

    static String config(Path dir) throws IOException {
        return Files.readString(dir.resolve("config/SecondaryKeybind.json")).replaceAll("\\s+", "");
    }
}
