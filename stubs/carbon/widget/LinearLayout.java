// Stand-in for Carbon's carbon.widget.LinearLayout (tk.zielony:carbon, not served here): a plain LinearLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
