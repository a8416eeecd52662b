/*
 * Collects model directories, starting with the preferred one, and builds a Vosk Recognizer for
 * each. Returns null when none are found.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.vosk.Recognizer;

public final class ModelLoader {
    public static RecognizerBundle loadRecognizers(Context context) {
        context.getClass();
        PreferencesHolder2 preferences = new PreferencesHolder2(context);
        ModelDownloader downloader = new ModelDownloader(context);
        ArrayList models = new ArrayList();
        LinkedHashSet seen = new LinkedHashSet();
        String selectedName = preferences.selectedModelName();
        File selectedDir;
        // The selected model goes first, if its folder still exists.
        if (selectedName == null || !(selectedDir = new File(downloader.getModelDir(), selectedName)).exists()) {
            selectedDir = null;
        }
        ReportCatalogUtils.addModelDir(seen, models, selectedDir);
        // listFiles returns null when the folder is missing or unreadable. That skips the scan and
        // leaves only the selected entry, if any.
        File[] entries = downloader.getModelDir().listFiles();
        int i = 0;
        if (entries != null) {
            ArrayList directories = new ArrayList();
            for (File file : entries) {
                if (file.isDirectory()) {
                    directories.add(file);
                }
            }
            // Only subdirectories are kept. They are ordered with ComparatorFactory(9), and each
            // is passed to the same addModelDir call together with the shared seen set.
            Iterator it = oj0.P0(new ComparatorFactory(9), directories).iterator();
            while (it.hasNext()) {
                ReportCatalogUtils.addModelDir(seen, models, (File) it.next());
            }
        }
        if (models.isEmpty()) {
            return null;
        }
        ArrayList entriesOut = new ArrayList(pj0.t0(models, 10));
        int size = models.size();
        int position = 0;
        while (position < size) {
            Object obj = models.get(position);
            position++;
            int next = i + 1;
            // i counts from 0 and never goes negative here, so this branch only runs if the
            // counter overflows.
            if (i < 0) {
                gi0.n0();
                throw null;
            }
            ModelConfig config = (ModelConfig) obj;
            Closeable2 handle = new Closeable2(config.directory);
            // Each entry keeps its position i, the config name, the opened handle and a recognizer
            // created at a 16000 Hz sample rate.
            entriesOut.add(new RecognizerEntry(i, config.name, handle, new Recognizer(handle.model, 16000.0f)));
            i = next;
        }
        return new RecognizerBundle(entriesOut);
    }
}
