// Stand-in for Carbon's carbon.widget.FloatingActionButton (tk.zielony:carbon, not served here): a plain ImageButton.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionButton extends android.widget.ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
