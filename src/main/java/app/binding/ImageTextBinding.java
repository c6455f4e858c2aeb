/*
 * Base binding type for a row with an image and a title. It exposes the title TextView to callers
 * and keeps the Item that an implementing subclass reads when binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextView;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final TextView titleView;

    protected app.model.Item item;

    protected ImageTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
