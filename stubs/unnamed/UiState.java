// Part of the plain Compose stand-in: the state-holder type of an (unused) watch activity field.
package unnamed;

public interface UiState {
}
