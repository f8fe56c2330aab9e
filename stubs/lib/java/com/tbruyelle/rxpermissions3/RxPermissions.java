// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), a replacement for the project's runs and tests.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Asks Android for runtime permissions through a headless fragment. The fragment manager is
 * looked up only when a request is subscribed, so the object may be made in a field initializer.
 * Subscribe on the main thread.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits one Permission for the whole set, then completes: granted when every permission is
     * granted; shouldShowRequestPermissionRationale when any denied one may still be asked again.
     * Permissions already granted are not asked, and when all are, the answer comes at once.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = fragment != null ? fragment.requireContext() : activity;
            final String name = String.join(", ", permissions);
            LinkedHashSet<String> missing = new LinkedHashSet<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(name, true, false));
                emitter.onComplete();
                return;
            }
            headless().request(missing.toArray(new String[0]), (asked, results, rationale) -> {
                boolean granted = true;
                boolean showRationale = false;
                for (int i = 0; i < asked.length; i++) {
                    if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        showRationale |= rationale[i];
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(new Permission(name, granted, showRationale));
                    emitter.onComplete();
                }
            });
        });
    }

    private RxPermissionsFragment headless() {
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    /** The headless fragment that asks and receives onRequestPermissionsResult. */
    public static class RxPermissionsFragment extends Fragment {

        interface Answer {
            void onResult(String[] permissions, int[] results, boolean[] rationale);
        }

        private final List<Answer> pending = new ArrayList<>();
        private int nextCode = 1;

        void request(String[] permissions, Answer answer) {
            int code = nextCode++ & 0xff;
            while (pending.size() <= code) pending.add(null);
            pending.set(code, answer);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Answer answer = requestCode < pending.size() ? pending.set(requestCode, null) : null;
            if (answer == null) return;
            boolean[] rationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            answer.onResult(permissions, grantResults, rationale);
        }
    }
}
