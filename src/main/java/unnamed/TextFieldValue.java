/*
 * Immutable editor state of text, a packed selection range and an optional composition range. Both
 * ranges are clamped to the text length on construction, so every instance, including copies,
 * holds ranges that fit its text.
 */
package unnamed;

public final class TextFieldValue {
    public static final ActionHolder Saver;
    public final TextRange2 text;
    public final long selection;
    public final TextRange composition;

    static {
        FirstStep firstStep = new FirstStep(26, (byte) 0);
        SnapshotLock snapshotLock = new SnapshotLock(18);
        Saver = new ActionHolder(12, firstStep, snapshotLock);
    }

    public TextFieldValue(TextRange2 text, long selection, TextRange composition) {
        this.text = text;
        this.selection = RangeMath.constrain(text.text.length(), selection);
        TextRange composition1;
        if (composition != null) {
            long packed = composition.packed;
            long constrained = RangeMath.constrain(text.text.length(), packed);
            composition1 = new TextRange(constrained);
        } else {
            composition1 = null;
        }
        this.composition = composition1;
    }

    /**
     * Mask bit 1 keeps the old text, bit 2 the old selection, bit 4 the old composition; a cleared
     * bit takes the given value, and for composition that is null. With mask 6, new text keeps the
     * old selection, re-clamped to the new length.
     */
    public static TextFieldValue copy(TextFieldValue textFieldValue, TextRange2 text1, long selection1, int mask) {
        TextRange2 text2 = (mask & 1) != 0 ? textFieldValue.text : text1;
        long selection2 = (mask & 2) != 0 ? textFieldValue.selection : selection1;
        TextRange composition2 = (mask & 4) != 0 ? textFieldValue.composition : null;
        textFieldValue.getClass();
        return new TextFieldValue(text2, selection2, composition2);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue other = (TextFieldValue) o;
        long otherSelection = other.selection;
        // Equal only when selection, composition and text all match.
        return TextRange.isSame(this.selection, otherSelection) && LinkIconCache.matches(composition, other.composition) && LinkIconCache.matches(text, other.text);
    }

    @Override
    public final int hashCode() {
        // Text hash times 31 is combined with the selection, then the composition hash is added,
        // or 0 when there is none.
        int hash = text.hashCode() * 31;
        int defaultIndex = TextRange.defaultIndex;
        int hash1 = SecurePreferencesOpener.combineHash(selection, hash, 31);
        TextRange composition1 = this.composition;
        return hash1 + (composition1 != null ? Long.hashCode(composition1.packed) : 0);
    }

    @Override
    public final String toString() {
        return "TextFieldValue(text='" + text + "', selection=" + TextRange.formatRange(selection) + ", composition=" + composition + ")";
    }

    /**
     * Mask bit 1 replaces the value with empty text and bit 2 replaces the selection with
     * TextRange.zero; the composition always starts null.
     */
    public TextFieldValue(String value, long selection, int mask) {
        this((mask & 1) != 0 ? new TextRange2("") : new TextRange2(value), (mask & 2) != 0 ? TextRange.zero : selection, null);
    }
}
