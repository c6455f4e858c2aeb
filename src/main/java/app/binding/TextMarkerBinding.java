/*
 * Base binding type for a marker row. It exposes the title TextView and keeps the MarkerItem that
 * the subclass reads for the text and the icon.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.MarkerItem;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class TextMarkerBinding extends ViewDataBinding {

    public final TextView titleView;

    protected MarkerItem item;

    protected TextMarkerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextMarker textMarker, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
