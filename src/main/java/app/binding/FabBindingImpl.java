/*
 * Binds one Item to a container holding a floating action button and a title TextView. The
 * constructor maps three tagged views, clears their tags and calls invalidateAll. setItem or
 * setVariable then stores the item, sets the item bit and requests a rebind. executeBindings
 * copies and clears the bits under the lock, then copies the item's enabled state to both views
 * and its title to the TextView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.model.Item;

import carbon.widget.FloatingActionButton;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

public class FabBindingImpl extends FabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; all three are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;

    public FabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: 0 container, 1 button and 2 title. The private constructor casts
        // them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1], (TextView) bindings[2]
        );
        this.fab.setTag(null);
        this.titleView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2, so the first pass writes the enabled state and the title.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits set by another thread after this copy survive for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean booleanIsEnabledJava = false;
        CharSequence stringTitle = null;
        Item item = this.item;

        // Mask 3 covers bit 0x1 (item) and bit 0x2 (invalidate all). With a null item the enabled
        // flag stays false, so the button and the title are both disabled and the title text is
        // set to null.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                // read item.enabled
                booleanIsEnabledJava = item.isEnabled();
                // read item.title
                stringTitle = item.getTitle();
            }
                // read (item.enabled)
                this.fab.setEnabled(booleanIsEnabledJava);
                // read (item.enabled)
                this.titleView.setEnabled(booleanIsEnabledJava);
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
        // Reports pending work until executeBindings zeroes the flags.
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
     * Stores the item, ORs in bit 0x1, notifies observers of BR.item and schedules a rebind.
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
