// Stands in for a sign-in failure handler.
package unnamed;

public class SignInFailureHandler extends OnSignInFailureBlock {
}
