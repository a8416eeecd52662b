/*
 * A speech model opened from its folder; close releases it.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.vosk.Model;

public final class Closeable2 implements Closeable {
    public final Model model;

    public Closeable2(File directory) throws IOException {
        this.model = new Model(directory.getAbsolutePath());
    }

    @Override
    public void close() {
        this.model.close();
    }
}
