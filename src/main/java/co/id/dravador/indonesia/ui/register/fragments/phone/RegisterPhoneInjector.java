/*
 * Gives the phone registration fragment its presenter through a direct field write.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone;

public final class RegisterPhoneInjector {
   public static void injectDependency(RegisterPhone phone, PhonePresenter presenter){
       phone.registerPhonePresenter = presenter;
   }

}
