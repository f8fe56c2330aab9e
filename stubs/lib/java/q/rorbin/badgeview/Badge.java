// Stand-in for BadgeView (q.rorbin.badgeview), a replacement for the project's runs and tests.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** n > 0 shows n (capped at "99+" unless exact mode), 0 hides the badge, n < 0 shows a dot. */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setExactMode(boolean isExact);

    boolean isExactMode();

    /** Gravity.START/END/CENTER(_HORIZONTAL) combined with TOP/BOTTOM/CENTER(_VERTICAL). */
    Badge setBadgeGravity(int gravity);

    int getBadgeGravity();

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    /** Distances from the gravity edges, in dp when isDpValue, else in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Puts the badge over the target: the target is moved into a FrameLayout that takes its place. */
    Badge bindTarget(View view);
}
