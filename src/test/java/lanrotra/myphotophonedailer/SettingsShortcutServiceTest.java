/*
 * Tests the settings panel's shortcut toggle and the ServiceFloating accessibility service with
 * its floating button. reset clears the service's static view and window manager, which would
 * otherwise live on between tests, and installs FakeContacts so MainActivity can load contacts.
 * connectService binds the service as the system does and records the info it sends back. touch
 * dispatches single-finger events on the button, and the service test follows the button from
 * being added, through a drag and a tap, to being removed. The toggle test then changes the
 * accessibility settings to show both branches of the ServiceOnOff switch.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.IAccessibilityServiceClient;
import android.accessibilityservice.IAccessibilityServiceConnection;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsShortcutServiceTest {
    Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        ServiceFloating.floatingView = null;
        ServiceFloating.windowManager = null;
        // MainActivity queries contacts when it starts, so a provider must be present.
        FakeContacts.install();
    }

    MainActivity openSettings() {
        // Unlike DialerTest, this does not wait for the contact adapter; only the settings panel
        // is used.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.settingTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Takes the most recent of all the broadcasts the application recorded.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void shortcutToggleStoresFlagAndBroadcastsInstallThenUninstall() {
        MainActivity activity = openSettings();
        // The first click turns the shortcut on.
        activity.findViewById(R.id.shorcut).performClick();

        assertTrue(prefs().getBoolean("shorcutEffect", false));
        Intent install = lastBroadcast();
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals(app.getString(R.string.app_name), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent launch = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        Intent.ShortcutIconResource icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is identified by its resource name, not by its id.
        assertEquals(app.getResources().getResourceName(R.mipmap.ic_launcher), icon.resourceName);

        // The second click turns it off; the uninstall broadcast repeats the name and target but
        // carries no icon.
        activity.findViewById(R.id.shorcut).performClick();

        assertFalse(prefs().getBoolean("shorcutEffect", true));
        Intent uninstall = lastBroadcast();
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", uninstall.getAction());
        assertEquals(app.getString(R.string.app_name), uninstall.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(launch.getComponent(), ((Intent) uninstall.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent());
        assertNull(uninstall.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));
    }

    /** Connects the service the way the system does: onBind, then init on the returned client. */
    ServiceFloating connectService(final AccessibilityServiceInfo[] sent) throws Exception {
        // Only create runs; binding is done by hand below.
        ServiceFloating service = Robolectric.buildService(ServiceFloating.class).create().get();
        final AccessibilityServiceInfo declared = new AccessibilityServiceInfo();
        declared.eventTypes = AccessibilityEvent.TYPE_VIEW_FOCUSED; // as in accessibility_service_config.xml
        // Default answers every other call with default values; only the service info calls are
        // overridden, and setServiceInfo records what the service sends into sent[0].
        IAccessibilityServiceConnection connection = new IAccessibilityServiceConnection.Default() {
            @Override public AccessibilityServiceInfo getServiceInfo() { return declared; }
            @Override public void setServiceInfo(AccessibilityServiceInfo info) { sent[0] = info; }
        };
        // Passes connection id 7 and a null window token; init hands the connection over through a
        // message on the main looper, so the idle that follows runs the service's connection
        // callback.
        IAccessibilityServiceClient.Stub.asInterface(service.onBind(new Intent(app, ServiceFloating.class)))
                .init(connection, 7, null);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at the given point with meta state 0; it is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectedServiceAddsDraggableButtonWhoseTapOpensMainActivity() throws Exception {
        AccessibilityServiceInfo[] sent = new AccessibilityServiceInfo[1];
        ServiceFloating service = connectService(sent);

        assertEquals(0, sent[0].eventTypes); // SMART_HIDDEN is off by default: no events asked for
        ImageView button = ServiceFloating.floatingView;
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The button was added through the window manager and is attached to a window.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(button));
        assertTrue(button.isAttachedToWindow());

        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 50, 30);
        touch(button, MotionEvent.ACTION_UP, 50, 30); // a drag is not a tap
        WindowManager.LayoutParams lp = ((ViewRootImpl) button.getParent()).mWindowAttributes; // the window's copy
        // The window moves by the finger's delta: 50 − 10 = 40 and 30 − 10 = 20, so it started at
        // 0, 0.
        assertEquals(40, lp.x);
        assertEquals(20, lp.y);
        // The drag started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Down and up at the same point counts as a tap.
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_UP, 5, 5);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from the service, not from an activity, so the intent needs NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.onDestroy(); // the button's window goes with the service
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(button));
    }

    @Test
    public void serviceToggleAsksForAccessibilityWhenOffShowsAndHidesButtonWhenOn() throws Exception {
        connectService(new AccessibilityServiceInfo[1]);
        // The button is hidden first, so the test can check that turning the switch on with
        // accessibility off does not show it.
        ServiceFloating.floatingView.setVisibility(View.GONE);
        MainActivity activity = openSettings();

        // Accessibility off: the flag is stored and the permission dialog is shown.
        activity.findViewById(R.id.ServiceOnOff).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("ServiceOnOff", false));
        assertEquals(View.GONE, ServiceFloating.floatingView.getVisibility());
        // The dialog is found by its fragment tag and must be showing.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permissionDialog");
        assertTrue(dialog.getDialog().isShowing());
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.ServiceOnOff).performClick(); // off again
        assertFalse(prefs().getBoolean("ServiceOnOff", true));

        // Accessibility on with this app's service enabled: the button is shown, then hidden.
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + ServiceFloating.class.getName());
        activity.findViewById(R.id.ServiceOnOff).performClick();
        // On shows the button; the next click hides it again and stores the flag as false.
        assertEquals(View.VISIBLE, ServiceFloating.floatingView.getVisibility());
        activity.findViewById(R.id.ServiceOnOff).performClick();
        assertEquals(View.GONE, ServiceFloating.floatingView.getVisibility());
        assertFalse(prefs().getBoolean("ServiceOnOff", true));
    }
}
