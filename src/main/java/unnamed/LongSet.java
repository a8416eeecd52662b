/*
 * A hash set of long values. A control array of bytes, packed eight to a long, marks each slot and
 * is scanned eight slots at a time. The slots array holds the values. mask is the highest slot
 * index and bounds every probe step. resetCapacity must run before lookups so that both arrays
 * exist together.
 */
package unnamed;

import java.util.Arrays;

// Open-addressing set of longs with a control-byte array for group probing.
public final class LongSet {

    public int size;

    public int growthLeft;

    public long[] control;

    public int mask;

    public long[] slots;

    public LongSet(int initialCapacity) {
        this.control = HashTableSizing.EMPTY_GROUP;
        this.slots = EmptySlots.EMPTY;
        if (initialCapacity < 0) {
            Preconditions.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        resetCapacity(HashTableSizing.unloadedCapacity(initialCapacity));
    }

    public final boolean contains(long element) {
        // The hash is scrambled first. Bits above 7 pick the starting slot and the low 7 bits
        // become the tag kept in control.
        int hash = Long.hashCode(element) * -862048943; hash ^= hash << 16;
        int h = hash; int m = this.mask; int i = (h >>> 7) & m; int n = 0;
        while (true) {
            long[] ctrl = this.control; int gi = i >> 3; int sh = (i & 7) << 3;
            // The eight control bytes starting at slot i are gathered into g. When i is not
            // group-aligned, the bytes come from two adjacent longs.
            long lo = ctrl[gi] >>> sh; long hi = (sh == 0) ? 0L : (ctrl[gi+1] << (64-sh)); long g = hi | lo;
            long tag = h & 0x7f;
            long tr = tag * 72340172838076673L; long cmp = g ^ tr;
            // The tag is copied into all eight bytes and XORed with g, so matching bytes become
            // zero. The arithmetic then marks the top bit of each such byte.
            long marks = (cmp - 72340172838076673L) & ~cmp & -9187201950435737472L;
            while (marks != 0) {
                int lane = Long.numberOfTrailingZeros(marks) >> 3;
                int slot = (i + lane) & m;
                // A tag match is only a candidate, so the stored value is compared before
                // returning true.
                if (slots[slot] == element) return slot >= 0;
                marks &= marks - 1;
            }
            // If this group has a byte that marks an empty slot, the value cannot be further along
            // the probe, so the search returns false.
            long empties = (g & (~g << 6)) & -9187201950435737472L;
            if (empties != 0) return -1 >= 0;
            // The step grows by 8 on each round (8, 16, 24, …), and mask keeps the index in range.
            n += 8; i = (i + n) & m;
        }
    }

    public final int findEmptySlot(int h) {
        int m = this.mask; int i = h & m; int n = 0;
        while (true) {
            long[] ctrl = this.control; int gi = i >> 3; int sh = (i & 7) << 3;
            long lo = ctrl[gi] >>> sh; long hi = (sh == 0) ? 0L : (ctrl[gi+1] << (64-sh)); long g = hi | lo;
            // This test also accepts bytes whose top bit is set and lowest bit clear, so any such
            // slot can be chosen. The sentinel, all of whose bits are set, is never chosen.
            long empties = (g & (~g << 7)) & -9187201950435737472L;
            if (empties != 0) { int lane = Long.numberOfTrailingZeros(empties) >> 3; return (i + lane) & m; }
            n += 8; i = (i + n) & m;
        }
    }

    public final void resetCapacity(int newCapacity) {
        // Non-zero capacities get a mask of at least 7, and zero gets the shared empty control
        // array.
        int t = newCapacity > 0 ? Math.max(7, HashTableSizing.normalizeCapacity(newCapacity)) : 0;
        this.mask = t;
        long[] c;
        if (t == 0) {
            c = HashTableSizing.EMPTY_GROUP;
        } else {
            // The array holds one byte per slot, plus room for a group read that starts at the
            // last slot. For t = 7 it takes (22 & ~7) >> 3 = 2 longs.
            c = new long[(((t + 15) & ~7) >> 3)];
            // Every byte starts with only its top bit set, marking each slot as empty.
            java.util.Arrays.fill(c, 0, c.length, -9187201950435737472L);
        }
        this.control = c;
        // Marks the sentinel byte after the last slot.
        int gi = t >> 3; int i = (t & 7) << 3; long g = c[gi];
        long msk = 255L << i;
        c[gi] = (g & ~msk) | msk;
        {
            // growthLeft is the number of further insertions allowed before a resize, with the
            // current size already taken off.
            this.growthLeft = HashTableSizing.loadedCapacity(mask) - this.size;
            this.slots = new long[t];
        };
    }

    @Override
    public final boolean equals(Object other) {
        if( other == this) return true;
        if(!(other instanceof LongSet)) return false;
        LongSet other2 =  (LongSet)other;
        // With equal sizes, finding every element of this set in the other is enough to prove both
        // sets hold the same values.
        if (other2.size != this.size) return false;
        long[] slots = this.slots; long[] control = this.control; int last = control.length - 2;
        if (last >= 0) {
            for (int index = 0; ; index++) {
                long g = control[index];
                // Groups in which every byte has its top bit set hold no values and are skipped.
                if (((~g << 7) & g & -9187201950435737472L) != -9187201950435737472L) {
                        // This gives 8 lanes for every group except the last, which gets 7. For t
                        // = 7, control has 2 longs, last is 0, and only slots 0 to 6 are read.
                        int workingIndex = 8 - (~(index - last) >>> 31);
                        for (long lane = 0; lane < workingIndex; lane++) {
                            // A control byte below 128 marks a slot that holds a value.
                            if ((g & 255L) < 128L && !other2.contains(slots[(index << 3) + (int)lane])) return false;
                            g >>= 8;
                        }
                        if (workingIndex != 8) break;
                }
                if (index == last) break;
            }
        }
        return true;
    }
    @Override
    public final int hashCode() {
        long[] slots = this.slots; long[] control = this.control; int last = control.length - 2;
        int value =  0;
        if (last >= 0) {
            for (int index = 0; ; index++) {
                long g = control[index];
                if (((~g << 7) & g & -9187201950435737472L) != -9187201950435737472L) {
                        int workingIndex = 8 - (~(index - last) >>> 31);
                        for (long lane = 0; lane < workingIndex; lane++) {
                            // The hash is the sum of the element hashes, so it does not depend on
                            // slot order.
                            if ((g & 255L) < 128L) value += Long.hashCode(slots[(index << 3) + (int)lane]);
                            g >>= 8;
                        }
                        if (workingIndex != 8) break;
                }
                if (index == last) break;
            }
        }
        return value;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence)"[");
        long[] slots = this.slots; long[] control = this.control; int last = control.length - 2;
        int index = 0;
        if (last >= 0) {
            for (int index2 = 0; ; index2++) {
                long g = control[index2];
                if (((~g << 7) & g & -9187201950435737472L) != -9187201950435737472L) {
                        int workingIndex = 8 - (~(index2 - last) >>> 31);
                        for (long lane = 0; lane < workingIndex; lane++) {
                            if ((g & 255L) < 128L) {
                                long element = slots[(index2 << 3) + (int)lane];
                                if (index == -1) {
                                        sb.append((CharSequence)"...");
                                        return sb.toString();
                                }
                                // A separator is written before every element except the first.
                                if (index != 0) sb.append((CharSequence)", ");
                                sb.append(element);
                                index++;
                            }
                            g >>= 8;
                        }
                        if (workingIndex != 8) break;
                }
                if (index2 == last) break;
            }
        }
        sb.append((CharSequence)"]");
        return sb.toString();
    }
}
