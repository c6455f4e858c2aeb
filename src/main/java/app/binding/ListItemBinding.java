/*
 * Base binding type for a list row with an icon and a title. It exposes the title TextView and
 * keeps the Item that the subclass reads for the title text.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextView;

public abstract class ListItemBinding extends ViewDataBinding {

    public final TextView titleView;

    protected app.model.Item item;

    protected ListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
