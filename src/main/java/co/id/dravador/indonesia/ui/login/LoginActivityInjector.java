/*
 * Hands a ready login presenter to a login activity by assigning its field directly.
 */
package co.id.dravador.indonesia.ui.login;

public final class LoginActivityInjector {
  public static void inject(LoginActivity activity, LoginPresenter loginPresenter) {
    activity.loginPresenter = loginPresenter;
  }
}
