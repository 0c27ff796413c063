package lorvanex.system.fixproblems;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Base listener whose callbacks do nothing. Subclasses override only what they need, and calls to
 * super here have no effect.
 */
public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * Creates a new listener
     *
     * @param context passed in context
     */
    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    /**
     * Called when an ad is loaded.
     */
    @Override
    public void onAdLoaded() {

    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code, including ones outside these four, is ignored, so a failed load
        // changes nothing.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                break;
        }
    }

    /**
     * Called when an ad opens an overlay.
     */
    @Override
    public void onAdOpened() {
    }

    /**
     * Called when the user returns back to Activity
     */
    @Override
    public void onAdClosed() {
    }

    /**
     * Called when the user has left the app through an ad.
     */
    @Override
    public void onAdLeftApplication() {
    }
}
