package ir.talveto.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class UiUtils {
    /**
     * Convert density pixels to pixels
     *
     * @param context the context
     * @param dp      density pixels
     */
    public static int dpToPixels(Context context, double dp) {
        // Scales by the density the layouts use. For example, a density of 2 and 10 dp give
        // 20 px.
        return (int) Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    public static void setSnackbarTextStyle(Context context, Snackbar snackbar, float textSize, int textViewId) {
        // The font is loaded from assets on every call; textSize is in pixels.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/IRANSansMobile_Medium.ttf");

        View sbView = snackbar.getView();
        // textViewId must name a TextView inside the snackbar's view, or this line fails.
        TextView textView = (TextView) sbView.findViewById(textViewId);
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.RIGHT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
