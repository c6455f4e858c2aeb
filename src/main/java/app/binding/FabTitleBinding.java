/*
 * Base binding type for a titled floating-action-button row. It exposes the button and the title
 * TextView and keeps the Item that the subclass reads for the text and the enabled state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.FloatingActionButton;
import carbon.widget.TextView;

public abstract class FabTitleBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final TextView titleView;

    protected app.model.Item item;

    protected FabTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.titleView = titleView;
    }

}
