/*
 * The app lock's state: unlocked, locked until the password is entered, or locked out after too
 * many failed attempts until a time has passed.
 */
package unnamed

enum class AppLockState {
    UNLOCKED,
    LOCKED,
    LOCKED_OUT,
}
