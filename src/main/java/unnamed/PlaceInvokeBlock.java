/*
 * Two-argument callback that runs owner.apply with the captured flag and stage. Neither the
 * constructor's int nor the call's int is used, and the flags passed on always come from
 * FlagUtils.updateFlags(1).
 */
package unnamed;

/**
 * 内部 lambda 类：二参 lambda。
 *
 * 功能说明：
 * - 接收 Composer 与一个 int，调用 owner.apply(flag, stage, composer, flags)。
 */
public final class PlaceInvokeBlock extends Lambda implements BiFunction {
    public final FlowStage stage;
    public final boolean flag;
    public final Owner owner;

    public PlaceInvokeBlock(Owner owner, boolean flag, FlowStage stage, int unused) {
        super(2);
        this.owner = owner;
        this.flag = flag;
        this.stage = stage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int flags = FlagUtils.updateFlags(1);
        this.owner.apply(this.flag, this.stage, composer, flags);
        return Unit.INSTANCE;
    }
}
