/*
 * Wires five views of a login screen to the activity's single onClick handler and later undoes
 * that wiring. The constructor finds each view by id under the given root, keeps it in a field,
 * and attaches a listener that forwards every click to the activity. unbind must then run exactly
 * once: it detaches every listener and drops the stored references.
 */
package co.id.dravador.indonesia.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it doubles as the flag that rejects a second
   * unbind.
   */
  private LoginActivity target;

  private View btnSignupPhone;

  private View llForgotPassword;

  private View btnBack;

  private View llRememberMe;

  private View llLoginFacebook;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_signup_phone, "method 'onClick'");
    btnSignupPhone = view;
    // All five listeners call the same onClick, so the activity has to tell them apart by the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forgot_password, "method 'onClick'");
    llForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remember_me, "method 'onClick'");
    llRememberMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_facebook, "method 'onClick'");
    llLoginFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners matters because each one holds the constructor's target parameter,
    // which nulling the field alone does not release.
    btnSignupPhone.setOnClickListener(null);
    btnSignupPhone = null;
    llForgotPassword.setOnClickListener(null);
    llForgotPassword = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    llRememberMe.setOnClickListener(null);
    llRememberMe = null;
    llLoginFacebook.setOnClickListener(null);
    llLoginFacebook = null;
  }
}
