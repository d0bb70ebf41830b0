/*
 * Stand-in for the ad network SDK behind AdLoader; the network itself is not rebuilt. It is
 * always ready, and its banner is a plain placeholder view.
 */
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdNetwork {

    public static View createBanner(Context context, String placement) {
        final TextView banner = new TextView(context);
        banner.setText("Ad (" + placement + ")");
        banner.setGravity(Gravity.CENTER);
        banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        return banner;
    }
}
