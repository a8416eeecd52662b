/*
 * Open-addressing hash set of ints that keeps one control byte per slot, packed into long words,
 * and probes eight slots at a time. A byte below 128 marks a full slot and holds a 7-bit
 * fingerprint of the element's hash; 128 marks empty, 254 deleted, and 255 the sentinel after the
 * last slot. The first bytes are mirrored after the sentinel so that a group read near the end
 * wraps around. add, contains and remove share one hash and probe order, and add rehashes or grows
 * when growthLeft runs out.
 */
package unnamed;

import java.util.Arrays;

public final class IntSwissSet {
    /**
     * Capacity of the table, also used as the mask for slot indices.
     */
    public int bucketMask;
    /**
     * Number of stored elements. add raises it only on a real insertion, and eraseSlot lowers it.
     */
    public int size;
    /**
     * The remaining upper limit of the number of elements that can be added.
     */
    public int growthLeft;
    /**
     * One control byte per slot, packed eight to a long.
     */
    public long[] control = HashTableSizing.EMPTY_GROUP;
    /**
     * Slots for elements
     */
    public int[] slots = IntArrays.EMPTY;

    public IntSwissSet(int initCapacity) {
        // Zero is accepted; a negative capacity fails through Preconditions.
        if (!(initCapacity >= 0)) {
            Preconditions.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        // HashTableSizing turns the requested element count into a bucket count before allocation.
        allocate(HashTableSizing.unloadedCapacity(initCapacity));
    }

    /**
     * Inserts the element unless it is already present and returns whether the set grew. A
     * repeated add returns false and only rewrites the same value.
     */
    public final boolean add(int element) {
        int previousSize = this.size;
        // The element is scrambled by a multiply, and its low half is then folded into the high
        // half. The low 7 bits of the result become the fingerprint, and the remaining bits choose
        // where probing starts.
        int scrambled = Integer.hashCode(element) * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int highHash = hash >>> 7;
        int fingerprint = hash & 0x7f;
        int mask = this.bucketMask;
        int probeOffset = highHash & mask;
        int probeStep = 0;
        while (true) {
            long[] ctrl = this.control;
            int wordIndex = probeOffset >> 3;
            int bitShift = (probeOffset & 7) << 3;
            long low = ctrl[wordIndex] >>> bitShift;
            // Loads the eight control bytes that start at probeOffset, taking the upper ones from
            // the next word. Java reduces a shift of 64 to 0, so the mask built from bitShift
            // zeroes the next word's part when the offset is word-aligned.
            long group = -(long) bitShift >> 63 & ctrl[wordIndex + 1] << 64 - bitShift | low;
            long fingerprintBits = fingerprint;
            long diff = group ^ fingerprintBits * 72340172838076673L;
            // Flags every byte of the group that equals the fingerprint: the fingerprint is copied
            // into all eight bytes and the usual zero-byte test is applied to the XOR. A flag may
            // still be a false match, so the stored value is compared next.
            long matches = diff - 72340172838076673L & ~diff & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    // Each flag sits in the top bit of its byte, so trailing zeros divided by 8
                    // give the byte's position in the group. Adding probeOffset and masking turns
                    // that position into a slot index.
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                    if (this.slots[slot] != element) {
                        // Clears the lowest flag so the next candidate in the group is tried.
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // An empty byte (128) in the group means the element was never placed further
                    // along this probe sequence, because insertion takes the first empty or
                    // deleted slot. Without an empty byte, probing moves on to the next group.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        // The step grows by 8 each round, giving offsets start, start+8, start+24,
                        // start+48 and so on, each wrapped by the mask.
                        probeStep += 8;
                        probeOffset = probeOffset + probeStep & mask;
                        break;
                    }
                    // The element was not found, so it goes into the first empty or deleted slot
                    // of its probe sequence. That slot may lie before the group where the search
                    // stopped.
                    slot = findInsertSlot(highHash);
                    // Room is needed only when no growth is left and the chosen slot is not a
                    // deleted one. Reusing a deleted slot does not consume growth.
                    if (this.growthLeft == 0 && (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        int currentCapacity = this.bucketMask;
                        // Rehashing in place happens when capacity is above 8 and size is at most
                        // 25/32 of capacity. For example, capacity 63 allows this up to 49
                        // elements (1568 <= 1575), while 50 elements grow the table instead.
                        if (currentCapacity > 8 && Long.compareUnsigned(this.size * 32L, currentCapacity * 25L) <= 0) {
                            // Enough deleted slots: rehash in place instead of growing.
                            long[] oldControl = this.control;
                            int capacity = this.bucketMask;
                            int[] slotArray = this.slots;
                            int groupCount = capacity + 7 >> 3;
                            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                                long fullBits = oldControl[groupIndex] & 0x8080808080808080L;
                                // Turns every full byte into 254, meaning still to be placed, and
                                // every empty or deleted byte into 128, empty. A byte with its top
                                // bit set gives 0x7F + 1 = 0x80, and a full byte gives 0xFF + 0
                                // masked to 0xFE. No carry passes between bytes.
                                oldControl[groupIndex] = 0xfefefefefefefefeL & ~fullBits + (fullBits >>> 7);
                            }
                            int lastIndex = ArrayUtils.lastIndex(oldControl);
                            int beforeLast = lastIndex - 1;
                            // The conversion above turned the sentinel into 128, so this restores
                            // 255 in the top byte of the next-to-last word. The following line
                            // then recopies the mirror word from word 0.
                            oldControl[beforeLast] = oldControl[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            oldControl[lastIndex] = oldControl[0];
                            int index = 0;
                            while (index != capacity) {
                                int indexWord = index >> 3;
                                long word = oldControl[indexWord];
                                int indexShift = (index & 7) << 3;
                                long marker = word >> indexShift & 0xffL;
                                // Only bytes marked 254 still need placing; empty bytes are
                                // skipped.
                                if (marker == 128L || marker != 254L) {
                                    index++;
                                    continue;
                                }
                                int movedScrambled = Integer.hashCode(slotArray[index]) * -862048943;
                                int movedHash = movedScrambled ^ movedScrambled << 16;
                                int movedHighHash = movedHash >>> 7;
                                int target = findInsertSlot(movedHighHash);
                                int probeStart = movedHighHash & capacity;
                                // If the new slot and the current one fall in the same eight-slot
                                // group, counted from the probe start, a lookup reaches both in
                                // the same step. The element therefore stays where it is and only
                                // its fingerprint is written.
                                if ((target - probeStart & capacity) / 8 == (index - probeStart & capacity) / 8) {
                                    oldControl[indexWord] = ~(255L << indexShift) & oldControl[indexWord] | (long) (movedHash & 0x7f) << indexShift;
                                    // After each write, the mirror word is recopied from word 0,
                                    // with its top byte forced to empty.
                                    oldControl[oldControl.length - 1] = oldControl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                } else {
                                    int targetWord = target >> 3;
                                    long targetBits = oldControl[targetWord];
                                    int targetShift = (target & 7) << 3;
                                    // The target is empty: the element moves there, the target
                                    // gets the fingerprint, and the old slot becomes empty.
                                    if ((targetBits >> targetShift & 0xffL) == 128L) {
                                        oldControl[targetWord] = targetBits & ~(255L << targetShift) | (long) (movedHash & 0x7f) << targetShift;
                                        oldControl[indexWord] = oldControl[indexWord] & ~(255L << indexShift) | 128L << indexShift;
                                        slotArray[target] = slotArray[index];
                                        slotArray[index] = 0;
                                    } else {
                                        // The target holds another element still waiting to be
                                        // placed. The two are swapped, the target is marked
                                        // placed, and index steps back so the element now at index
                                        // is handled next.
                                        oldControl[targetWord] = (long) (movedHash & 0x7f) << targetShift | targetBits & ~(255L << targetShift);
                                        int swapped = slotArray[target];
                                        slotArray[target] = slotArray[index];
                                        slotArray[index] = swapped;
                                        index--;
                                    }
                                    oldControl[oldControl.length - 1] = oldControl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                }
                            }
                            // All deleted markers were cleared, so the growth left is the loaded
                            // capacity minus the size.
                            this.growthLeft = HashTableSizing.loadedCapacity(this.bucketMask) - this.size;
                        } else {
                            // Otherwise the table grows: a larger table is allocated and every
                            // full slot is reinserted. allocate already subtracts the unchanged
                            // size from growthLeft, so the reinsert loop leaves growthLeft alone.
                            int newCapacity = HashTableSizing.nextCapacity(this.bucketMask);
                            long[] oldControl = this.control;
                            int[] oldSlots = this.slots;
                            int oldCapacity = this.bucketMask;
                            allocate(newCapacity);
                            long[] newControl = this.control;
                            int[] newSlots = this.slots;
                            int newMask = this.bucketMask;
                            for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                                if ((oldControl[oldIndex >> 3] >> ((oldIndex & 7) << 3) & 0xffL) < 128L) {
                                    int value = oldSlots[oldIndex];
                                    int valueScrambled = Integer.hashCode(value) * -862048943;
                                    int valueHash = valueScrambled ^ valueScrambled << 16;
                                    int target = findInsertSlot(valueHash >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // Uses the same mirrored control write as the final insert
                                    // below, against the new table's mask.
                                    newControl[(target - 7 & newMask) + (newMask & 7) >> 3] = newControl[targetWord] = newControl[targetWord] & ~(255L << targetShift)
                                            | (long) (valueHash & 0x7f) << targetShift;
                                    newSlots[target] = value;
                                }
                            }
                        }
                        // The table has changed, so the insert slot is found again for the new
                        // layout.
                        slot = findInsertSlot(highHash);
                    }
                    this.size++;
                    int remaining = this.growthLeft;
                    long[] ctrlAfter = this.control;
                    int slotWord = slot >> 3;
                    long slotBits = ctrlAfter[slotWord];
                    int slotShift = (slot & 7) << 3;
                    // growthLeft drops only when an empty slot is filled; reusing a deleted slot
                    // leaves it unchanged.
                    this.growthLeft = remaining - ((slotBits >> slotShift & 0xffL) == 128L ? 1 : 0);
                    int capacityAfter = this.bucketMask;
                    // Writes the fingerprint into the slot's word and stores that word at its
                    // mirror index as well. With capacity 15, slot 2 gives (2 - 7 & 15) + 7 = 18,
                    // which is word 2 past the sentinel. Slot 9 gives 2 + 7 = 9, which is its own
                    // word 1.
                    ctrlAfter[(slot - 7 & capacityAfter) + (capacityAfter & 7) >> 3] = ctrlAfter[slotWord] = slotBits & ~(255L << slotShift) | fingerprintBits << slotShift;
                }
                this.slots[slot] = element;
                // True only when the size changed, so finding an existing element returns false.
                return this.size != previousSize;
            }
        }
    }

