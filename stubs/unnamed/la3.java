// Stands in for Compose's vector PathBuilder (records each path command with its arguments); the
// same name is also the type of the camera quirks a ReportingHelper constructor takes.
package unnamed;

import java.util.ArrayList;

public class la3 {
    public final ArrayList a = new ArrayList();

    private void add(char command, float... args) {
        a.add(command + java.util.Arrays.toString(args));
    }

    public void a() { add('Z'); }
    public void c(float x1, float y1, float x2, float y2, float x3, float y3) { add('C', x1, y1, x2, y2, x3, y3); }
    public void d(float x1, float y1, float x2, float y2, float x3, float y3) { add('c', x1, y1, x2, y2, x3, y3); }
    public void f(float x) { add('H', x); }
    public void g(float dx) { add('h', dx); }
    public void h(float x, float y) { add('L', x, y); }
    public void i(float dx, float dy) { add('l', dx, dy); }
    public void j(float x, float y) { add('M', x, y); }
    public void l(float x1, float y1, float x2, float y2) { add('S', x1, y1, x2, y2); }
    public void m(float dx1, float dy1, float dx2, float dy2) { add('s', dx1, dy1, dx2, dy2); }
    public void o(float y) { add('V', y); }
    public void p(float dy) { add('v', dy); }
}
