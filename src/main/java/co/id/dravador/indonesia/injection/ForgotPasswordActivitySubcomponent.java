/*
 * Injector for ForgotPasswordActivity; its nested Factory builds one per activity, and inject
 * fills that activity's dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.forgotpassword.ForgotPasswordActivity;
import dagger.android.AndroidInjector;

public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {

    interface Factory  extends AndroidInjector.Factory<ForgotPasswordActivity> {}
}
