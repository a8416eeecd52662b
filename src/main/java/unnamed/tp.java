package unnamed;

/**
 * Adds a single abstract method i, returning a String, to c2.
 */
public abstract class tp extends c2 {

    public abstract String i();
}
