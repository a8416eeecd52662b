// Stands in for Vosk's speech model (org.vosk.Model): its jar has only x86 natives and no model can
// be had here. A model is a folder; opening one that is missing fails as Vosk does.
package org.vosk;

import java.io.File;
import java.io.IOException;

public class Model implements AutoCloseable {
    final String path;

    public Model(String path) throws IOException {
        if (path == null || !new File(path).isDirectory()) {
            throw new IOException("Failed to create a model");
        }
        this.path = path;
    }

    @Override
    public void close() {
    }
}
