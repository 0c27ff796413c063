/*
 * Robolectric test of the repair screen with three fake packages installed next to the app's own.
 * It waits for the scan to list every package, then checks the full progress bar, the green status
 * text and the now visible button. Pressing the button must open the device information screen and
 * clear the list and both texts.
 */
package lorvanex.system.fixproblems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReapirSystemTest {
    private static String text(ReapirSystem repair, int id) {
        return ((TextView) repair.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsEveryInstalledAppThenOpensDeviceInformation() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // Each package name comes from the lowercased label, e.g. com.example.game;
        // nonLocalizedLabel is what loadLabel returns below.
        for (String name : new String[] {"Game", "Chat", "Notes"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(packageManager).installPackage(info);
        }
        List<PackageInfo> installed = packageManager.getInstalledPackages(0);
        // The three packages installed here plus the app's own.
        assertEquals(4, installed.size());

        ReapirSystem repair = Robolectric.buildActivity(ReapirSystem.class).setup().get();
        View button = repair.findViewById(R.id.button_showinfo_device);
        assertEquals(View.GONE, button.getVisibility());
        // The scan posts one package every 300 ms from its own thread.
        for (int i = 0; i < 100 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        LinearLayout list = repair.findViewById(R.id.scanner_result);
        assertEquals(installed.size(), list.getChildCount());
        String repairing = repair.getString(R.string.repair_ing) + " : ";
        // Rows are expected in reverse of getInstalledPackages order, newest on top: package 0
        // must be the last child.
        for (int i = 0; i < installed.size(); i++) {
            CharSequence label = installed.get(i).applicationInfo.loadLabel(packageManager);
            assertEquals(repairing + label,
                    ((TextView) list.getChildAt(installed.size() - 1 - i)).getText().toString());
        }
        ProgressBar progressBar = repair.findViewById(R.id.progressBar);
        assertEquals(progressBar.getMax(), progressBar.getProgress());
        TextView status = repair.findViewById(R.id.text_statuandroid);
        assertEquals(repair.getString(R.string.textstatutandroid), status.getText().toString());
        assertEquals(Color.parseColor("#07A922"), status.getCurrentTextColor());
        assertEquals(View.VISIBLE, button.getVisibility());

        // After the click the screen must also have emptied its list and both texts.
        button.performClick();
        assertEquals(InformationDevice.class.getName(),
                shadowOf(repair).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, list.getChildCount());
        assertEquals("", text(repair, R.id.tv_showScannerInfo));
        assertEquals("", text(repair, R.id.text_statuandroid));
    }
}
