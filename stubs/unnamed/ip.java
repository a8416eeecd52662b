// Stands in for okio's AsyncTimeout under its renamed name: a timeout that a watchdog thread
// fires. The static queue (h) orders pending timeouts by deadline; k is signalled on the lock j.
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ip {
    public static final ReentrantLock j = new ReentrantLock();
    public static final Condition k = j.newCondition();
    /** How long the watchdog waits on an empty queue, in milliseconds and in nanoseconds. */
    public static final long l = 60_000L;
    public static final long m = TimeUnit.MILLISECONDS.toNanos(l);
    public static final Queue h = new Queue();
    /** The idle marker, set while a watchdog thread runs. */
    public static ip i;

    /** Whether a deadline is set, the timeout in nanoseconds, the deadline. */
    public boolean a;
    public long c;
    public long d;
    /** 0 idle, 1 queued, 2 timed out; f is the slot in the queue; g is when it fires. */
    public int e;
    public int f;
    public long g;

    public long c() {
        return d;
    }

    /** Called by the watchdog when the deadline passed. */
    public void timedOut() {
    }

    /** A binary heap in slots 1..a of b, earliest g first. */
    public static final class Queue {
        public int a;
        public Object[] b = new ip[8];

        public void f(int index, ip timeout) {
            ip[] heap = (ip[]) b;
            int slot = index;
            while (slot > 1 && heap[slot / 2].g > timeout.g) {
                heap[slot] = heap[slot / 2];
                heap[slot].f = slot;
                slot /= 2;
            }
            heap[slot] = timeout;
            timeout.f = slot;
            timeout.e = 1;
        }

        public void o(ip timeout) {
            ip[] heap = (ip[]) b;
            int slot = timeout.f;
            ip last = heap[a];
            heap[a] = null;
            a--;
            timeout.f = -1;
            if (last == timeout || slot < 1) {
                return;
            }
            // Sift the last entry down from the freed slot.
            while (true) {
                int child = slot * 2;
                if (child > a) break;
                if (child + 1 <= a && heap[child + 1].g < heap[child].g) child++;
                if (heap[child].g >= last.g) break;
                heap[slot] = heap[child];
                heap[slot].f = slot;
                slot = child;
            }
            heap[slot] = last;
            last.f = slot;
        }
    }
}
