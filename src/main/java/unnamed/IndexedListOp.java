/*
 * A channel operator that takes a start index from an IntRef argument and a List argument, then
 * inserts each list element at consecutive positions.
 */
package unnamed;

import java.util.List;

public final class IndexedListOp extends ChannelOperator {
   public static final IndexedListOp DEFAULT = new IndexedListOp(0, 2, 1);

   @Override
   public final void execute(Batch inputSpec, Emitter output, Sink error, Context2 coroutineContext, Options options) {
      int index = ((IntRef)inputSpec.getArgument(0)).element;
      List list = (List)inputSpec.getArgument(1);
      int size = list.size();

      for (int offset = 0; offset < size; offset++) {
         Object item = list.get(offset);
         int position = index + offset;
         // Each item is sent to both insertTopDown and insertBottomUp at the same position; index
         // 3 with [a, b] places a at 3 and b at 4.
         output.insertTopDown(position, item);
         output.insertBottomUp(position, item);
      }
   }

   public IndexedListOp(int ints, int objects, int extra) {
      super(ints, objects, extra);
   }
}
