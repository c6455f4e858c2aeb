/*
 * Supplies the phone-validation fragment with its presenter by setting the fragment's field
 * directly.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone_validate;

public final class RegisterPhoneValidateInjector {
    public static void injectDependency(RegisterPhoneValidate phoneValidate, PhoneValidatePresenter presenter){
        phoneValidate.registerPhoneValidatePresenter = presenter;
    }

}
