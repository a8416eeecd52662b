// Stands in for the library base interface of SessionProvider (no member of it is called).
package unnamed;

public interface SessionContract {
}
