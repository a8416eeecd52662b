/*
 * Holds the arguments for one dragHandleSheet call and replays them with the Composer passed as
 * the first argument. The second argument and the constructor's last int are ignored.
 */
package unnamed;

public final class DrawCommand extends Lambda implements BiFunction {
    public final BackupRestorer owner;
    public final FlowStage shape;
    public final long seed;
    public final Shape colors;
    public final float startX;
    public final float startY;

    public DrawCommand(BackupRestorer backupRestorer, FlowStage flowStage, float f, float f2, Shape shape, long j, int i) {
        super(2);
        this.owner = backupRestorer;
        // The field named shape holds the FlowStage argument, and colors holds the Shape.
        this.shape = flowStage;
        this.startX = f;
        this.startY = f2;
        this.colors = shape;
        this.seed = j;
    }


    @Override
    public final Object invoke(Object obj,  Object obj2) {
        // Fresh change flags are computed on every call rather than stored.
        this.owner.dragHandleSheet(this.shape, this.startX, this.startY, this.colors, this.seed, (Composer) obj, Bits.changedFlags(196609));
        return Unit.INSTANCE;
    }
}
