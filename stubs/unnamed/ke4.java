// Stands in for kotlinx.coroutines.Job under an obfuscated name (what launch gives): holds the real job.
package unnamed;

import kotlinx.coroutines.Job;

public final class ke4 {
    public final Job job;

    public ke4(Job job) {
        this.job = job;
    }
}
