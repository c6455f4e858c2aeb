/*
 * Base binding type for an editable text row. It exposes the EditText to callers and keeps the
 * EditItem that the implementing subclass reads when it updates the row's views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.EditItem;

import carbon.widget.EditText;
import carbon.widget.TextMarker;

public abstract class EditTextBinding extends ViewDataBinding {

    public final EditText editText;

    protected EditItem item;

    protected EditTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextMarker textMarker, EditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

}
