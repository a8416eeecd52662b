package unnamed;

public interface SessionProvider2 {
    Session getSession();
}
