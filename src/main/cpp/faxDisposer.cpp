// faxDisposer: the app's own native image library behind FaxDisposeUtil (page corner detection,
// perspective crop, binarization, enhancement), written on Debian's OpenCV 4. Bitmaps cross JNI
// as ARGB int[] through Bitmap's own Java methods (getPixels/setPixels/createBitmap), never through
// libjnigraphics. Classes are reached via GetObjectClass or FindClass from the calling thread.
// Corner order everywhere: top-left, top-right, bottom-right, bottom-left; corner coordinates are
// pixel-edge coordinates, so (0,0),(w,0),(w,h),(0,h) is the whole image.
#include <jni.h>
#include <opencv2/imgproc.hpp>
#include <algorithm>
#include <cmath>
#include <functional>
#include <vector>

using namespace cv;
typedef std::vector<Point2f> Quad;

namespace fd {

static int odd(int k, int lo) { k = std::max(k, lo); return k | 1; }

// Luminance with alpha composited over white (transparent pixels count as paper).
Mat gray(const Mat& bgra) {
    Mat g(bgra.size(), CV_8U);
    for (int y = 0; y < bgra.rows; y++) {
        const Vec4b* s = bgra.ptr<Vec4b>(y);
        uchar* d = g.ptr(y);
        for (int x = 0; x < bgra.cols; x++) {
            int a = s[x][3], l = (s[x][2] * 299 + s[x][1] * 587 + s[x][0] * 114 + 500) / 1000;
            d[x] = (uchar)((l * a + 255 * (255 - a) + 127) / 255);
        }
    }
    return g;
}

Mat toBgra(const Mat& m) {
    Mat o;
    if (m.channels() == 1) cvtColor(m, o, COLOR_GRAY2BGRA);
    else if (m.channels() == 3) cvtColor(m, o, COLOR_BGR2BGRA);
    else o = m;
    return o;
}

// Sorts four points clockwise around their centre, starting at the one nearest the top-left.
Quad order(Quad p) {
    Point2f c = (p[0] + p[1] + p[2] + p[3]) * 0.25f;
    std::sort(p.begin(), p.end(), [&](const Point2f& a, const Point2f& b) {
        return std::atan2(a.y - c.y, a.x - c.x) < std::atan2(b.y - c.y, b.x - c.x);
    });
    int first = 0;
    for (int i = 1; i < 4; i++) if (p[i].x + p[i].y < p[first].x + p[first].y) first = i;
    std::rotate(p.begin(), p.begin() + first, p.end());
    return p;
}

Quad whole(Size s) { return {Point2f(0, 0), Point2f(s.width, 0), Point2f(s.width, s.height), Point2f(0, s.height)}; }

// Bilinear sample of g at edge coordinate p (pixel i spans [i, i+1]); -1 outside.
static float at(const Mat& g, Point2f p) {
    float x = p.x - 0.5f, y = p.y - 0.5f;
    int x0 = (int)std::floor(x), y0 = (int)std::floor(y);
    if (x0 < 0 || y0 < 0 || x0 + 1 >= g.cols || y0 + 1 >= g.rows) return -1;
    float fx = x - x0, fy = y - y0;
    const uchar *a = g.ptr(y0) + x0, *b = g.ptr(y0 + 1) + x0;
    return (a[0] * (1 - fx) + a[1] * fx) * (1 - fy) + (b[0] * (1 - fx) + b[1] * fx) * fy;
}

// Moves each side of q (ordered) onto the strongest intensity step within r pixels across it in the
// full-size gray image, fits a line per side and intersects neighbours; q is kept when that fails.
Quad refine(const Mat& gray, const Quad& q, float r) {
    Mat g;
    GaussianBlur(gray, g, Size(0, 0), 1.2);
    Point3f lines[4];
    for (int i = 0; i < 4; i++) {
        Point2f a = q[i], d = q[(i + 1) % 4] - a;
        float len = (float)norm(d);
        if (len < 10) return q;
        d *= 1 / len;
        Point2f n(-d.y, d.x);
        std::vector<Point2f> pts;
        for (int k = 0; k <= 40; k++) {
            Point2f p = a + d * (len * (0.1f + 0.8f * k / 40));
            std::vector<float> m;  // step strength across the side, every half pixel
            for (float t = -r; t <= r; t += 0.5f) {
                float u = at(g, p + n * (t + 1)), v = at(g, p + n * (t - 1));
                m.push_back(u < 0 || v < 0 ? 0 : std::abs(u - v));
            }
            size_t b = std::max_element(m.begin(), m.end()) - m.begin();
            if (b == 0 || b + 1 >= m.size() || m[b] < 20) continue;
            float den = m[b - 1] - 2 * m[b] + m[b + 1];  // parabolic peak
            float bt = -r + 0.5f * b + (den < 0 ? 0.25f * (m[b - 1] - m[b + 1]) / den : 0);
            pts.push_back(p + n * bt);
        }
        if (pts.size() < 8) return q;
        Vec4f l;
        fitLine(pts, l, DIST_HUBER, 0, 0.01, 0.01);
        lines[i] = Point3f(l[1], -l[0], l[0] * l[3] - l[1] * l[2]);  // a x + b y + c = 0
    }
    Quad o(4);
    for (int i = 0; i < 4; i++) {
        Point3f p = lines[(i + 3) % 4].cross(lines[i]);
        if (std::abs(p.z) < 1e-6) return q;
        o[i] = Point2f(p.x / p.z, p.y / p.z);
        if (norm(o[i] - q[i]) > 2 * r) return q;
    }
    return o;
}

// The page's corners: the largest convex quadrilateral contour (from edges and from an OTSU mask)
// covering at least 10% of the image. When none is found, box=true takes the minimum-area rotated
// rectangle around the largest contour instead; otherwise (or when nothing is found) the whole image.
Quad findQuad(const Mat& bgra, bool box) {
    double s = std::min(1.0, 500.0 / std::max(bgra.cols, bgra.rows));
    Mat g = gray(bgra), small;
    if (s < 1) resize(g, small, Size(), s, s, INTER_AREA); else small = g;
    GaussianBlur(small, small, Size(5, 5), 0);
    Mat edges, mask;
    Canny(small, edges, 30, 90);
    dilate(edges, edges, Mat());
    threshold(small, mask, 0, 255, THRESH_BINARY | THRESH_OTSU);
    morphologyEx(mask, mask, MORPH_CLOSE, getStructuringElement(MORPH_RECT, Size(5, 5)));
    double minArea = small.total() * 0.1, best = 0, bigArea = 0;
    std::vector<Point> quad, big;
    for (Mat* m : {&edges, &mask}) {
        std::vector<std::vector<Point>> cs;
        findContours(*m, cs, RETR_LIST, CHAIN_APPROX_SIMPLE);
        for (auto& c : cs) {
            std::vector<Point> hull, ap;
            convexHull(c, hull);
            double a = contourArea(hull);
            if (a < minArea) continue;
            if (a > bigArea) { bigArea = a; big = hull; }
            double peri = arcLength(hull, true);
            for (double eps : {0.02, 0.04, 0.06}) {
                approxPolyDP(hull, ap, eps * peri, true);
                if (ap.size() < 4) break;
                if (ap.size() == 4 && isContourConvex(ap)) {
                    double qa = contourArea(ap);
                    if (qa > best) { best = qa; quad = ap; }
                    break;
                }
            }
        }
    }
    Quad q;
    if (!quad.empty()) for (auto& p : quad) q.push_back(Point2f(p.x, p.y));
    else if (box && !big.empty()) { Point2f r[4]; minAreaRect(big).points(r); q.assign(r, r + 4); }
    else return whole(bgra.size());
    for (auto& p : q) p = (p + Point2f(0.5f, 0.5f)) * (float)(1 / s);  // pixel centres to edge coordinates
    if (!quad.empty()) q = refine(g, order(q), (float)(3 / s + 2));
    float snap = (float)(2 / s + 1);
    for (auto& p : q) {
        p.x = p.x < snap ? 0.f : p.x > bgra.cols - snap ? (float)bgra.cols : p.x;
        p.y = p.y < snap ? 0.f : p.y > bgra.rows - snap ? (float)bgra.rows : p.y;
    }
    return order(q);
}

// Mean lengths of opposite edges, as FaxDisposeUtil.crop sizes its output.
Size naturalSize(const Quad& q) {
    double w = (norm(q[0] - q[1]) + norm(q[3] - q[2])) / 2, h = (norm(q[0] - q[3]) + norm(q[1] - q[2])) / 2;
    return Size(std::max(1, (int)std::lround(w)), std::max(1, (int)std::lround(h)));
}

// Maps quad q (TL,TR,BR,BL) of src onto a size-sized rectangle.
Mat warp(const Mat& src, const Quad& q, Size size) {
    Quad d = whole(size);
    Mat m = getPerspectiveTransform(q, d);
    Mat in = (Mat_<double>(3, 3) << 1, 0, 0.5, 0, 1, 0.5, 0, 0, 1), out = (Mat_<double>(3, 3) << 1, 0, -0.5, 0, 1, -0.5, 0, 0, 1);
    Mat r;
    warpPerspective(src, r, out * m * in, size, INTER_LINEAR, BORDER_REPLICATE);
    return r;
}

// OTSU, so a page dimmed as a whole (the ink popup's default brightness and contrast) keeps white
// paper and black ink; a page without contrast (no ink) stays white.
Mat bwPlain(const Mat& s) {
    Mat g = gray(s), r;
    double lo, hi;
    minMaxLoc(g, &lo, &hi);
    if (hi - lo < 32) return Mat(g.size(), CV_8U, Scalar(255));
    threshold(g, r, 0, 255, THRESH_BINARY | THRESH_OTSU);
    return r;
}
Mat bwOtsu(const Mat& s) { Mat r; threshold(gray(s), r, 0, 255, THRESH_BINARY | THRESH_OTSU); return r; }

// Divides each plane by its background (a closing that removes dark ink), flattening uneven light.
Mat flatten(const Mat& plane) {
    int k = odd(std::min(plane.cols, plane.rows) / 30, 15);
    Mat bg, r;
    morphologyEx(plane, bg, MORPH_CLOSE, getStructuringElement(MORPH_RECT, Size(k, k)));
    blur(bg, bg, Size(k, k));
    divide(plane, max(bg, 1), r, 255);
    return r;
}

// OTSU after illumination flattening and light denoising.
Mat bwImproveOtsu(const Mat& s) {
    Mat g = flatten(gray(s)), r;
    GaussianBlur(g, g, Size(3, 3), 0);
    threshold(g, r, 0, 255, THRESH_BINARY | THRESH_OTSU);
    return r;
}

// scale <= 1: Floyd-Steinberg error diffusion; otherwise ordered (Bayer) dither with a matrix of
// the largest power of two <= min(scale, 16).
Mat bwDither(const Mat& s, int scale) {
    Mat g = gray(s), r(g.size(), CV_8U);
    if (scale <= 1) {
        Mat e;
        g.convertTo(e, CV_32F);
        for (int y = 0; y < e.rows; y++) {
            float* p = e.ptr<float>(y);
            float* n = y + 1 < e.rows ? e.ptr<float>(y + 1) : nullptr;
            for (int x = 0; x < e.cols; x++) {
                float v = p[x] >= 128 ? 255.f : 0.f, err = p[x] - v;
                r.at<uchar>(y, x) = (uchar)v;
                if (x + 1 < e.cols) p[x + 1] += err * 7 / 16;
                if (n) {
                    if (x > 0) n[x - 1] += err * 3 / 16;
                    n[x] += err * 5 / 16;
                    if (x + 1 < e.cols) n[x + 1] += err / 16;
                }
            }
        }
        return r;
    }
    int k = 0;
    while (k < 4 && (2 << k) <= scale) k++;
    int n = 1 << k;
    for (int y = 0; y < g.rows; y++)
        for (int x = 0; x < g.cols; x++) {
            int b = 0;  // Bayer index by bit interleaving
            for (int i = 0; i < k; i++) { int xb = (x >> i) & 1, yb = (y >> i) & 1; b = (b << 2) | ((xb ^ yb) << 1) | yb; }
            r.at<uchar>(y, x) = g.at<uchar>(y, x) * n * n >= (b + 0.5) * 256 ? 255 : 0;
        }
    return r;
}

// Sauvola: T = m * (1 + k * (sd / 128 - 1)) over a window x window neighbourhood, k = 0.3.
Mat bwSauvola(const Mat& s, int window) {
    Mat g, m, sq, r(s.size(), CV_8U);
    gray(s).convertTo(g, CV_64F);
    Size w(odd(window, 3), odd(window, 3));
    boxFilter(g, m, CV_64F, w, Point(-1, -1), true, BORDER_REFLECT);
    sqrBoxFilter(g, sq, CV_64F, w, Point(-1, -1), true, BORDER_REFLECT);
    for (int y = 0; y < g.rows; y++)
        for (int x = 0; x < g.cols; x++) {
            double mu = m.at<double>(y, x), sd = std::sqrt(std::max(0.0, sq.at<double>(y, x) - mu * mu));
            r.at<uchar>(y, x) = g.at<double>(y, x) > mu * (1 + 0.3 * (sd / 128 - 1)) ? 255 : 0;
        }
    return r;
}

// Adaptive mean threshold: block size ksize (made odd, >= 3), constant threshold.
Mat bwArg(const Mat& s, int ksize, int thr) {
    Mat r;
    adaptiveThreshold(gray(s), r, 255, ADAPTIVE_THRESH_MEAN_C, THRESH_BINARY, odd(ksize, 3), thr);
    return r;
}

// Whitens the paper (per-channel background flattening) and stretches contrast; alpha becomes 255.
Mat enhance(const Mat& s) {
    Mat bgr;
    cvtColor(s, bgr, COLOR_BGRA2BGR);
    std::vector<Mat> ch;
    split(bgr, ch);
    for (auto& c : ch) c = flatten(c);
    merge(ch, bgr);
    Mat lut(1, 256, CV_8U);
    for (int i = 0; i < 256; i++) lut.at<uchar>(i) = saturate_cast<uchar>((i - 30) * 255.0 / 200);
    LUT(bgr, lut, bgr);
    return toBgra(bgr);
}

Mat bwEnhance(const Mat& s) { return bwOtsu(enhance(s)); }

Mat blurred(const Mat& s) { Mat r; GaussianBlur(s, r, Size(0, 0), std::max(1.5, std::min(s.cols, s.rows) / 200.0)); return r; }

Mat canny(const Mat& s) { Mat g = gray(s), r; GaussianBlur(g, g, Size(5, 5), 0); Canny(g, r, 50, 150); return r; }

// Scales m to fit inside width x height, keeping its aspect ratio (no-op for non-positive sizes).
Mat fit(const Mat& m, float height, float width) {
    if (height <= 0 || width <= 0) return m;
    double f = std::min(width / m.cols, height / m.rows);
    Mat r;
    resize(m, r, Size(std::max(1, (int)std::lround(m.cols * f)), std::max(1, (int)std::lround(m.rows * f))), 0, 0, f < 1 ? INTER_AREA : INTER_CUBIC);
    return r;
}

// Crops a warped page to the bounding box of its ink (dark strokes), with a small margin.
Mat inkCrop(const Mat& page) {
    Mat ink, g = gray(page);
    adaptiveThreshold(g, ink, 255, ADAPTIVE_THRESH_MEAN_C, THRESH_BINARY_INV, odd(std::min(g.cols, g.rows) / 20, 15), 15);
    morphologyEx(ink, ink, MORPH_OPEN, getStructuringElement(MORPH_RECT, Size(3, 3)));
    int bx = g.cols / 50, by = g.rows / 50;  // ignore page-edge artefacts
    ink(Rect(0, 0, g.cols, by)) = 0; ink(Rect(0, g.rows - by, g.cols, by)) = 0;
    ink(Rect(0, 0, bx, g.rows)) = 0; ink(Rect(g.cols - bx, 0, bx, g.rows)) = 0;
    std::vector<Point> pts;
    findNonZero(ink, pts);
    if (pts.empty()) return page;
    Rect r = boundingRect(pts);
    int mx = std::max(4, r.width / 20), my = std::max(4, r.height / 20);
    r = Rect(r.x - mx, r.y - my, r.width + 2 * mx, r.height + 2 * my) & Rect(0, 0, g.cols, g.rows);
    return page(r).clone();
}

}  // namespace fd

