// Stands in for a sign-in callback value, narrowed to SignInFailureHandler where it is one.
package unnamed;

public class OnSignInFailureBlock {
}
