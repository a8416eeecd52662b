// Stands in for WorkManager's WORK_INFO_MAPPER holder: work spec rows to WorkInfos (MixedHelper.apply).
package unnamed;

public final class WorkInfoMappers {
    public static final MixedHelper listMapper = new MixedHelper(16);

    private WorkInfoMappers() {
    }
}
