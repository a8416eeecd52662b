/*
 * Deferred menu refresh for a MenuActivity: kind 0 invalidates the options menu, and every other
 * kind, negatives included, calls ActivityHelpers.refresh instead.
 */
package unnamed;

public final class MenuRefreshTask implements Runnable {
    public final int kind;
    public final MenuActivity activity;

    public MenuRefreshTask(MenuActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MenuActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.invalidateOptionsMenu();
                return;
            default:
                ActivityHelpers.refresh(activity);
                return;
        }
    }
}
