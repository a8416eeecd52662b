// Stands in for a Firebase executor qualifier annotation (the lightweight executor).
package unnamed;

public @interface nu {
}
