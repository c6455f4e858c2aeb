/*
 * Base binding type for an input row. It exposes the EditText to callers and keeps the InputItem
 * that the implementing subclass reads to fill the row's views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.EditText;
import carbon.widget.TextMarker;

public abstract class InputEditBinding extends ViewDataBinding {

    public final EditText editText;

    protected app.model.InputItem item;

    protected InputEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextMarker textMarker, EditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

}