// ---- JNI glue ----
static void throwJ(JNIEnv* env, const char* cls, const char* msg) {
    if (env->ExceptionCheck()) return;
    jclass c = env->FindClass(cls);
    if (c) env->ThrowNew(c, msg);
}

static bool readBmp(JNIEnv* env, jobject bmp, Mat& out) {
    if (!bmp) { throwJ(env, "java/lang/NullPointerException", "bitmap is null"); return false; }
    jclass c = env->GetObjectClass(bmp);
    int w = env->CallIntMethod(bmp, env->GetMethodID(c, "getWidth", "()I"));
    int h = env->CallIntMethod(bmp, env->GetMethodID(c, "getHeight", "()I"));
    if (env->ExceptionCheck()) return false;
    jintArray a = env->NewIntArray(w * h);
    if (!a) return false;
    env->CallVoidMethod(bmp, env->GetMethodID(c, "getPixels", "([IIIIIII)V"), a, 0, w, 0, 0, w, h);
    if (env->ExceptionCheck()) return false;
    out.create(h, w, CV_8UC4);  // little-endian ARGB ints are B,G,R,A bytes
    env->GetIntArrayRegion(a, 0, w * h, (jint*)out.data);
    env->DeleteLocalRef(a);
    return true;
}

static void writeBmp(JNIEnv* env, jobject bmp, const Mat& img) {
    Mat m = fd::toBgra(img);
    if (!m.isContinuous()) m = m.clone();
    jintArray a = env->NewIntArray(m.cols * m.rows);
    if (!a) return;
    env->SetIntArrayRegion(a, 0, m.cols * m.rows, (const jint*)m.data);
    env->CallVoidMethod(bmp, env->GetMethodID(env->GetObjectClass(bmp), "setPixels", "([IIIIIII)V"), a, 0, m.cols, 0, 0, m.cols, m.rows);
    env->DeleteLocalRef(a);
}

