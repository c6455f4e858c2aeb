/*
 * Routes clicks on btn_back and btn_next in ForgotPasswordActivity's layout to the activity's
 * onClick through Butter Knife debouncing listeners, and removes those listeners on unbind.
 */
package co.id.dravador.indonesia.ui.forgotpassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    private View viewBack;

    private View viewNext;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredView throws IllegalStateException if btn_next is absent, and the message
        // names the onClick method; by then btn_back is already wired.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: it stays non-null until the first unbind, so a repeat
        // call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
