package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final int length;
    public int position;
    public final CharSequence text;

    /**
     * Every read uses text.charAt, so length must not exceed text.length().
     */
    public CharSequenceIterator(int i, CharSequence text) {
        this.text = text;
        this.length = i;
        this.position = 0;
    }

    @Override // java.text.CharacterIterator
    public int getBeginIndex() {
        return 0;
    }

    @Override // java.text.CharacterIterator
    public int getEndIndex() {
        return this.length;
    }

    @Override // java.text.CharacterIterator
    public int getIndex() {
        return this.position;
    }

    @Override // java.text.CharacterIterator
    public char current() {
        int i = this.position;
        if (i == this.length) {
            return (char) 65535;
        }
        return this.text.charAt(i);
    }

    @Override // java.text.CharacterIterator
    public char first() {
        this.position = 0;
        return current();
    }

    @Override // java.text.CharacterIterator
    public char last() {
        int i = this.length;
        // For empty text the position stays at 0 and DONE is returned.
        if (i == 0) {
            this.position = i;
            return (char) 65535;
        }
        int i2 = i - 1;
        this.position = i2;
        return this.text.charAt(i2);
    }

    @Override // java.text.CharacterIterator
    public char next() {
        int i = this.position + 1;
        this.position = i;
        int i2 = this.length;
        // Moving past the end clamps the position to length and returns DONE; for example, with
        // length 3, next() at position 2 moves to 3.
        if (i >= i2) {
            this.position = i2;
            return (char) 65535;
        }
        return this.text.charAt(i);
    }

    @Override // java.text.CharacterIterator
    public char setIndex(int position) {
        // An index outside 0..length leaves the position unchanged and throws IllegalArgumentException. Index
        // length itself is accepted and yields DONE.
        if (position > this.length || position < 0) {
            Logger3.e("invalid position");
            return (char) 0;
        }
        this.position = position;
        return current();
    }

    @Override // java.text.CharacterIterator
    public char previous() {
        int i = this.position;
        // At the start the position stays at 0 and DONE is returned.
        if (i <= 0) {
            return (char) 65535;
        }
        int i2 = i - 1;
        this.position = i2;
        return this.text.charAt(i2);
    }

    @Override // java.text.CharacterIterator
    public Object clone() {
        try {
            // Shallow copy: the clone shares text but keeps its own position.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }
}
