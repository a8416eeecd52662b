/*
 * A message type built on zbuf: a static block creates one default instance and registers it
 * through zbuf.zbD under this class, and zbb answers numbered requests with that default, a new
 * instance, or objects built from it.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbun;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class VoiceConfigMessage extends zbuf implements zbvn {

   private static final VoiceConfigMessage DEFAULT_INSTANCE;
   private int bitFlags;
   private long timestampMicros;
   private zbun unknownFields;

   static {
      VoiceConfigMessage instance = new VoiceConfigMessage();
      DEFAULT_INSTANCE = instance;
      zbuf.zbD(VoiceConfigMessage.class, instance);
   }

   public VoiceConfigMessage() {
      this.unknownFields = zbuf.zby();
   }

   @Override
   public final Object zbb(int methodId, Object arg0, Object arg1) {
      // methodId is shifted down by one before dispatch: 1 yields byte 1, 3 the zbA result, 4 a
      // new instance, 5 a RawMessageInfo, 6 the default instance, and any other value, such as 2
      // or 0, yields null.
      methodId += -1;
      if (methodId != 0) {
         if (methodId != 2) {
            if (methodId != 3) {
               if (methodId != 4) {
                  return methodId != 5 ? null : DEFAULT_INSTANCE;
               } else {
                  return new RawMessageInfo(DEFAULT_INSTANCE);
               }
            } else {
               return new VoiceConfigMessage();
            }
         } else {
            Object[] fieldInfo = new Object[]{"", "", ""};
            return zbuf.zbA(DEFAULT_INSTANCE, "", fieldInfo);
         }
      } else {
         return (byte)1;
      }
   }
}
