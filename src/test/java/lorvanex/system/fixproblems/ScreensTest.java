/*
 * Robolectric tests of the static screens. The device information screen must show each build
 * field after " : ", and the about and privacy policy screens must show their string resources.
 * Every text view checked must have a typeface set.
 */
package lorvanex.system.fixproblems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Build;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Fails the test when the view has no typeface, and otherwise returns the view for the text
     * check.
     */
    private static TextView view(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view.getTypeface());
        return view;
    }

    @Test
    public void informationDeviceShowsOneRowPerBuildField() {
        InformationDevice info = Robolectric.setupActivity(InformationDevice.class);
        // Pairs each view id with its expected value; the version code row expects 1 rather than a
        // Build field.
        Object[][] rows = {
                {R.id.show_ID, Build.ID}, {R.id.show_manufacture, Build.MANUFACTURER},
                {R.id.show_brande, Build.BRAND}, {R.id.show_sdk, Build.VERSION.SDK},
                {R.id.show_board, Build.BOARD}, {R.id.show_version, Build.VERSION.RELEASE},
                {R.id.show_model, Build.MODEL}, {R.id.show_serial, Build.SERIAL},
                {R.id.show_type, Build.TYPE}, {R.id.show_user, Build.USER},
                {R.id.show_versioncode, 1}, {R.id.show_versionincrimental, Build.VERSION.INCREMENTAL},
                {R.id.show_host, Build.HOST}};
        // The id is unboxed from the row, and string concatenation turns the value into text, so 1
        // is expected as " : 1".
        for (Object[] row : rows)
            assertEquals(" : " + row[1], view(info, (Integer) row[0]).getText().toString());
    }

    @Test
    public void aboutAndPrivacyPolicyShowTheirTexts() {
        CopyRight about = Robolectric.setupActivity(CopyRight.class);
        assertEquals(about.getString(R.string.app_name), view(about, R.id.txtnameapps).getText().toString());
        assertEquals(about.getString(R.string.about_text), view(about, R.id.txtaboutme).getText().toString());
        assertEquals("E-mail", view(about, R.id.txtemail).getText().toString());
        assertEquals(about.getString(R.string.email_contact), view(about, R.id.emailcontactme).getText().toString());

        PrivacyPolicy policy = Robolectric.setupActivity(PrivacyPolicy.class);
        assertEquals(policy.getString(R.string.privacy_policy),
                view(policy, R.id.txtprivacypolicy).getText().toString());
    }
}
