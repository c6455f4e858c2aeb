/*
 * Connects three views in FirstPageActivity's layout, btn_signup_phone, ll_login_facebook and
 * txt_login, to the activity's onClick through debouncing Butter Knife listeners, and disconnects
 * them on unbind. The constructor looks the views up in that order, and unbind releases them in
 * the same order.
 */
package co.id.dravador.indonesia.ui.firstpage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class FirstPageActivity_ViewBinding implements Unbinder {
    private FirstPageActivity target;

    private View viewSignupPhone;

    private View viewLoginFacebook;

    private View viewLogin;

    public FirstPageActivity_ViewBinding(final FirstPageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_signup_phone, "method 'onClick'");
        viewSignupPhone = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick tap on signup and then on login yields only one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick receives the tapped view and has to tell the three views apart itself.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_facebook, "method 'onClick'");
        viewLoginFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_login, "method 'onClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind, which would otherwise reach the null view fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewSignupPhone.setOnClickListener(null);
        viewSignupPhone = null;
        viewLoginFacebook.setOnClickListener(null);
        viewLoginFacebook = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
