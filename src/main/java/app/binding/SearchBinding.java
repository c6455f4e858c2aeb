/*
 * Base binding type for a search row. It exposes the SearchEditText to callers and keeps the
 * SearchItem that the implementing subclass reads for the query, the hint and the icon.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.SearchEditText;
import carbon.widget.TextMarker;

public abstract class SearchBinding extends ViewDataBinding {

    public final SearchEditText searchEditText;

    protected app.model.SearchItem item;

    protected SearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextMarker textMarker, SearchEditText searchEditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
    }

}
