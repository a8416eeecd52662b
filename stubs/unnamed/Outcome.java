// Stands in for the biometric prompt's AuthenticationResult as StatusListener takes it (no member is called).
package unnamed;

public abstract class Outcome {
}