    /**
     * Runs the same probe as add without changing anything. It returns true at the first slot
     * whose fingerprint matches and that holds the element, and false at the first group that
     * contains an empty byte.
     */
    public final boolean contains(int element) {
        int scrambled = Integer.hashCode(element) * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int fingerprint = hash & 0x7f;
        int mask = this.bucketMask;
        int probeOffset = hash >>> 7 & mask;
        int probeStep = 0;
        while (true) {
            long[] ctrl = this.control;
            int wordIndex = probeOffset >> 3;
            int bitShift = (probeOffset & 7) << 3;
            long low = ctrl[wordIndex] >>> bitShift;
            long group = ctrl[wordIndex + 1] << 64 - bitShift & -(long) bitShift >> 63 | low;
            long diff = fingerprint * 72340172838076673L ^ group;
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                    if (slots[slot] != element) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeStep += 8;
                        probeOffset = probeOffset + probeStep & mask;
                        break;
                    }
                    slot = -1;
                }
                return slot >= 0;
            }
        }
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence of the hash.
     */
    public final int findInsertSlot(int hash) {
        // Callers pass the hash already shifted right by 7, so it is masked directly to the start
        // slot.
        int mask = this.bucketMask;
        int probeOffset = hash & mask;
        int probeStep = 0;
        while (true) {
            long[] ctrl = this.control;
            int wordIndex = probeOffset >> 3;
            int bitShift = (probeOffset & 7) << 3;
            long low = ctrl[wordIndex] >>> bitShift;
            long group = ctrl[wordIndex + 1] << 64 - bitShift & -(long) bitShift >> 63 | low;
            // Flags bytes whose top bit is set and whose lowest bit is clear. This matches 128 and
            // 254 but not the 255 sentinel, so the sentinel slot is never returned.
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
            }
            probeStep += 8;
            probeOffset = probeOffset + probeStep & mask;
        }
    }

    /**
     * Builds fresh empty control words and slots for the given bucket count and does not copy
     * existing elements. growthLeft is computed from the current size, so a caller that keeps
     * elements must reinsert them.
     */
    public final void allocate(int buckets) {
        int capacity;
        if (buckets > 0) {
            // Any positive request gets at least 7 slots. Zero or less uses the shared EMPTY_GROUP
            // and no slots.
            capacity = Math.max(7, HashTableSizing.normalizeCapacity(buckets));
        } else {
            capacity = 0;
        }
        bucketMask = capacity;
        long[] ctrl;
        if (capacity == 0) {
            ctrl = HashTableSizing.EMPTY_GROUP;
        } else {
            // Makes room for the slots, the sentinel and the mirror bytes, rounded up to whole
            // words. Capacity 7 gives 2 words, and capacity 15 gives 3.
            int wordCount = (capacity + 15 & ~7) >> 3;
            ctrl = new long[wordCount];
            // Every control byte starts as 128, empty.
            Arrays.fill(ctrl, 0, wordCount, -9187201950435737472L);
        }
        this.control = ctrl;
        // Mark the sentinel slot right after the last real slot.
        int sentinelWord = capacity >> 3;
        long word = ctrl[sentinelWord];
        long sentinelBits = 255L << ((capacity & 7) << 3);
        ctrl[sentinelWord] = word & ~sentinelBits | sentinelBits;
        growthLeft = HashTableSizing.loadedCapacity(bucketMask) - size;
        slots = new int[capacity];
    }

    /**
     * Finds the element with the same probe as contains and, if it is present, passes its slot to
     * eraseSlot. Returns whether an element was removed.
     */
    public final boolean remove(int element) {
        int scrambled = Integer.hashCode(element) * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int fingerprint = hash & 0x7f;
        int mask = this.bucketMask;
        int probeOffset = hash >>> 7 & mask;
        boolean removed = false;
        int probeStep = 0;
        while (true) {
            long[] ctrl = this.control;
            int wordIndex = probeOffset >> 3;
            int bitShift = (probeOffset & 7) << 3;
            long low = ctrl[wordIndex] >>> bitShift;
            long group = ctrl[wordIndex + 1] << 64 - bitShift & -(long) bitShift >> 63 | low;
            long diff = fingerprint * 72340172838076673L ^ group;
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                    if (slots[slot] != element) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeStep += 8;
                        probeOffset = probeOffset + probeStep & mask;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    removed = true;
                }
                if (removed) {
                    eraseSlot(slot);
                }
                return removed;
            }
        }
    }

    /**
     * Equal when the other object is an IntSwissSet of the same size that contains each of this
     * set's elements. Capacity and slot layout do not matter.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntSwissSet)) {
            return false;
        }
        IntSwissSet that = (IntSwissSet) other;
        if (that.size != size) {
            return false;
        }
        int[] slotArray = this.slots;
        long[] ctrl = this.control;
        // Words are scanned up to the next-to-last one; the last word only mirrors the first
        // bytes.
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long word = ctrl[groupIndex];
                // Skips a word whose eight bytes are all empty or deleted, found by testing for
                // top bit set and lowest bit clear in every byte.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 for each word before lastGroup and 7 for lastGroup, so the sentinel
                    // in its top byte is not read. For capacity 15, words 0 and 1 cover slots 0 to
                    // 14.
                    int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        // Only bytes below 128 hold elements. word is shifted one byte at a time
                        // to reach each of them.
                        if ((0xffL & word) < 128L && !that.contains(slotArray[(groupIndex << 3) + offset])) {
                            return false;
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        return true;
                    }
                }
                if (groupIndex == lastGroup) {
                    return true;
                }
                groupIndex++;
            }
        }
        return true;
    }

    /**
     * Marks the slot as deleted.
     */
    public final void eraseSlot(int slot) {
        size--;
        long[] ctrl = this.control;
        int capacity = this.bucketMask;
        int wordIndex = slot >> 3;
        int bitShift = (slot & 7) << 3;
        // Writes 254 rather than 128 so that lookups keep probing past this slot to elements
        // placed after it. The word is also copied to its mirror index, as add does, and
        // growthLeft is not given back.
        ctrl[(slot - 7 & capacity) + (capacity & 7) >> 3] = ctrl[wordIndex] = ctrl[wordIndex] & ~(255L << bitShift) | 254L << bitShift;
    }

    /**
     * Sums the hashes of the stored elements, so the result does not depend on slot order and
     * equal sets hash alike. An empty set gives 0.
     */
    @Override
    public final int hashCode() {
        int[] slotArray = this.slots;
        long[] ctrl = this.control;
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            int result = 0;
            while (true) {
                long word = ctrl[groupIndex];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        if ((0xffL & word) < 128L) {
                            result = Integer.hashCode(slotArray[(groupIndex << 3) + offset]) + result;
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        return result;
                    }
                }
                if (groupIndex == lastGroup) {
                    return result;
                }
                groupIndex++;
            }
        }
        return 0;
    }

    /**
     * Lists the elements inside brackets, separated by commas, for example [3, 7]. The order
     * follows the table's slot layout, not insertion order.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        int[] slotArray = this.slots;
        long[] ctrl = this.control;
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            int written = 0;
            while (true) {
                long word = ctrl[groupIndex];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        if ((0xffL & word) < 128L) {
                            int value = slotArray[(groupIndex << 3) + offset];
                            if (written == -1) {
                                builder.append("...");
                                return builder.toString();
                            }
                            if (written != 0) {
                                builder.append(", ");
                            }
                            builder.append(value);
                            written++;
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * The default constructor requests room for 6 elements.
     */
    public IntSwissSet() {
        this(6);
    }
}
