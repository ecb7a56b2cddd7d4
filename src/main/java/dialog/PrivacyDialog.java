/*
 * Builds the consent dialog in code: a vertical layout with padding, the notice, an agree button
 * and a disagree button. Because it is not cancelable, back and outside touches do nothing. The
 * buttons are exposed as public fields so the caller can attach their actions.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The privacy consent dialog of the launch page: the notice text, agree and disagree. */
public class PrivacyDialog extends Dialog {
    public final View confirmButton;
    public final View cancelButton;

    public PrivacyDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setTitle("用户协议与隐私政策");
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText("请您阅读并同意《用户协议》和《隐私政策》后使用本应用。我们会在您同意后初始化定位、文字识别和网页内核等服务。");
        root.addView(text);
        Button confirm = new Button(activity);
        confirm.setText("同意");
        Button cancel = new Button(activity);
        cancel.setText("不同意");
        root.addView(confirm);
        root.addView(cancel);
        confirmButton = confirm;
        cancelButton = cancel;
        setContentView(root);
    }
}