static jobject newBmp(JNIEnv* env, jobject like, const Mat& m) {
    jclass bc = env->GetObjectClass(like);
    jclass cc = env->FindClass("android/graphics/Bitmap$Config");
    if (!cc) return nullptr;
    jobject cfg = env->GetStaticObjectField(cc, env->GetStaticFieldID(cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jmethodID cm = env->GetStaticMethodID(bc, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    jobject b = env->CallStaticObjectMethod(bc, cm, m.cols, m.rows, cfg);
    if (env->ExceptionCheck() || !b) return nullptr;
    writeBmp(env, b, m);
    return b;
}

// Reads src, applies f, returns a new ARGB_8888 bitmap; OpenCV errors become RuntimeException.
static jobject filter(JNIEnv* env, jobject src, const std::function<Mat(const Mat&)>& f) {
    try {
        Mat s;
        if (!readBmp(env, src, s)) return nullptr;
        return newBmp(env, src, f(s));
    } catch (const std::exception& e) {
        throwJ(env, "java/lang/RuntimeException", e.what());
        return nullptr;
    }
}

static Quad quad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
    return {Point2f(x1, y1), Point2f(x2, y2), Point2f(x3, y3), Point2f(x4, y4)};
}

static jfloatArray pointsArray(JNIEnv* env, jobject src, bool box) {
    try {
        Mat s;
        if (!readBmp(env, src, s)) return nullptr;
        Quad q = fd::findQuad(s, box);
        jfloat v[8];
        for (int i = 0; i < 4; i++) { v[i] = q[i].x; v[i + 4] = q[i].y; }
        jfloatArray a = env->NewFloatArray(8);
        if (a) env->SetFloatArrayRegion(a, 0, 8, v);
        return a;
    } catch (const std::exception& e) {
        throwJ(env, "java/lang/RuntimeException", e.what());
        return nullptr;
    }
}

#define JFN(ret, name, ...) extern "C" JNIEXPORT ret JNICALL Java_com_telbelia_faxgo_common_utils_FaxDisposeUtil_##name(JNIEnv* env, jclass, __VA_ARGS__)
#define QUAD_ARGS jfloat x1, jfloat y1, jfloat x2, jfloat y2, jfloat x3, jfloat y3, jfloat x4, jfloat y4
#define QUAD quad(x1, y1, x2, y2, x3, y3, x4, y4)

// float[8]: x of TL,TR,BR,BL then y of TL,TR,BR,BL.
JFN(jfloatArray, getPoints, jobject src) { return pointsArray(env, src, false); }
// Same layout; falls back to the rotated bounding box of the largest region before the whole image.
JFN(jfloatArray, getSpecifiedPoints, jobject src) { return pointsArray(env, src, true); }

JFN(jobject, getScannedBitmap, jobject src, QUAD_ARGS) {
    Quad q = QUAD;
    return filter(env, src, [&](const Mat& s) { return fd::warp(s, q, fd::naturalSize(q)); });
}
JFN(jobject, getBWBitmap, jobject src) { return filter(env, src, fd::bwPlain); }
JFN(jobject, getBWBitmapImproveOTSU, jobject src) { return filter(env, src, fd::bwImproveOtsu); }
JFN(jobject, getBWBitmapWithOTSU, jobject src) { return filter(env, src, fd::bwOtsu); }
JFN(jobject, getBWBitmapWithDither, jobject src, jint scale) {
    return filter(env, src, [&](const Mat& s) { return fd::bwDither(s, scale); });
}
JFN(jobject, getBWBitmapWithSauvola, jobject src, jint window) {
    return filter(env, src, [&](const Mat& s) { return fd::bwSauvola(s, window); });
}
JFN(jobject, getBWBitmapByArg, jobject src, jint ksize, jint thr) {
    return filter(env, src, [&](const Mat& s) { return fd::bwArg(s, ksize, thr); });
}
JFN(jobject, getEnhance, jobject src) { return filter(env, src, fd::enhance); }
JFN(jobject, getEnhanceBWBitmap, jobject src) { return filter(env, src, fd::bwEnhance); }
JFN(jobject, getBlurBitmap, jobject src) { return filter(env, src, fd::blurred); }
JFN(jobject, getCanny, jobject src) { return filter(env, src, fd::canny); }

// Crop the quad, then fit it inside width x height keeping the aspect ratio.
JFN(jobject, scanSignature, jobject src, QUAD_ARGS, jfloat h, jfloat w) {
    Quad q = QUAD;
    return filter(env, src, [&](const Mat& s) { return fd::fit(fd::warp(s, q, fd::naturalSize(q)), h, w); });
}
// As scanSignature, but trimmed to the signature's ink before fitting.
JFN(jobject, accurateScanSignature, jobject src, QUAD_ARGS, jfloat h, jfloat w) {
    Quad q = QUAD;
    return filter(env, src, [&](const Mat& s) { return fd::fit(fd::inkCrop(fd::warp(s, q, fd::naturalSize(q))), h, w); });
}
// Warps the quad straight onto a width x height rectangle.
JFN(jobject, scanToSize, jobject src, QUAD_ARGS, jfloat h, jfloat w) {
    Quad q = QUAD;
    Size sz(std::max(1, (int)std::lround(w)), std::max(1, (int)std::lround(h)));
    return filter(env, src, [&](const Mat& s) { return fd::warp(s, q, sz); });
}

// Points come as leftTop, rightTop, leftBottom, rightBottom; the warp fills dst at its own size.
JFN(void, nativeCrop, jobject src, QUAD_ARGS, jobject dst) {
    try {
        Mat s, d;
        if (!readBmp(env, src, s) || !readBmp(env, dst, d)) return;
        writeBmp(env, dst, fd::warp(s, quad(x1, y1, x2, y2, x4, y4, x3, y3), d.size()));
    } catch (const std::exception& e) {
        throwJ(env, "java/lang/RuntimeException", e.what());
    }
}

// Fills bounds[0..3] with new android.graphics.Point objects: TL, TR, BR, BL.
JFN(void, nativeScan, jobject src, jobjectArray bounds) {
    try {
        Mat s;
        if (!readBmp(env, src, s)) return;
        if (!bounds || env->GetArrayLength(bounds) < 4) { throwJ(env, "java/lang/IllegalArgumentException", "bounds needs 4 entries"); return; }
        Quad q = fd::findQuad(s, false);
        jobject arrCls = env->GetObjectClass(bounds);
        jclass pc = (jclass)env->CallObjectMethod(arrCls, env->GetMethodID(env->GetObjectClass(arrCls), "getComponentType", "()Ljava/lang/Class;"));
        jmethodID ctor = env->GetMethodID(pc, "<init>", "(II)V");
        for (int i = 0; i < 4; i++) {
            jobject p = env->NewObject(pc, ctor, (jint)std::lround(q[i].x), (jint)std::lround(q[i].y));
            if (!p) return;
            env->SetObjectArrayElement(bounds, i, p);
            env->DeleteLocalRef(p);
        }
    } catch (const std::exception& e) {
        throwJ(env, "java/lang/RuntimeException", e.what());
    }
}
