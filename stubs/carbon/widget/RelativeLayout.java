// Stand-in for Carbon's carbon.widget.RelativeLayout (tk.zielony:carbon, not served here): a plain RelativeLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RelativeLayout extends android.widget.RelativeLayout {
    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
