/*
 * An abstract message root that adds nothing to LiteMessageBase, so subclasses supply all
 * behavior.
 */
package unnamed;

public abstract class BaseMessage extends LiteMessageBase {
}
