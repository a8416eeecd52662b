/*
 * Holds the shared NO_OWNER TimerHolder constant.
 */
package unnamed;

public abstract class OwnerConstants {
   public static final TimerHolder NO_OWNER = new TimerHolder("NO_OWNER", 29);
}
