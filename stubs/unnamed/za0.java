// Stands in for the Compose text field's collector of its writeable flag (an R8-merged lambda):
// it keeps the last value; the Compose stand-in has no input method to start a session on.
package unnamed;

public final class za0 {
    public final xb2 state;
    public final kq4 inputService;
    public final yp4 value;
    public final vw1 imeOptions;
    public Object last;

    public za0(xb2 state, kq4 inputService, yp4 value, vw1 imeOptions, int kind) {
        this.state = state;
        this.inputService = inputService;
        this.value = value;
        this.imeOptions = imeOptions;
    }

    public Object emit(Object writeable, tr0 continuation) {
        last = writeable;
        return yy4.a;
    }
}
