/*
 * Base binding type for a drop-down row. It exposes the DropDown view to callers and keeps the
 * DropDownItem that the implementing subclass reads when it fills the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.DropDown;
import carbon.widget.TextMarker;

public abstract class DropDownBinding extends ViewDataBinding {

    public final DropDown dropDown;

    protected app.model.DropDownItem item;

    protected DropDownBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , DropDown dropDown, TextMarker textMarker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dropDown = dropDown;
    }

}
