// Stands in for kotlin.jvm.functions.Function1 under a renamed name (a switch's or a picker's callback).
package unnamed;

public interface ClickAction extends kotlin.jvm.functions.Function1 {
}
