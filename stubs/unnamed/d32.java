// Stands in for kotlinx.coroutines.Job under an obfuscated name: holds the real job.
package unnamed;

import kotlinx.coroutines.Job;

public final class d32 {
    public final Job job;

    public d32(Job job) {
        this.job = job;
    }
}
