// Shared base of the ad SDK stand-ins (not an SDK class): shows a plain "AD" placeholder with a close "X" in a container, or in a dialog when there is none.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.o.utils.DisplayUtil;

public abstract class PlaceholderAd {

    protected final Handler main = new Handler(Looper.getMainLooper());

    private final Runnable timeUp = this::end;
    private View shown;
    private Dialog dialog;

    /** A tap on the placeholder. */
    protected abstract void clicked();

    /** The close control was tapped or the time ran out; skipped tells which. */
    protected abstract void ended(boolean skipped);

    /**
     * Shows the placeholder in container (in a dialog when container is null); it ends by itself after
     * millis when millis > 0. Returns the placeholder, or null (nothing shown) when the activity is gone.
     */
    protected View show(Activity activity, ViewGroup container, long millis) {
        remove();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        FrameLayout box = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.parseColor("#4A6FA5"));
        ad.setMinHeight(DisplayUtil.dp2px(activity, 60));
        ad.setOnClickListener(v -> clicked());
        box.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        int padding = DisplayUtil.dp2px(activity, 8);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(v -> {
            remove();
            ended(true);
        });
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (container != null) {
            container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(box, new ViewGroup.LayoutParams(DisplayUtil.dp2px(activity, 280), DisplayUtil.dp2px(activity, 200)));
            dialog.show();
        }
        shown = box;
        if (millis > 0) {
            main.postDelayed(timeUp, millis);
        }
        return box;
    }

    private void end() {
        remove();
        ended(false);
    }

    private void remove() {
        main.removeCallbacks(timeUp);
        if (dialog != null) {
            dialog.dismiss();
        } else if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        dialog = null;
        shown = null;
    }

    public void destroy() {
        remove();
    }
}
