/*
 * A class R8 merged from several; here the part AppDependencies uses: the observer that maps each
 * list of work spec rows to WorkInfos on the task executor and posts a result to the target only
 * when it differs from the last one posted.
 */
package unnamed;

public final class SpeechTranscriber implements ValueObserver {
    public BackgroundRunner executor;
    public Object lock;
    public MixedHelper mapper;
    public MutableObservable target;
    public Object pending;

    @Override
    public void onChanged(Object input) {
        executor.executeOnTaskThread(() -> {
            synchronized (lock) {
                Object output = mapper.apply(input);
                if (pending == null ? output != null : !pending.equals(output)) {
                    pending = output;
                    target.postValue(output);
                }
            }
        });
    }
}
