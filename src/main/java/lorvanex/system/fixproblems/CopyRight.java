/*
 * Shows a static information screen: it loads a banner ad into adView and applies the Fontin font
 * from the app's assets to four text views.
 */
package lorvanex.system.fixproblems;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CopyRight extends AppCompatActivity {
    private static final String TAG = "CopyRight";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_right);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // createFromAsset throws if the font file is missing from assets, so the screen would fail
        // to open; each id looked up below must also exist in activity_copy_right.
        Typeface typefaceFontin = Typeface.createFromAsset(getAssets(), "font/Fontin-Regular.ttf");
        TextView txtnameapps = findViewById(R.id.txtnameapps);
        txtnameapps.setTypeface(typefaceFontin);
        TextView txtaboutme = findViewById(R.id.txtaboutme);
        txtaboutme.setTypeface(typefaceFontin);
        TextView txtemail = findViewById(R.id.txtemail);
        txtemail.setTypeface(typefaceFontin);
        TextView emailcontactme = findViewById(R.id.emailcontactme);
        emailcontactme.setTypeface(typefaceFontin);

    }
}
