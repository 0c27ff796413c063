/*
 * Shows the privacy policy screen: it inflates the layout, asks the banner view from that layout
 * to load an ad, and sets the policy text view's typeface from a font file in the app's assets.
 */
package lorvanex.system.fixproblems;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Privacy policy screen opened from the drawer. It shows the policy text in the bundled Fontin
 * font.
 */
public class PrivacyPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The font is loaded by its path under assets, so the file has to stay at this path.
        Typeface typefaceFontin = Typeface.createFromAsset(getAssets(), "font/Fontin-Regular.ttf");
        TextView txtprivacypolicy = findViewById(R.id.txtprivacypolicy);
        txtprivacypolicy.setTypeface(typefaceFontin);
    }
}
