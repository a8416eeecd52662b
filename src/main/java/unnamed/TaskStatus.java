/*
 * Wraps an integer state and renders it as text: 0 prints IN_PROGRESS, and every other value,
 * negatives included, prints SUCCESS.
 */
package unnamed;

public final class TaskStatus extends KeyCodeMapper {
    public final int state;

    public TaskStatus(final int state) {
        this.state = state;
    }

    @Override
    public final String toString() {
        switch (state) {
            case 0: {
                return "IN_PROGRESS";
            }
            default: {
                return "SUCCESS";
            }
        }
    }
}
