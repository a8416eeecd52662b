/*
 * Keeps a TextView's input filters and transformation method in step with an enabled flag. When
 * enabled, the helper appends its own EmojiInputFilter and wraps the transformation method in an
 * EmojiTransformationMethod; when disabled, it removes emoji filters and unwraps. setEnabled
 * updates the transformation first and the filters second, while onEnabledChanged only refreshes
 * the transformation, and only when passed true.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewEmojiHelper extends CollectionUtils {

    public final TextView textView;

    public final EmojiInputFilter emojiFilter;

    public boolean enabled;

    public TextViewEmojiHelper(TextView h) {
        this.textView = h;
        // The helper starts enabled, but the constructor applies nothing to the TextView until
        // setEnabled or onEnabledChanged runs.
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(h);
    }

    @Override // unnamed.CollectionUtils
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        boolean z = this.enabled;
        EmojiInputFilter emojiInputFilter = this.emojiFilter;
        // The disabled path removes every EmojiInputFilter instance, not only this helper's, and
        // keeps the other filters in order. Example: [A, E, B] gives [A, B]; with no emoji filter,
        // the same array comes back.
        if (!z) {
            // remove every emoji filter
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        int length2 = inputFilterArr.length;
        int i4 = 0;
        while (true) {
            emojiInputFilter = this.emojiFilter;
            if (i4 >= length2) {
                break;
            }
            // This is an identity check, so an EmojiInputFilter from another helper does not stop
            // this one from being added.
            if (inputFilterArr[i4] == emojiInputFilter) {
                return inputFilterArr;
            }
            i4++;
        }
        // The helper's filter is appended after all existing filters.
        InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
        inputFilterArr3[length2] = emojiInputFilter;
        return inputFilterArr3;
    }

    @Override // unnamed.CollectionUtils
    public final void onEnabledChanged(boolean z) {
        if (z) {
            updateTransformationMethod();
        }
    }

    @Override // unnamed.CollectionUtils
    public final void setEnabled(boolean z) {
        this.enabled = z;
        updateTransformationMethod();
        TextView h = this.textView;
        h.setFilters(getFilters(h.getFilters()));
    }

    public final void updateTransformationMethod() {
        TextView h = this.textView;
        TransformationMethod transformationMethod = h.getTransformationMethod();
        if (this.enabled) {
            // A PasswordTransformationMethod is left unwrapped, and an existing emoji wrapper is
            // not wrapped a second time.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            // Restores the method that was wrapped.
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).originalMethod;
        }
        h.setTransformationMethod(transformationMethod);
    }
}
