/*
 * Wires the back button and the llAddEvent container in EventDetailActivity's layout to the
 * activity's one onClick method through Butter Knife listeners. unbind detaches both listeners and
 * releases both views.
 */
package co.id.dravador.indonesia.ui.event.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class EventDetailActivity_ViewBinding implements Unbinder {
    private EventDetailActivity target;

    private View viewBack;

    private View viewAddEvent;

    public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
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
        // If llAddEvent is missing, this throws after btn_back already has its listener, and no
        // binding object is returned that could undo it.
        view = Utils.findRequiredView(source, R.id.llAddEvent, "method 'onClick'");
        viewAddEvent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Detaching the listeners is what cuts the activity off, because each anonymous listener
        // holds the captured target parameter rather than the field.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddEvent.setOnClickListener(null);
        viewAddEvent = null;
    }
}
