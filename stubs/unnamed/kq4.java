// Stands in for Compose's TextInputService.
package unnamed;

public class kq4 {
}
