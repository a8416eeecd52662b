/*
 * fail always throws IllegalStateException; isSet unboxes the state's Boolean value and fails on
 * null.
 */
package unnamed;

public abstract class StateChecks {

   public static final void fail(String message) {
      throw new IllegalStateException(message);
   }

   public static final boolean isSet(ju2 state) {
      return (Boolean) state.getValue();
   }
}
