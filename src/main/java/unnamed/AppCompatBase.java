/*
 * Final, empty subclass of BaseComponent that adds no members.
 */
package unnamed;

public final class AppCompatBase extends BaseComponent {
}
