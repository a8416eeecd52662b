/*
 * Zero-argument supplier whose id selects the default value to produce. The choices are a random
 * int, a random UUID string, the current time, a color wrapper, null, a ValueFactory, or ov3.p
 * applied to a starting value of false, true, null, zero or an empty string. Any id not listed,
 * including negatives and 29 upward, takes the default branch and gets ov3.p(false).
 */
package unnamed;

import java.util.UUID;

public final class DefaultValueProvider implements ym1 {
    public final int id;

    public DefaultValueProvider(final int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                final RandomSource instance = RandomHolder.INSTANCE;
                // Random value in [65536, 2147483648)
                return RandomHolder.INSTANCE.getRandom().nextInt(2147418112) + 65536;
            }
            case 1: {
                // A new random UUID on each call, returned in its standard text form.
                return UUID.randomUUID().toString();
            }
            case 2: {
                // Wall-clock milliseconds, boxed as a Long.
                return System.currentTimeMillis();
            }
            case 3: {
                // The int constant goes through KeyCodeMapper.toColor before being wrapped in od4.
                return new od4(KeyCodeMapper.toColor(1308617531));
            }
            case 4: {
                final Holder holder = Registry.INSTANCE;
                // Id 4 always returns null.
                return null;
            }
            case 5: {
                return ov3.p(Boolean.FALSE);
            }
            case 6: {
                return ov3.p(Boolean.FALSE);
            }
            case 7: {
                return ov3.p(Boolean.FALSE);
            }
            case 8: {
                return ov3.p(null);
            }
            case 9: {
                return ov3.p(Boolean.FALSE);
            }
            case 10: {
                return ov3.p(null);
            }
            case 11: {
                return ov3.p(null);
            }
            case 12: {
                return ov3.p(Boolean.FALSE);
            }
            case 13: {
                return ov3.p(null);
            }
            case 14: {
                return ov3.p(null);
            }
            case 15: {
                // The only id that starts from an empty string.
                return ov3.p("");
            }
            case 16: {
                return ov3.p(null);
            }
            case 17: {
                return ov3.p(Boolean.FALSE);
            }
            case 18: {
                return ov3.p(Boolean.FALSE);
            }
            case 19: {
                return ov3.p(null);
            }
            case 20: {
                // Starts from a Long zero, not an Integer, so the boxed type differs from the
                // other cases.
                return ov3.p(0L);
            }
            case 21: {
                return ov3.p(Boolean.FALSE);
            }
            case 22: {
                return ov3.p(null);
            }
            case 23: {
                return ov3.p(Boolean.FALSE);
            }
            case 24: {
                return ov3.p(Boolean.FALSE);
            }
            case 25: {
                return ov3.p(Boolean.FALSE);
            }
            case 26: {
                // The only ov3.p case that starts from true.
                return ov3.p(Boolean.TRUE);
            }
            case 27: {
                return ov3.p(Boolean.FALSE);
            }
            case 28: {
                // Returns a new ValueFactory built with 0 instead of going through ov3.p.
                return new ValueFactory(0);
            }
            default: {
                return ov3.p(Boolean.FALSE);
            }
        }
    }
}
