// Stands in for Compose's TextFieldValue as captured for a text input session.
package unnamed;

public class yp4 {
}
