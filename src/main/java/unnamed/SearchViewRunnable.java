/*
 * Runs one of two SearchView actions chosen by mode: mode 0 calls r(), and any other mode cancels
 * the job held in H0.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int mode;
    public final SearchView view;

    public SearchViewRunnable(SearchView searchView, int i) {
        this.mode = i;
        this.view = searchView;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SearchView searchView = this.view;
        switch (i) {
            case 0:
                searchView.r();
                return;
            default:
                CancellableJob job = searchView.H0;
                // Only an ActiveJob is cancelled; any other job type, or null, fails the
                // instanceof test and is left alone.
                if (job instanceof ActiveJob) {
                    job.cancel(null);
                    return;
                }
                return;
        }
    }
}
