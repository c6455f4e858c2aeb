/*
 * Binds one SearchItem to a row with an icon and a SearchEditText. The constructor maps four
 * slots, clears the view tags and calls invalidateAll. setItem or setVariable then stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings copies and clears the bits under the
 * lock, then sets the hint, the query text and the icon from the item.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.model.SearchItem;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.SearchEditText;
import carbon.widget.TextMarker;

public class SearchBindingImpl extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker is found by its id and placed at slot 3 of the mapped array.
        sViewsWithIds.put(R.id.carbon_marker, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageView icon;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 root layout, 1 icon, 2 search text and 3 marker. The private
        // constructor casts them in this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextMarker) bindings[3], (SearchEditText) bindings[2]
        );
        this.searchEditText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2, so the first pass writes the hint, the query and the icon.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed together under the lock, so bits set during the view
        // updates are not dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringQueryJava = null;
        String itemHint = null;
        SearchItem item = this.item;
        Drawable itemIcon = null;

        // Runs when bit 0x1 (item) or bit 0x2 (invalidate all) is set. After construction the
        // flags are 0x2, and 0x2 & 3 = 2, so the first pass enters.
        if ((dirtyFlags & 3) != 0) {
            // A null item sets the hint, the query and the icon to null. The hint is always
            // written before the query text.
            if (item != null) {
                // read item.query
                stringQueryJava = item.getQuery();
                // read item.hint
                itemHint = item.getHint();
                // read item.icon
                itemIcon = item.getIcon();
            }
                // show item.hint in searchEditText
                searchEditText.setHint(itemHint);
                // show item.query in searchEditText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, stringQueryJava);
            // show item.icon in icon
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // Reports work pending from any set bit.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The field is assigned before bit 0x1 is set and before the rebind request, so the next pass
     * reads this item.
     */
    public void setItem(SearchItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
