// Stands in for androidx.room.RoomOpenDelegate.ValidationResult under a renamed name.
package unnamed;

public final class qu3 {
    public final String expectedFoundMsg;
    public final boolean isValid;

    public qu3(String expectedFoundMsg, boolean isValid) {
        this.expectedFoundMsg = expectedFoundMsg;
        this.isValid = isValid;
    }
}
