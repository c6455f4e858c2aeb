// Stand-in for Carbon's carbon.widget.InputLayout (tk.zielony:carbon, not served here): a vertical
// LinearLayout whose first child is a TextView that shows the label above the input.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class InputLayout extends android.widget.LinearLayout {
    private final android.widget.TextView label;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(label = new android.widget.TextView(context));
    }

    public void setLabel(String text) {
        label.setText(text);
    }
}
