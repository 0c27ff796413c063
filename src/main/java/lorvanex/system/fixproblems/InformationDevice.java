/*
 * Shows a screen of the device's build properties, all set up once in onCreate. It loads a banner
 * ad and creates one font from the app assets. Each property then gets a label view and a value
 * view, both set to that font. The value view shows a field of android.os.Build after a " : "
 * prefix, except for the version code row, which shows the fixed number 1.
 */
package lorvanex.system.fixproblems;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Has no fields: every view is looked up and filled inside onCreate, so rotating or recreating the
 * screen simply reads the Build values again.
 */
public class InformationDevice extends AppCompatActivity {

    @Override
    @SuppressLint({"SetTextI18n", "HardwareIds"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null
        // and the first setTypeface throws.
        setContentView(R.layout.activity_information_device);


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is built with no targeting and loads asynchronously, so the property rows
        // below are filled without waiting for it.
        mAdView.loadAd(adRequest);


        // The typeface is created once here and shared by every label and value view below, rather
        // than being read from the asset for each view.
        Typeface typefaceFontin = Typeface.createFromAsset(getAssets(), "font/Fontin-Regular.ttf");

        TextView txtid = findViewById(R.id.txtid);
        txtid.setTypeface(typefaceFontin);
        TextView show_ID = findViewById(R.id.show_ID);
        // The value text starts with " : " so that, placed after its label view, it reads as
        // "label : value".
        show_ID.setText(" : " + Build.ID);
        show_ID.setTypeface(typefaceFontin);

        TextView txtmanufacture = findViewById(R.id.txtmanufacture);
        txtmanufacture.setTypeface(typefaceFontin);
        TextView show_manufacture = findViewById(R.id.show_manufacture);
        show_manufacture.setText(" : "+Build.MANUFACTURER);
        show_manufacture.setTypeface(typefaceFontin);


        TextView txtbrand = findViewById(R.id.txtbrand);
        txtbrand.setTypeface(typefaceFontin);
        TextView show_brande = findViewById(R.id.show_brande);
        show_brande.setText(" : " + Build.BRAND);
        show_brande.setTypeface(typefaceFontin);

        TextView txtsdk = findViewById(R.id.txtsdk);
        txtsdk.setTypeface(typefaceFontin);
        TextView show_sdk = findViewById(R.id.show_sdk);
        // Build.VERSION.SDK is the API level as a string, so it is concatenated the same way as
        // the other string fields.
        show_sdk.setText(" : " + Build.VERSION.SDK);
        show_sdk.setTypeface(typefaceFontin);


        TextView txtboard = findViewById(R.id.txtboard);
        txtboard.setTypeface(typefaceFontin);
        TextView show_board = findViewById(R.id.show_board);
        show_board.setText(" : " + Build.BOARD);
        show_board.setTypeface(typefaceFontin);

        TextView txtversion = findViewById(R.id.txtversion);
        txtversion.setTypeface(typefaceFontin);
        TextView show_version = findViewById(R.id.show_version);
        show_version.setText(" : " + Build.VERSION.RELEASE);
        show_version.setTypeface(typefaceFontin);


        TextView txtmodel = findViewById(R.id.txtmodel);
        txtmodel.setTypeface(typefaceFontin);
        TextView show_model = findViewById(R.id.show_model);
        show_model.setTypeface(typefaceFontin);
        // Setting the typeface before or after the text makes no difference to the result, so the
        // order varies between rows.
        show_model.setText(" : " + Build.MODEL);


        TextView txtserial = findViewById(R.id.txtserial);
        txtserial.setTypeface(typefaceFontin);
        TextView show_serial = findViewById(R.id.show_serial);
        show_serial.setTypeface(typefaceFontin);
        show_serial.setText(" : " + Build.SERIAL);


        TextView txttype = findViewById(R.id.txttype);
        txttype.setTypeface(typefaceFontin);
        TextView show_type = findViewById(R.id.show_type);
        show_type.setTypeface(typefaceFontin);
        show_type.setText(" : " + Build.TYPE);

        TextView txtuser = findViewById(R.id.txtuser);
        txtuser.setTypeface(typefaceFontin);
        TextView show_user = findViewById(R.id.show_user);
        show_user.setTypeface(typefaceFontin);
        show_user.setText(" : " + Build.USER);


        TextView txtversioncode = findViewById(R.id.txtversioncode);
        txtversioncode.setTypeface(typefaceFontin);
        TextView show_versioncode = findViewById(R.id.show_versioncode);
        show_versioncode.setTypeface(typefaceFontin);
        // The number 1 is a literal, so this row shows " : 1" on every device rather than a value
        // read from Build.
        show_versioncode.setText(" : " + 1);


        TextView txtversionincrimental = findViewById(R.id.txtversionincrimental);
        txtversionincrimental.setTypeface(typefaceFontin);
        TextView show_versionincrimental = findViewById(R.id.show_versionincrimental);
        show_versionincrimental.setTypeface(typefaceFontin);
        show_versionincrimental.setText(" : " + Build.VERSION.INCREMENTAL);


        TextView txthost = findViewById(R.id.txthost);
        txthost.setTypeface(typefaceFontin);
        TextView show_host = findViewById(R.id.show_host);
        show_host.setTypeface(typefaceFontin);
        // This is the last row; onCreate ends once every label and value view has its typeface and
        // text.
        show_host.setText(" : " + Build.HOST);
    }

}
