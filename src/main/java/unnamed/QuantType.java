/*
 * A KV-cache element type of the llama engine; value is the name the native side takes.
 */
package unnamed;

public enum QuantType {
    F16("f16"),
    Q4_0("q4_0");

    public final String value;

    QuantType(String value) {
        this.value = value;
    }
}
