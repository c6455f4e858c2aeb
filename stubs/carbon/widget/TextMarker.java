// Stand-in for Carbon's carbon.widget.TextMarker (tk.zielony:carbon, not served here): a plain View that marks a text line.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextMarker extends android.view.View {
    public TextMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
