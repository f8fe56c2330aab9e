package com.telbelia.faxgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Does the Android host's part for the app under Robolectric: starts the activities and services
 * that the app asks for, finishes them, hands results back, runs the main looper while background
 * work goes on, draws the windows that changed while time passes, brings up the surfaces of camera
 * previews, and lets a user tap, touch, hold, type, go back and look at the top window. The device
 * has a camera (HostCamera) that can be aimed at a picture, and shared storage with a media store
 * (HostMediaStore) onto which files can be put.
 */
public class Host {

    /** One running activity and the request code its starter waits for (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> screens = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final HostMediaStore mediaStore = new HostMediaStore();
    /** The surface views whose surfaces are up, with the holder that the display handed them. */
    private final Map<SurfaceView, SurfaceHolder> surfaces = new HashMap<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private int toastsPrinted;
    private Bitmap frame;

    /** As on a device the user has allowed the app's permissions, and the app's uid maps to its package. */
    public Host() {
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf((android.app.Application) app).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // the shared storage volume that Environment.isExternalStorageManager() asks about
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        ShadowMediaPlayer.setMediaInfoProvider(Host::mediaInfo);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        HostCamera.aimedAt = null;
    }

    /** As the device's media player knows a file's length: a WAV file's duration, from its header (none for other sources). */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field path = DataSource.class.getDeclaredField("dataSource");
            path.setAccessible(true);
            try (DataInputStream in = new DataInputStream(new FileInputStream((String) path.get(source)))) {
                byte[] id = new byte[4];
                in.readFully(id);
                if (!"RIFF".equals(new String(id, "US-ASCII"))) return null;
                in.skipBytes(8);
                int byteRate = 0;
                while (true) {
                    in.readFully(id);
                    int size = Integer.reverseBytes(in.readInt());
                    String chunk = new String(id, "US-ASCII");
                    if (chunk.equals("data")) return byteRate == 0 ? null : new ShadowMediaPlayer.MediaInfo((int) (size * 1000L / byteRate), 0);
                    if (chunk.equals("fmt ")) {
                        in.skipBytes(8);
                        byteRate = Integer.reverseBytes(in.readInt());
                        size -= 12;
                    }
                    in.skipBytes(size);
                }
            }
        } catch (IOException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity of the manifest, as the home screen would. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        intent.setClassName(app, found.get(0).activityInfo.name);
        return start(intent);
    }

    /** Starts an activity with the given intent, as the host does for startActivity. */
    public Activity start(Intent intent) {
        open(intent, -1);
        settle();
        return top();
    }

    public Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
    }

    public List<Service> services() {
        return services;
    }

    private void open(Intent intent, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) close(screens.get(screens.size() - 1), false);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (screens.get(i).controller.get().getClass() == cls) {
                    while (screens.size() > i) close(screens.get(screens.size() - 1), false);
                    break;
                }
            }
        }
        Screen below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null) below.controller.pause();
        Screen screen = new Screen(Robolectric.buildActivity(cls, intent), requestCode);
        screens.add(screen);
        screen.controller.setup();
        if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
    }

    private void close(Screen screen, boolean resumeBelow) {
        int index = screens.indexOf(screen);
        screens.remove(index);
        Activity activity = screen.controller.get();
        screen.controller.pause();
        if (resumeBelow && index == screens.size() && index > 0) {
            Screen below = screens.get(index - 1);
            if (screen.requestCode >= 0) deliverResult(below.controller.get(), screen.requestCode, activity);
            below.controller.restart().start().resume();
        }
        screen.controller.stop().destroy();
    }

    private static void deliverResult(Activity to, int requestCode, Activity from) {
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult",
                    String.class, int.class, int.class, Intent.class, String.class);
            dispatch.setAccessible(true);
            dispatch.invoke(to, null, requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent(), "host");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and carries out the starts and finishes it leads to, until all is quiet. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = false;
            // Robolectric hands them newest first; the host starts them in the order they were asked for
            List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = nextStarted()) != null; ) asked.add(0, next);
            for (ShadowActivity.IntentForResult started : asked) {
                Intent intent = started.intent;
                if (intent.getComponent() == null) {
                    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
                    if (found.isEmpty() || !app.getPackageName().equals(found.get(0).activityInfo.packageName)) {
                        System.out.println("(outside the app: " + intent + ")");
                        continue;
                    }
                    intent.setClassName(app, found.get(0).activityInfo.name);
                }
                open(intent, started.requestCode);
                changed = true;
            }
            Intent service;
            while ((service = shadowOf((android.app.Application) app).getNextStartedService()) != null) {
                startService(service);
                changed = true;
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (i < screens.size() && screens.get(i).controller.get().isFinishing()) {
                    close(screens.get(i), true);
                    changed = true;
                }
            }
            surfaces();
            if (!changed) break;
        }
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The next activity the app asked to start, with its request code (-1 for none). */
    private ShadowActivity.IntentForResult nextStarted() {
        Activity top = top();
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            // Robolectric also keeps the plain intent; drop it too, or an emptied stack would start it again
            if (next != null) shadowOf(top).getNextStartedActivity();
            return next;
        }
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            for (Service running : services) {
                if (running.getClass() == cls) {
                    running.onStartCommand(intent, 0, services.size() + 1);
                    return;
                }
            }
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, services.size() + 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass: background threads run in real time, the main looper's clock moves with them. */
    public void waitMs(long ms) {
        long step = 20;
        for (long passed = 0; passed < ms; passed += step) {
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            settle();
            drawFrame();
        }
        settle();
    }

    /**
     * Draws each window whose views changed, as the device does on its next frame: what moves only
     * as it is drawn (a drawer sliding in, a smooth scroll) goes on.
     */
    private void drawFrame() {
        for (View root : windows()) {
            if (!root.isAttachedToWindow() || !root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.getViewTreeObserver().dispatchOnDraw();
            root.draw(new Canvas(frame));
        }
    }

    /**
     * Brings up the surface of each surface view (a camera preview) shown in the top activity's
     * windows, and takes it down when the view goes, as the display does. Its holder's surface is
     * an image buffer's, which nothing shows.
     */
    private void surfaces() {
        Activity top = top();
        List<SurfaceView> shown = new ArrayList<>();
        for (View root : windows()) {
            if (top == null || !root.isAttachedToWindow() || (root != top.getWindow().getDecorView() && activityOf(root.getContext()) != top)) continue;
            for (View view : shown(root)) {
                if (view instanceof SurfaceView && view.getWidth() > 0 && view.getHeight() > 0) shown.add((SurfaceView) view);
            }
        }
        for (SurfaceView view : new ArrayList<>(surfaces.keySet())) {
            if (shown.contains(view)) continue;
            SurfaceHolder holder = surfaces.remove(view);
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) callback.surfaceDestroyed(holder);
            holder.getSurface().release();
        }
        for (SurfaceView view : shown) {
            if (surfaces.containsKey(view)) continue;
            ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(view).getFakeSurfaceHolder();
            Surface surface = ImageReader.newInstance(view.getWidth(), view.getHeight(), PixelFormat.RGBA_8888, 2).getSurface();
            SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                    (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(fake, args));
            surfaces.put(view, holder);
            for (SurfaceHolder.Callback callback : new ArrayList<>(fake.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
    }

    /** The root views of the windows on screen, bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The root view of the top window: a popup or dialog over the top activity, or its own window. */
    public View topWindow() {
        Activity top = top();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE && activityOf(root.getContext()) == top) return root;
        }
        return top == null ? null : top.getWindow().getDecorView();
    }

    public View find(String textOrId) {
        return find(topWindow(), textOrId);
    }

    /** The shown views of a window (or of any view), each before its children. */
    private static List<View> shown(View root) {
        List<View> found = new ArrayList<>();
        addShown(root, found);
        return found;
    }

    private static void addShown(View view, List<View> found) {
        if (view == null || !view.isShown()) return;
        found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) addShown(group.getChildAt(i), found);
        }
    }

    /** A shown view whose id name or text is the given one. */
    public static View find(View root, String textOrId) {
        for (View view : shown(root)) {
            if (view.getId() > 0) {
                try {
                    if (textOrId.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
                } catch (RuntimeException ignored) {
                    // an id of no resource
                }
            }
            if (view instanceof TextView && textOrId.equalsIgnoreCase(((TextView) view).getText().toString().trim())) return view;
        }
        return null;
    }

    /**
     * Taps the view with that text or id name as a finger does: the view or its nearest parent
     * that takes clicks gets it (one the app made unclickable passes it on), or its list row; a
     * disabled view does nothing. A word on no clickable view, laid over a control, reaches the
     * control under it.
     */
    public void tap(String textOrId) {
        View view = find(textOrId);
        if (view == null) throw new IllegalArgumentException("nothing on screen is " + textOrId);
        View v = view;
        while (v != null) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.isClickable()) {
                if (v.isEnabled()) v.performClick();
                else System.out.println("(" + textOrId + " is disabled)");
                break;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        // nothing on the way up takes it: a finger there reaches what lies under the view
        if (v == null) pressMiddle(view, 0);
        settle();
    }

    /** A finger's tap at those pixels of the top window (as in its screenshot). */
    public void touch(float x, float y) {
        press(topWindow(), x, y, 0);
    }

    /** A long press: a finger held on the middle of the view with that text or id name. */
    public void hold(String textOrId) {
        View view = find(textOrId);
        if (view == null) throw new IllegalArgumentException("nothing on screen is " + textOrId);
        pressMiddle(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** Puts a finger on the middle of the view, in its window, for that long. */
    private void pressMiddle(View view, long heldMs) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        press(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, heldMs);
    }

    /** Puts a finger down on the window at x, y, lets it rest there that long, and lifts it. */
    private void press(View root, float x, float y, long heldMs) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(touchEvent(down, MotionEvent.ACTION_DOWN, x, y));
        waitMs(heldMs);
        root.dispatchTouchEvent(touchEvent(down, MotionEvent.ACTION_UP, x, y));
        settle();
    }

    private static MotionEvent touchEvent(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }

    /** A shown text field with that id name or text, or with that hint (what an empty field shows). */
    public EditText field(String name) {
        View view = find(name);
        if (view instanceof EditText) return (EditText) view;
        for (View candidate : shown(topWindow())) {
            CharSequence hint = candidate instanceof EditText ? ((EditText) candidate).getHint() : null;
            if (hint != null && name.equalsIgnoreCase(hint.toString().trim())) return (EditText) candidate;
        }
        return null;
    }

    /** Types into the field with that id name, text or hint. */
    public void type(String name, String text) {
        EditText field = field(name);
        if (field == null) throw new IllegalArgumentException("no text field " + name);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** Presses and releases the back key on the top window. */
    public void back() {
        View root = topWindow();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Points the device's camera at a picture on this machine: its shots are that picture. */
    public void aim(File picture) {
        if (!picture.isFile()) throw new IllegalArgumentException("no picture " + picture);
        HostCamera.aimedAt = picture;
    }

    /**
     * Copies a file of this machine onto the device's shared storage, as a user's transfer does: a
     * picture into Pictures/, where the media scanner lists it for the album, any other file (a PDF,
     * a TIFF fax) into Download/, where the file picker shows it.
     */
    public File put(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        boolean picture = type != null && type.startsWith("image/") && !type.equals("image/tiff");
        // a device's public folders lie in its shared storage (Robolectric's getExternalStoragePublicDirectory does not)
        File folder = new File(Environment.getExternalStorageDirectory(), picture ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        File copy = new File(folder, file.getName());
        try {
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (picture) mediaStore.scan(copy, type);
        return copy;
    }

    /** The texts of the top window's shown views, one a line (a hint where a field is empty). */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        for (View view : shown(topWindow())) {
            if (!(view instanceof TextView)) continue;
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) lines.add(shown.toString());
        }
        return lines;
    }

    /** Draws the top window into a PNG file (none when no activity is left). */
    public void screenshot(String path) throws IOException {
        View root = topWindow();
        if (root == null) return;
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A name for the top window: the activity, or the dialog or popup over it. */
    public String describeTop() {
        View root = topWindow();
        Activity top = top();
        String window = root == null || top == null || root == top.getWindow().getDecorView() ? "" : " / " + root.getClass().getSimpleName();
        return (top == null ? "no activity" : top.getClass().getSimpleName()) + window;
    }

    static {
        if (Looper.getMainLooper() == null) throw new IllegalStateException("run under Robolectric");
    }
}
