/*
 * Registers a fixed list of autofill content types by name through ContentTypes.named, all inside
 * one static initializer. Only the password, email address and phone number types are kept as
 * static fields. Touching the class for the first time, through any field or the instance, runs
 * the whole list once, in source order.
 */
package unnamed;

public final class AutofillKeys {

    /**
     * The class declares no instance fields, so this single instance carries no state of its own;
     * all data lives in the static fields.
     */
    public static final AutofillKeys instance = new AutofillKeys();

    public static final ContentType password;

    public static final ContentType emailAddress;

    public static final ContentType phoneNumber;

    // Every content type is registered in order; only some of them are kept as fields.
    static {
        ContentTypes.named("username");
        // password, emailAddress and phoneNumber are static final fields. Each must be assigned
        // exactly once in this block, so moving or duplicating one of these assignments elsewhere
        // would not compile.
        password = ContentTypes.named("password");
        emailAddress = ContentTypes.named("emailAddress");
        ContentTypes.named("newUsername");
        ContentTypes.named("newPassword");
        ContentTypes.named("postalAddress");
        ContentTypes.named("postalCode");
        ContentTypes.named("creditCardNumber");
        ContentTypes.named("creditCardSecurityCode");
        ContentTypes.named("creditCardExpirationDate");
        ContentTypes.named("creditCardExpirationMonth");
        ContentTypes.named("creditCardExpirationYear");
        ContentTypes.named("creditCardExpirationDay");
        ContentTypes.named("addressCountry");
        ContentTypes.named("addressRegion");
        ContentTypes.named("addressLocality");
        ContentTypes.named("streetAddress");
        ContentTypes.named("extendedAddress");
        ContentTypes.named("extendedPostalCode");
        ContentTypes.named("personName");
        ContentTypes.named("personGivenName");
        ContentTypes.named("personFamilyName");
        ContentTypes.named("personMiddleName");
        ContentTypes.named("personMiddleInitial");
        ContentTypes.named("personNamePrefix");
        ContentTypes.named("personNameSuffix");
        // phoneNumber is registered after all the person-name types, following the same source
        // order as the unkept registrations around it.
        phoneNumber = ContentTypes.named("phoneNumber");
        ContentTypes.named("phoneNumberDevice");
        ContentTypes.named("phoneCountryCode");
        ContentTypes.named("phoneNational");
        ContentTypes.named("gender");
        ContentTypes.named("birthDateFull");
        ContentTypes.named("birthDateDay");
        ContentTypes.named("birthDateMonth");
        ContentTypes.named("birthDateYear");
        ContentTypes.named("smsOTPCode");
    }
}
