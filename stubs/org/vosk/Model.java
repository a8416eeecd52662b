// Stands in for Vosk's Model (no model or native library can be had here): a model is a folder;
// its vocabulary is the first column of graph/words.txt or words.txt, as in Vosk's model folders.
package org.vosk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Model implements AutoCloseable {
    final List<String> words = new ArrayList<>();

    public Model(String path) throws IOException {
        File dir = new File(path);
        File list = new File(dir, "graph/words.txt");
        if (!list.isFile()) {
            list = new File(dir, "words.txt");
        }
        if (!dir.isDirectory() || !list.isFile()) {
            throw new IOException("Failed to create a model");
        }
        for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
            String word = line.trim().split("\\s+")[0];
            // Vosk's word lists hold markers such as <eps>, <unk> and #0 beside the words.
            if (!word.isEmpty() && !word.startsWith("<") && !word.startsWith("#")) {
                words.add(word);
            }
        }
        if (words.isEmpty()) {
            throw new IOException("Failed to create a model");
        }
    }

    @Override
    public void close() {
    }
}
