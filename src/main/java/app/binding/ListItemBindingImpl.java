/*
 * Binds one Item's title to a list row whose container also holds an icon. The constructor maps
 * three slots, clears the tags of the title and the container and calls invalidateAll. setItem or
 * setVariable then stores the item, marks it dirty and requests a rebind. executeBindings copies
 * and clears the flags under the lock and sets only the title text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.model.Item;

import carbon.widget.ImageView;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

public class ListItemBindingImpl extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is located by its id and is put at slot 2 of the mapped array.
        sViewsWithIds.put(R.id.carbon_itemIcon, 2);
    }
    // views
    private final LinearLayout container;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: 0 container, 1 title and 2 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2], (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2, so the first pass writes the title even with no item.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step keeps a concurrent setItem bit for
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence stringTitle = null;
        Item item = this.item;

        // Bit 0x1 (item) or bit 0x2 (invalidate all) enters this block. With a null item the title
        // is set to null.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                // read item.title
                stringTitle = item.getTitle();
            }
                // show item.title in titleView
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringTitle);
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
        // True until executeBindings clears the pending bits.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((Item) variable);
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
     * Stores the item, sets bit 0x1, notifies observers of BR.item and schedules a rebind.
     */
    public void setItem(Item Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
