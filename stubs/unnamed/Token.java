// Stands in for the token an always-true predicate receives.
package unnamed;

public class Token {
}
