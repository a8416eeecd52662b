// Stands in for the content source ContentHolder holds (no member is called).
package unnamed;

public interface ContentSource {
}
