/*
 * Shows how a URI's backup run ended (kind 1): the success text, or the failure format filled with
 * the failure's message, or the fallback text when it has none.
 */
package unnamed;

public final class UriCallback implements an1 {
    public final String successText;
    public final String failureFormat;
    public final String fallbackText;
    public final ju2 message;
    public final int kind;

    public UriCallback(String successText, String failureFormat, String fallbackText, ju2 message, int kind) {
        this.successText = successText;
        this.failureFormat = failureFormat;
        this.fallbackText = fallbackText;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object failure) {
        if (failure == null) {
            message.setValue(successText);
        } else {
            String reason = ((Throwable) failure).getLocalizedMessage();
            message.setValue(String.format(failureFormat, reason != null ? reason : fallbackText));
        }
        return Unit.INSTANCE;
    }
}
