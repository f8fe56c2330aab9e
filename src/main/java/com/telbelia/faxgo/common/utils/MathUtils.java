/*
 * Small geometry and search helpers. SearchRange finds the first and last index of a value in an
 * ascending int array by pairing two binary searches, one for the last element below the target
 * and one for the first above it. sortQuadPoints orders four points by angle around their centre,
 * using cmpPoint as the bubble-sort comparison, then rotates the result so that key 0 holds the
 * smaller-x point of the two with least y. The remaining methods check inclusive integer ranges
 * and compute Euclidean distance.
 */
package com.telbelia.faxgo.common.utils;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathUtils {

    private static final String TAG = "MathUtils";

    /**
     * Requires A sorted ascending; returns (-1,-1) when the array is empty or target is absent.
     */
    public static Point SearchRange(final int[] A, final int target) {

        int arrLen = A.length;
        Point range = new Point(-1, -1);

        if (arrLen <= 0) {
            return range;
        }

        int start = 0;
        int end = arrLen - 1;

        // The lower bound returns the last index below target, or -1 when there is none, so +1 is
        // the first candidate; for {1,2,2,2,5} and target 2 it returns 0, giving lmin 1.
        int lmin = BSearchLowerBound(A, start, end, target) + 1;
        // lmin equals arrLen when every element is below target, for example target 9 in the array
        // above, and this check catches that before indexing.
        if (lmin < arrLen && A[lmin] == target) {

            range.x = lmin;

            // The upper bound gives the first index above target (4 in the example, so y is 3); -1
            // means no element is above, so the run extends to the last index.
            int umax = BSearchUpperBound(A, start, end, target);
            if (umax >= 0) {
                range.y = umax - 1;
            } else {

                range.y = end;
            }
        }
        return range;
    }

    /**
     * Searches A[start..end] for the last index whose value is below target; returns -1 when the
     * range is empty or A[start] is already at least target.
     */
    public static int BSearchLowerBound(final int[] A, int start, int end, final int target) {

        if (end < start)
            return -1;
        if (target <= A[start]) {

            return -1;
        }
        // Rounding the midpoint up makes start = smid always advance, so the loop ends with start
        // == end == smid.
        int smid = (start + end + 1) / 2;
        while (start < end) {
            if (A[smid] < target) {

                start = smid;
            } else {
                end = smid - 1;
            }
            smid = (start + end + 1) / 2;
        }
        return smid;
    }

    /**
     * Searches A[start..end] for the first index whose value exceeds target; returns -1 when the
     * range is empty or A[end] is not above target. The midpoint rounds down, so end = lmid always
     * shrinks the range.
     */
    public static int BSearchUpperBound(final int[] A, int start, int end, final int target) {

        if (start > end)
            return -1;
        if (target >= A[end]) {

            return -1;
        }
        int lmid = (start + end) / 2;
        while (end > start) {
            if (A[lmid] > target) {

                end = lmid;
            } else {
                start = lmid + 1;
            }
            lmid = (start + end) / 2;
        }
        return lmid;
    }

    /**
     * 数值范围判定
     * @param value     判定数值
     * @param start     测试起始
     * @param end       测试结束
     */
    public static boolean rangeInDefined(int value, int start, int end) {

        // True exactly when start <= value <= end, with both ends inclusive: for (3,1,5), max is 3
        // and min is 3. When start > end, the max always exceeds the min, so the result is false.
        return Math.max(start, value) == Math.min(value, end);
    }

    /**
     * 四边形顶点排序
     */
    public static Map<Integer,PointF> sortQuadPoints(List<PointF> pointFList) {

        // The centre is the mean of every point in the list, although only the first four are
        // sorted; each coordinate is divided by count before summing. A list with fewer than four
        // points throws IndexOutOfBoundsException below.
        PointF centerPoint = new PointF();
        int count = pointFList.size();
        for (PointF pointF:pointFList) {
            centerPoint.x += (pointF.x / count);
            centerPoint.y += (pointF.y / count);
        }
        /////////////////////////按顺时针方向整理点集合
        Log.i(TAG, String.format("pointF centerPoint:(%f,%f)", centerPoint.x, centerPoint.y));

        PointF[] quadArray = new PointF[4];
        quadArray[0] = pointFList.get(0);
        quadArray[1] = pointFList.get(1);
        quadArray[2] = pointFList.get(2);
        quadArray[3] = pointFList.get(3);

        // Bubble sort with cmpPoint as greater-than, so points left of the centre come first, then
        // those on the right, each side ordered by angle. For the rectangle
        // (0,0),(4,0),(4,2),(0,2) with centre (2,1), the order becomes (0,2),(0,0),(4,0),(4,2).
        for (int i = 0; i < quadArray.length; i++) {
            for (int j = 0; j < quadArray.length - i - 1; j++) {
                if (cmpPoint(quadArray[j], quadArray[j + 1], centerPoint)) {
                    PointF tmp = quadArray[j];
                    quadArray[j] = quadArray[j + 1];
                    quadArray[j + 1] = tmp;
                }
            }
        }

        PointF[] pointFS = new PointF[quadArray.length];
        System.arraycopy(quadArray, 0, pointFS, 0, pointFS.length);

        // y differences are truncated to int, so points less than 1 apart in y compare equal;
        // because Arrays.sort on objects is stable, such points keep their angular order.
        Arrays.sort(pointFS, new Comparator<PointF>() {
            @Override
            public int compare(PointF point1, PointF point2) {
                return (int)(point1.y - point2.y);
            }

            @Override
            public boolean equals(Object obj) {
                return false;
            }
        });
        // Of the two smallest-y points, the one with smaller x becomes the start; in the example
        // it is (0,0).
        PointF lPoint = pointFS[0].x < pointFS[1].x ? pointFS[0]:pointFS[1];

        Log.i("myPoint", String.format("lPoint.x:%f, lPoint.y:%f", lPoint.x, lPoint.y));

        int rotateIndex = 0;
        for (int i = 0; i < 4; i++) {
            // lPoint is one of these same objects, so the exact float match finds it; in the
            // example rotateIndex is 1.
            if (quadArray[i].x == lPoint.x && quadArray[i].y == lPoint.y) {
                rotateIndex = i;
                break;
            }
        }

        Map<Integer, PointF> orderedPoints = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            // Rotating by rotateIndex keeps the angular order: the example gives 0:(0,0), 1:(4,0),
            // 2:(4,2), 3:(0,2).
            orderedPoints.put(i, quadArray[(i+rotateIndex)%4]);
            Log.i("myPoint", String.format("orderedPoints.x:%f, orderedPoints.y:%f", orderedPoints.get(i).x, orderedPoints.get(i).y));
        }

        return orderedPoints;
    }


    /**
     * A点大于B点返回true,小于返回false
     */
    private static boolean cmpPoint(PointF A, PointF B, PointF centerD) {
        // Points at or to the right of the centre's x rank above points left of it, which splits
        // the plane into two halves before any angle test.
        if (A.x - centerD.x >= 0 && B.x - centerD.x < 0) {
            return true;
        }
        if (A.x - centerD.x < 0 && B.x - centerD.x >= 0) {
            return false;
        }
        // When both points lie on the vertical line through the centre, the one with larger y
        // ranks higher.
        if (A.x - centerD.x == 0 && B.x - centerD.x == 0) {
            return A.y > B.y;
        }
        //向量OA和向量OB的叉积
        int det = (int)((A.x - centerD.x) * (B.y - centerD.y) - (B.x - centerD.x) * (A.y - centerD.y));
        if (det < 0 || det > 0) {
            return det < 0;
        }
        //向量OA和向量OB共线，以距离判断大小
        double d1 = (A.x - centerD.x) * (A.x - centerD.x) + (A.y - centerD.y) * (A.y - centerD.y);
        double d2 = (B.x - centerD.x) * (B.x - centerD.x) + (B.y - centerD.y) * (B.y - centerD.y);
        return d1 > d2;
    }

    public static double getPointsDistance(PointF p1, PointF p2) {

        double dis = getPointsDistance(p1.x, p1.y, p2.x, p2.y);
        return dis;
    }

    /**
     * Euclidean distance, computed in double precision.
     */
    public static double getPointsDistance(float x1, float y1, float x2, float y2) {

        double dis = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
        return dis;
    }


}
