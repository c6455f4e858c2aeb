/*
 * Binds one Item to a container holding a title TextView and a floating action button. The
 * constructor maps three tagged views, clears their tags and calls invalidateAll. setItem or
 * setVariable then stores the item, flags it and requests a rebind. executeBindings copies and
 * clears the flags under the lock, then sets the button's enabled state, the title text and the
 * title's enabled state.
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

public class FabTitleBindingImpl extends FabTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;

    public FabTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: 0 container, 1 title and 2 button. The private constructor casts
        // slot 2 to the button and slot 1 to the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FabTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[2], (TextView) bindings[1]
        );
        this.fab.setTag(null);
        this.titleView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // The flags start at 0x2 after this call, so the first pass runs even without an item.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy-and-clear step under the lock keeps a setItem that arrives during the updates
        // for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean booleanIsEnabledJava = false;
        CharSequence stringTitle = null;
        Item item = this.item;

        // Runs when bit 0x1 (item) or bit 0x2 (invalidate all) is set. For example, 0x2 after
        // construction gives 0x2 & 3 = 2, which is non-zero.
        if ((dirtyFlags & 3) != 0) {
            // A null item leaves the enabled flag false and the title null, so both views end up
            // disabled and the title is blank.
            if (item != null) {
                // read item.enabled
                booleanIsEnabledJava = item.isEnabled();
                // read item.title
                stringTitle = item.getTitle();
            }
                // read (item.enabled)
                this.fab.setEnabled(booleanIsEnabledJava);
                // show item.title in titleView
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringTitle);
                // read (item.enabled)
            this.titleView.setEnabled(booleanIsEnabledJava);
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
        // True while any dirty bit remains set.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is recognised. Any other id returns false and leaves the item as it was.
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
     * The field is set before bit 0x1, so the rebind requested at the end sees the new item.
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
