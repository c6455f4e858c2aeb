/*
 * Base binding type for a list row with an icon and a title. It exposes the title TextView and
 * keeps the Item that the subclass reads to fill that title.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextView;

public abstract class IconTextItemBinding extends ViewDataBinding {

    public final TextView titleView;

    protected app.model.Item item;

    protected IconTextItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
