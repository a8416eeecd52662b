/*
 * Adapts two different composable calls to the two-argument invoke of BiInvokable. The mode field
 * picks the target: the first constructor stores a PasswordStore and three actions and takes its
 * mode from the last argument, while the second stores a client list, an active client id and a
 * Consumer2, and always sets mode 2. The fields are typed loosely as Object or Invokable, so
 * invoke casts them back to match each mode.
 */
package unnamed;

import java.util.List;

public final class DispatchedInvoker implements BiInvokable {
    public final int mode;
    public final Object extra;
    public final boolean flag;
    public final Invokable callback;
    public final Action0 handler;

    public final Object payload;


    public DispatchedInvoker(PasswordStore passwordStore, boolean flag, Action0 handler, Action0 extra, Action0 callback, int i, int mode) {
        this.mode = mode;
        this.payload = passwordStore;
        this.flag = flag;
        this.handler = handler;
        this.extra = extra;
        this.callback = callback;
    }

    public DispatchedInvoker(List list, Long l, boolean flag, Consumer2 consumer2, Action0 handler, int i) {
        this.mode = 2;
        this.payload = list;
        this.extra = l;
        this.flag = flag;
        this.callback = consumer2;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        Invokable callback = this.callback;
        Object extra = this.extra;
        Object payload = this.payload;
        // Modes 0 and 1 make the same password call. Any other mode, including 2 from the list
        // constructor, reads payload, extra and callback as the client list, the id and the
        // consumer.
        switch (i) {
            case 0:
                PasswordStore finish = (PasswordStore) payload;
                Action0 autoForward = (Action0) extra;
                Action0 callback2 = (Action0) callback;
                // The changed argument comes from Bits.updateFlags(1), not from obj2. The cast and
                // getClass call only require obj2 to be a non-null Integer.
                int changed = Bits.updateFlags(1);
                UiComposer content = (UiComposer) obj;
                ((Integer) obj2).getClass();
                ComposeUtilsKt.PasswordContent(finish, this.flag, handler, autoForward, callback2, content, changed);
                return unit;
            case 1:
                PasswordStore finish2 = (PasswordStore) payload;
                Action0 autoForward2 = (Action0) extra;
                Action0 callback3 = (Action0) callback;
                int changed2 = Bits.updateFlags(1);
                UiComposer content2 = (UiComposer) obj;
                ((Integer) obj2).getClass();
                ComposeUtilsKt.PasswordContent(finish2, this.flag, handler, autoForward2, callback3, content2, changed2);
                return unit;
            default:
                List clients = (List) payload;
                Long activeClientId = (Long) extra;
                Consumer2 consumer2 = (Consumer2) callback;
                int changed3 = Bits.updateFlags(1);
                UiComposer content3 = (UiComposer) obj;
                ((Integer) obj2).getClass();
                NoteUtils.ClientPicker(clients, activeClientId, this.flag, consumer2, handler, content3, changed3);
                return unit;
        }
    }
}
