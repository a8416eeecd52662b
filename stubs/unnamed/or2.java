// Stands in for Compose's Modifier under an obfuscated name.
package unnamed;

public interface or2 extends FlowStage {
}
