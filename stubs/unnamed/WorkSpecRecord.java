// Stands in for WorkManager's WorkSpec companion: its WORK_INFO_MAPPER.
package unnamed;

public final class WorkSpecRecord {
    public static final MixedHelper infoMapper = WorkInfoMappers.listMapper;

    private WorkSpecRecord() {
    }
}
