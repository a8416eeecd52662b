/*
 * Registers three client header names with the marshaller fn2.b when the class loads.
 */
package unnamed;

public final class wf1 {
    static {
        xo5 marshaller = fn2.b;
        en2.a("x-firebase-client-log-type", marshaller);
        en2.a("x-firebase-client", marshaller);
        en2.a("x-firebase-gmpid", marshaller);
    }
}
