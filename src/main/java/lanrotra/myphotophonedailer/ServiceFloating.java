/*
 * Runs as an accessibility service that, once connected, adds an 80x80 pixel overlay button that
 * can be dragged anywhere on screen and that starts MainActivity in a new task when tapped. The
 * window manager, the button and its layout params sit in static fields: onServiceConnected fills
 * them, the drag listener moves the button through them, and onDestroy reads them to take the
 * button down, so onServiceConnected has to run before any of them is used. On connect the service
 * also reads four flags from the "CONFIG" preferences, and SMART_HIDDEN decides whether view focus
 * events are delivered to onAccessibilityEvent.
 */
package lanrotra.myphotophonedailer;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.ImageView;

import app.adapters.DisappearTimeConfig;

import java.lang.ref.WeakReference;

public class ServiceFloating extends AccessibilityService {

    public DisappearTimeConfig helper;
    public static WindowManager windowManager=null;
    public static ImageView floatingView=null;

    public boolean pending;
    public static WindowManager.LayoutParams layoutParams;

    /**
     * Clears pending on the service whatever the message is. The service is held through a
     * WeakReference so that queued messages do not keep a destroyed service from being collected.
     */
    public static class FlagResetHandler extends Handler {
        public WeakReference<ServiceFloating> serviceRef;

        public FlagResetHandler(ServiceFloating service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            ServiceFloating service = this.serviceRef.get();
            service.pending = false;
        }
    }

    // Lets the floating button be dragged around the screen.
    public class DragTouchListener implements View.OnTouchListener {
        /**
         * startX and startY are the window position at ACTION_DOWN, and x and y are the raw finger
         * position at that moment. Each move adds the finger's travel to the start position.
         */
        public int startX;
        public int startY;
        public int x;
        public int y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used because the view moves under the finger, so
                    // view-local ones would shift with it. Example: a down at (300, 500) with the
                    // window at (10, 20), then a move to (340, 470), gives deltas (40, -30) and a
                    // window at (50, -10).
                    int deltaX = (int) event.getRawX() - x;
                    int deltaY = (int) event.getRawY() - y;
                    layoutParams.x = startX + deltaX;
                    layoutParams.y = startY + deltaY;
                    windowManager.updateViewLayout(floatingView, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // A drag that moved the window ends as a cancel, so it is not taken as a tap.
                    if (layoutParams.x != startX || layoutParams.y != startY) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
            }
            // Returning false lets the view's own touch handling run, and that handling is what
            // turns an ACTION_UP into a call to FloatingClickListener. An event rewritten to
            // ACTION_CANCEL above does not produce that click.
            return false;
        }
    }

    public class FloatingClickListener implements View.OnClickListener {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // The service context is not an activity, so the activity has to be started in a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false tells the system not to call onRebind when clients bind again.
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        try {
            // Class.forName loads the class through the app's class loader. A view class the app
            // cannot load throws ClassNotFoundException, which is printed and otherwise ignored.
            Class<?> viewClass = Class.forName(event.getClassName().toString());
            // True for EditText and for any subclass of it.
            if (EditText.class.isAssignableFrom(viewClass)) {
                final int disappearTime = helper.disappearMillis;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The overlay window goes with the service.
        if (floatingView != null && floatingView.isAttachedToWindow()) {
            windowManager.removeView(floatingView);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        LayoutInflater inflater = LayoutInflater.from(this);

        helper = new DisappearTimeConfig(this);

        final FlagResetHandler flagResetHandler = new FlagResetHandler(this);

        // All four flags come from the private "CONFIG" preferences and default to false when
        // unset.
        boolean stylusOnly = getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getBoolean("STYLUS_ONLY_MODE", false);

        boolean enableRotated = getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getBoolean("ROTATE_HIDDEN", false);

        boolean enabledReverse = getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getBoolean("REVERSE_BUTTON", false);

        boolean enabledSmart = getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getBoolean("SMART_HIDDEN", false);

        // Only listen for focus events when smart hiding is enabled.
        AccessibilityServiceInfo serviceInfo = getServiceInfo();
        serviceInfo.eventTypes = enabledSmart == true ? AccessibilityEvent.TYPE_VIEW_FOCUSED : 0;
        // Changes to the info object take effect only after it is passed back through
        // setServiceInfo.
        setServiceInfo(serviceInfo);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingView = new ImageView(getApplicationContext());

        Handler handler = new Handler();
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT is deprecated for apps from Android O onward, so those releases use
        // TYPE_APPLICATION_OVERLAY instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE keeps key input with the window beneath, and NOT_TOUCH_MODAL lets touches
        // outside the button pass to whatever is under it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Width and height are raw pixels, so the button's physical size varies with screen
        // density.
        layoutParams.width = 80;
        layoutParams.height = 80;

        floatingView.setOnTouchListener(new DragTouchListener());
        floatingView.setOnClickListener(new FloatingClickListener());

        try {
            // Any failure here, such as a missing overlay permission, is dropped. The button then
            // stays unshown while the service keeps running.
            windowManager.addView(floatingView, layoutParams);
        } catch (Exception ignored) {
        }

        floatingView.setBackgroundResource(R.drawable.floating_selector);
    }
}
