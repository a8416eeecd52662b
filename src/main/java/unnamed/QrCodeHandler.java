/*
 * Handles a scanned QR code by hiding the scanner and starting a TLS connection through
 * dependencies.reportRepository (the desktop sync manager) with the scanned text. The two
 * MutableState fields are shared with the caller, which sees the changes: one hides the scanner,
 * the other gets a status text. On success
 * the text depends on variant. On failure it is the exception message, or a fixed German fallback
 * when the message is null. The handler returns true in every case.
 */
package unnamed;

public final class QrCodeHandler implements Consumer2 {
   // Selects the status text shown once the connection has started
   public final int variant;
   public final AppDependencies dependencies;
   /**
    * Set to false on every scan, before the connection attempt.
    */
   public final MutableState scannerVisible;
   /**
    * Receives either the start text or the failure message, and the failure message is written
    * after the start text.
    */
   public final MutableState statusMessage;

   public QrCodeHandler(AppDependencies dependencies, MutableState scannerVisible, MutableState statusMessage, int variant) {
      this.variant = variant;
      this.dependencies = dependencies;
      this.scannerVisible = scannerVisible;
      this.statusMessage = statusMessage;
   }

   @Override
   public final Object invoke(Object value) {
      int variant = this.variant;
      // Used only when the failure carries a null message.
      String fallbackMessage = "Ungültiger QR-Code.";
      MutableState statusMessage = this.statusMessage;
      MutableState scannerVisible = this.scannerVisible;
      AppDependencies dependencies = this.dependencies;
      String qrCode = (String) value;
      // Variants 0 and 1 behave identically, and any other value differs only in the success text.
      switch (variant) {
         case 0: {
            scannerVisible.setValue(Boolean.FALSE);
            Object result = dependencies.reportRepository.pairFromQrCode(qrCode);
            // Any result that is not a ResultFailure counts as started.
            if (!(result instanceof kotlin.Result.Failure)) {
               statusMessage.setValue("TLS-Verbindung zum Secure Local KI PC gestartet.");
            }

            // A non-null exception means the attempt failed, and its message becomes the status
            // text.
            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
               String message = error.getMessage();
               statusMessage.setValue(message != null ? message : fallbackMessage);
            }

            return Boolean.TRUE;
         }
         case 1: {
            scannerVisible.setValue(Boolean.FALSE);
            Object result = dependencies.reportRepository.pairFromQrCode(qrCode);
            if (!(result instanceof kotlin.Result.Failure)) {
               statusMessage.setValue("TLS-Verbindung zum Secure Local KI PC gestartet.");
            }

            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
               String message = error.getMessage();
               statusMessage.setValue(message != null ? message : fallbackMessage);
            }

            return Boolean.TRUE;
         }
         default: {
            scannerVisible.setValue(Boolean.FALSE);
            Object result = dependencies.reportRepository.pairFromQrCode(qrCode);
            if (!(result instanceof kotlin.Result.Failure)) {
               statusMessage.setValue("TLS-Kopplung gestartet...");
            }

            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
               String message = error.getMessage();
               statusMessage.setValue(message != null ? message : fallbackMessage);
            }

            return Boolean.TRUE;
         }
      }
   }
}
