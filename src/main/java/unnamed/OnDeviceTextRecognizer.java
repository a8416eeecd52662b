/*
 * Text recognizer that runs on the device and selects the thick or thin model from its options. On
 * construction it builds an event recording the model type and Latin script and hands it to
 * `zzucVar` under the create-event tag. It reports the module features that match the chosen
 * model.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzot;
import com.google.android.gms.internal.mlkit_vision_text_common.zzov;
import com.google.android.gms.internal.mlkit_vision_text_common.zzow;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsa;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf;

import java.util.concurrent.Executor;

public final class OnDeviceTextRecognizer extends VisionDetectorBase implements TextDetector {

  public final RecognizerOptions options;

  public OnDeviceTextRecognizer(RecognitionTask textRecognizerOptionsInterface, Executor executor, zzuc zzucVar, RecognizerOptions options) {
    super(textRecognizerOptionsInterface, executor);

    this.options = options;
    zzow zzowVar = new zzow();
    // The thick model type is recorded only when the options report the thick model; otherwise the
    // thin type is recorded.
    zzowVar.zze(options.usesThickModel() ? zzot.TYPE_THICK : zzot.TYPE_THIN);
    zzrx zzrxVar = new zzrx();
    zzsa zzsaVar = new zzsa();
    zzsaVar.zza(zzsb.LATIN);
    zzrxVar.zze(zzsaVar.zzc());
    zzowVar.zzh(zzrxVar.zzf());
    zzucVar.zzd(zzuf.zzg(zzowVar, 1), zzov.ON_DEVICE_TEXT_CREATE);
  }

  @Override
  public final ModuleFeature[] getFeatures() {
    // The thick case returns a shared array, while the thin case builds a new one-element array on
    // each call.
    return this.options.usesThickModel() ? OcrFeatures.THICK_CLIENT_FEATURES : new ModuleFeature[]{OcrFeatures.THIN_CLIENT_FEATURE};
  }
}
