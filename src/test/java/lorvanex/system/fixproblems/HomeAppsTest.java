/*
 * Robolectric tests of the home screen, launched through the app's launcher intent. It must show
 * its toolbar and a closed drawer, fill the battery panel from battery broadcasts, and unregister
 * its battery receiver when destroyed. Its buttons must open the repair and booster screens, and
 * its drawer items must open every screen and send the share, rate and more-apps intents. Back
 * must close an open drawer before finishing the screen. Choreographer frames are paused for every
 * test, and the helpers step the main looper by fixed times rather than running it until empty.
 */
package lorvanex.system.fixproblems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HomeAppsTest {
    /**
     * The test application: sticky broadcasts and receiver registrations go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pauseFrames() {
        // The battery blink is endless: without this, setup() and idle() never return.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Checks that the manifest makes HomeApps the launcher activity, builds the screen with that
     * intent, and then runs 100 ms of queued main-thread work.
     */
    private HomeApps start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeApps.class.getName(), launcher.getComponent().getClassName());
        HomeApps home = Robolectric.buildActivity(HomeApps.class, launcher).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        // Runs only the tasks due in the next 100 ms, so endlessly repeating work cannot keep it
        // busy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(HomeApps home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensHomeWithToolbarAndDrawer() {
        HomeApps home = start();
        assertNotNull(home.getSupportActionBar());
        assertEquals("Repair system", text(home, R.id.button_repairsystem));
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void batteryBroadcastsFillThePanel() {
        // Sent as sticky, so the value is already there when the screen registers its receiver
        // during setup, and the panel fills at once. A temperature of 357 tenths is expected as 35
        // °C and 95 °F, that is 35 * 9 / 5 + 32 with the tenths dropped.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 357)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4180));
        HomeApps home = start();
        assertEquals("Battery Percentage 57%", text(home, R.id.battey_percentage));
        assertEquals("Good", text(home, R.id.Show_BatteryCondition));
        assertEquals("35 °C / 95 °F", text(home, R.id.Show_BatteryTemperature));
        assertEquals("USB", text(home, R.id.Show_PowerSource));
        assertEquals("Charging", text(home, R.id.Show_ChargingStatus));
        assertEquals("Li-ion", text(home, R.id.Show_BatteryType));
        assertEquals("4180mV", text(home, R.id.Show_Voltage));
        // In the charging state the battery image carries an animation; the discharging broadcast
        // below must remove it.
        assertNotNull(home.findViewById(R.id.battery).getAnimation());

        // A plain broadcast reaches the live receiver after idle(); only the fields that these
        // extras change are checked.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        idle();
        assertEquals("Unplugged", text(home, R.id.Show_PowerSource));
        assertEquals("Not Charging", text(home, R.id.Show_ChargingStatus));
        assertNull(home.findViewById(R.id.battery).getAnimation());
    }

    @Test
    public void leavingHomeUnregistersTheBatteryReceiver() {
        ActivityController<HomeApps> controller = Robolectric.buildActivity(HomeApps.class).setup();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // getReceiversForIntent lists the receivers registered for the battery action: it is
        // non-empty while the screen lives and empty once destroy has run.
        assertFalse(shadowOf(app).getReceiversForIntent(battery).isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(battery).isEmpty());
    }

    @Test
    public void buttonsOpenRepairAndBooster() {
        HomeApps home = start();
        home.findViewById(R.id.button_repairsystem).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's check sees
        // only the booster intent.
        assertEquals(ReapirSystem.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.button_Boosterram).performClick();
        assertEquals(BoosterRam.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the drawer without animation, triggers the menu item as a tap would (the item must
     * report it was handled), waits for the drawer to close and returns the intent the item
     * started.
     */
    private Intent select(HomeApps home, int id) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigationView = home.findViewById(R.id.nav_view);
        assertTrue(navigationView.getMenu().performIdentifierAction(id, 0));
        // Nothing draws here, so the close animation is stepped by hand to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Applies the drawer scroller's current position; after a second of looper time that
        // position is fully closed.
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The intent is removed as it is returned, so each select sees only what its own item
        // started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeApps home = start();
        assertEquals(ReapirSystem.class.getName(), select(home, R.id.nav_repairsystem).getComponent().getClassName());
        assertEquals(BoosterRam.class.getName(), select(home, R.id.nav_boosterram).getComponent().getClassName());
        assertEquals(InformationDevice.class.getName(), select(home, R.id.nav_informationdevice).getComponent().getClassName());
        assertEquals(CopyRight.class.getName(), select(home, R.id.nav_import).getComponent().getClassName());
        assertEquals(PrivacyPolicy.class.getName(), select(home, R.id.nav_privacypolicy).getComponent().getClassName());

        // Share, rate and more-apps start intents that are not app screens, so their action, type,
        // text or data URI are checked instead of a class name.
        Intent share = select(home, R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=lorvanex.system.fixproblems"));
        assertEquals("market://details?id=lorvanex.system.fixproblems",
                select(home, R.id.nav_rateus).getData().toString());
        assertEquals("market://search?q=pub:" + home.getString(R.string.namedev),
                select(home, R.id.nav_moreappss).getData().toString());
    }

    @Test
    public void backClosesTheDrawerBeforeLeaving() {
        HomeApps home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so isDrawerOpen holds at once and the first back press only
        // closes the drawer.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // With the drawer open, back must not finish the activity.
        assertFalse(home.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
