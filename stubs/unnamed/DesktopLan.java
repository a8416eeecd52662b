// Stands in for the local network between phone and desktop. Unset (the app), an address goes out
// as given. With loopbackHost set (runs here, where the desktop stand-in listens on loopback), every
// LAN address, including discovery broadcasts, leads to that host instead.
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class DesktopLan {
    public static volatile String loopbackHost;

    private DesktopLan() {
    }

    public static String route(String host) throws UnknownHostException {
        InetAddress loopback = loopback();
        return loopback != null ? loopback.getHostAddress() : host;
    }

    public static InetAddress route(InetAddress address) throws UnknownHostException {
        InetAddress loopback = loopback();
        return loopback != null ? loopback : address;
    }

    private static InetAddress loopback() throws UnknownHostException {
        String host = loopbackHost;
        if (host == null) return null;
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress()) {
            throw new UnknownHostException("not a loopback address: " + host);
        }
        return address;
    }
}
