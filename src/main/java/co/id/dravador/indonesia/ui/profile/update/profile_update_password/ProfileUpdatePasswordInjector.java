/*
 * Hands a presenter to the password-update activity by writing it straight into the activity's
 * field, replacing any presenter already there.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_password;

public final class ProfileUpdatePasswordInjector {
    public static void injectDependency(ProfileUpdatePasswordActivity activity,
                                        ProfileUpdatePasswordPresenter profileUpdatePasswordPresenter){
        activity.profileUpdatePasswordPresenter = profileUpdatePasswordPresenter;
    }
}
