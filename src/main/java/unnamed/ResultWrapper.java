/*
 * Pairs a handle, checked non-null at construction, with an integer error code.
 */
package unnamed;

public final class ResultWrapper {
   public final Handle handle;
   public final int errorCode;

   public ResultWrapper(Handle handle, int errorCode) {
      CharCaseUtils.checkNotNull(handle);
      this.handle = handle;
      this.errorCode = errorCode;
   }
}
