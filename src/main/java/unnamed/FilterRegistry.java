/*
 * Maps z30 names to ze1 filters through one shared instance built at class load; getFilter looks a
 * name up and rejects unknown ones.
 */
package unnamed;

import java.util.HashMap;

public final class FilterRegistry {
   public static final FilterRegistry INSTANCE = new FilterRegistry();
   public final HashMap<z30, ze1> filters = new HashMap<>();

   public FilterRegistry() {
      // One e is created for each number from 0 to 7, and most are registered under two z30 keys,
      // so both keys of a pair return the very same object.
      e filter5 = new e(5);
      e filter4 = new e(4);
      e filter2 = new e(2);
      e filter6 = new e(6);
      e filter0 = new e(0);
      e filter1 = new e(1);
      e filter7 = new e(7);
      e filter3 = new e(3);
      y22 singleFilter = new y22();
      this.filters.put(z30.E1, filter5);
      this.filters.put(z30.F1, filter5);
      this.filters.put(z30.W0, filter4);
      this.filters.put(z30.X0, filter4);
      this.filters.put(z30.x0, filter2);
      this.filters.put(z30.y0, filter2);
      this.filters.put(z30.u2, filter6);
      this.filters.put(z30.v2, filter6);
      this.filters.put(z30.d0, filter0);
      this.filters.put(z30.e0, filter0);
      this.filters.put(z30.f0, filter1);
      this.filters.put(z30.g0, filter1);
      this.filters.put(z30.s3, filter7);
      this.filters.put(z30.t3, filter7);
      this.filters.put(z30.T0, filter3);
      this.filters.put(z30.g2, singleFilter);
   }

   public final ze1 getFilter(z30 filterName) {
      ze1 filter = (ze1) this.filters.get(filterName);
      if (filter != null) {
         return filter;
      }
      // An unregistered name goes to ErrorHelper.invalidValue with the "Invalid filter: " prefix;
      // null is returned only if that call returns.
      ErrorHelper.invalidValue(filterName, "Invalid filter: ");
      return null;
   }
}
