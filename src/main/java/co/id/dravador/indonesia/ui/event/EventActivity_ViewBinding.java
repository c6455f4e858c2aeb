/*
 * Binds the btn_back view in EventActivity's layout so that its clicks reach EventActivity.onClick
 * through a Butter Knife debouncing listener, and undoes that binding on unbind.
 */
package co.id.dravador.indonesia.ui.event;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class EventActivity_ViewBinding implements Unbinder {
    private EventActivity target;

    private View viewBack;

    public EventActivity_ViewBinding(final EventActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through unchanged.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws here rather than dereferencing the
        // cleared viewBack.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
