package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

/**
 * Declares eleven one-argument callback methods on an IInterface, each taking a different value
 * type.
 */
public interface to5 extends IInterface {
    void c(fk5 value);

    void d(iq5 value);

    void e(np5 value);

    void f(cp5 value);

    void g(ArrayList list);

    void j(np5 value);

    void k(DataHolder dataHolder);

    void l(mp5 value);

    void m(cp5 value, qo5 extra);

    void n(uq5 value);

    void o(gj5 value);
}
