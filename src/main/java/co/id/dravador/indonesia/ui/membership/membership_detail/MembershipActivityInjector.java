/*
 * Gives a membership activity its presenter by assigning the presenter to the activity's field.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail;

public final class MembershipActivityInjector {
  public static void inject(MembershipActivity activity, MembershipPresenter membershipPresenter) {
    activity.membershipPresenter = membershipPresenter;
  }
}
