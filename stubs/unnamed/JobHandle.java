// Stands in for kotlinx.coroutines.CompletableJob under the name SpeechModelLoader uses.
package unnamed;

public interface JobHandle extends Cancellable {
}
