// Stands in for androidx.activity's result contracts, merged by kind under an obfuscated name: 3 picks
// documents (OpenMultipleDocuments, the input its MIME types), 5 asks for a permission, 7 takes a
// picture into the given Uri. Each hands on to the real contract.
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class n4 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    public n4(int kind) {
        switch (kind) {
            case 3 -> contract = new ActivityResultContracts.OpenMultipleDocuments();
            case 5 -> contract = new ActivityResultContracts.RequestPermission();
            default -> contract = new ActivityResultContracts.TakePicture();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
