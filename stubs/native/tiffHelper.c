/* Stand-in for the native half of the outside TIFF-bitmap library org.garravex.tiffbitmapfactory,
 * written over Debian's libtiff: TiffHelper's natives (page count, per-page tags, open check),
 * TiffBitmapFactory's decoder (one directory to ARGB int[]) and TiffSaver's writers (a page from
 * ARGB int[]; merging TIFF files into one multi-page fax TIFF). Java classes are reached with
 * FindClass from the calling thread. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <tiffio.h>

#define J(ret, cls, name) JNIEXPORT ret JNICALL Java_org_garravex_tiffbitmapfactory_##cls##_##name

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM* vm, void* reserved) {
    TIFFSetWarningHandler(NULL);
    return JNI_VERSION_1_6;
}

static TIFF* openPath(JNIEnv* env, jstring path, const char* mode) {
    if (!path) return NULL;
    const char* p = (*env)->GetStringUTFChars(env, path, NULL);
    if (!p) return NULL;
    TIFF* t = TIFFOpen(p, mode);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return t;
}

static TIFF* openAt(JNIEnv* env, jobjectArray paths, int i) {
    jstring p = (jstring)(*env)->GetObjectArrayElement(env, paths, i);
    TIFF* t = openPath(env, p, "r");
    if (p) (*env)->DeleteLocalRef(env, p);
    return t;
}

J(jint, TiffHelper, nativeGetTiffPageCount)(JNIEnv* env, jclass c, jstring path) {
    TIFF* t = openPath(env, path, "r");
    if (!t) return 0;
    int n = TIFFNumberOfDirectories(t);
    TIFFClose(t);
    return n;
}

J(jboolean, TiffHelper, nativeOpenTiff)(JNIEnv* env, jclass c, jstring path) {
    TIFF* t = openPath(env, path, "r");
    if (!t) return JNI_FALSE;
    TIFFClose(t);
    return JNI_TRUE;
}

/* One TiffInfo per directory, in file order; an empty list when the file cannot be opened. */
J(jobject, TiffHelper, nativeGetTiffTag)(JNIEnv* env, jclass c, jstring path) {
    jclass lc = (*env)->FindClass(env, "java/util/ArrayList");
    jclass ic = (*env)->FindClass(env, "org/garravex/tiffbitmapfactory/TiffInfo");
    if (!lc || !ic) return NULL;
    jobject list = (*env)->NewObject(env, lc, (*env)->GetMethodID(env, lc, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, lc, "add", "(Ljava/lang/Object;)Z");
    jmethodID ctor = (*env)->GetMethodID(env, ic, "<init>", "(IIFFIII)V");
    TIFF* t = openPath(env, path, "r");
    if (!t || !list) return list;
    do {
        uint32_t w = 0, h = 0;
        float xr = 0, yr = 0;
        uint16_t unit = RESUNIT_INCH, comp = COMPRESSION_NONE, bps = 1;
        TIFFGetField(t, TIFFTAG_IMAGEWIDTH, &w);
        TIFFGetField(t, TIFFTAG_IMAGELENGTH, &h);
        TIFFGetField(t, TIFFTAG_XRESOLUTION, &xr);
        TIFFGetField(t, TIFFTAG_YRESOLUTION, &yr);
        TIFFGetFieldDefaulted(t, TIFFTAG_RESOLUTIONUNIT, &unit);
        TIFFGetFieldDefaulted(t, TIFFTAG_COMPRESSION, &comp);
        TIFFGetFieldDefaulted(t, TIFFTAG_BITSPERSAMPLE, &bps);
        jobject info = (*env)->NewObject(env, ic, ctor, (jint)w, (jint)h, xr, yr, (jint)unit, (jint)comp, (jint)bps);
        if (!info) break;
        (*env)->CallBooleanMethod(env, list, add, info);
        (*env)->DeleteLocalRef(env, info);
    } while (TIFFReadDirectory(t));
    TIFFClose(t);
    return list;
}

/* Directory `dir` as RGBA (libtiff's ABGR-packed uint32, top-left origin), or NULL. */
static uint32_t* readRGBA(TIFF* t, uint32_t* w, uint32_t* h) {
    if (!TIFFGetField(t, TIFFTAG_IMAGEWIDTH, w) || !TIFFGetField(t, TIFFTAG_IMAGELENGTH, h) || !*w || !*h) return NULL;
    uint32_t* r = (uint32_t*)_TIFFmalloc((tmsize_t)*w * *h * 4);
    if (r && !TIFFReadRGBAImageOriented(t, *w, *h, r, ORIENTATION_TOPLEFT, 0)) { _TIFFfree(r); r = NULL; }
    return r;
}

/* info = {status (0 ok, 1 unreadable or no such directory), directoryCount, width, height, outWidth,
 * outHeight}. Returns the ARGB pixels of directory `dir`, box-averaged over sample x sample blocks,
 * or NULL (always for justBounds). */
J(jintArray, TiffBitmapFactory, nativeDecode)(JNIEnv* env, jclass c, jstring path, jint dir, jint sample, jboolean justBounds, jintArray info) {
    jint inf[6] = {1, 0, 0, 0, 0, 0};
    jintArray out = NULL;
    TIFF* t = openPath(env, path, "r");
    uint32_t w = 0, h = 0;
    if (t) {
        inf[1] = TIFFNumberOfDirectories(t);
        int s = sample < 1 ? 1 : sample;
        if (dir >= 0 && dir < inf[1] && TIFFSetDirectory(t, (tdir_t)dir) &&
            TIFFGetField(t, TIFFTAG_IMAGEWIDTH, &w) && TIFFGetField(t, TIFFTAG_IMAGELENGTH, &h) && w && h) {
            int ow = w / s ? (int)(w / s) : 1, oh = h / s ? (int)(h / s) : 1;
            inf[2] = w; inf[3] = h; inf[4] = ow; inf[5] = oh;
            uint32_t* r = justBounds ? NULL : readRGBA(t, &w, &h);
            if (justBounds) inf[0] = 0;
            else if (r && (out = (*env)->NewIntArray(env, ow * oh))) {
                jint* px = (jint*)malloc((size_t)ow * oh * 4);
                for (int oy = 0; px && oy < oh; oy++)
                    for (int ox = 0; ox < ow; ox++) {
                        uint32_t sum[4] = {0, 0, 0, 0}, n = 0;
                        for (uint32_t y = oy * s; y < (uint32_t)(oy + 1) * s && y < h; y++)
                            for (uint32_t x = ox * s; x < (uint32_t)(ox + 1) * s && x < w; x++, n++) {
                                uint32_t p = r[(size_t)y * w + x];
                                for (int k = 0; k < 4; k++) sum[k] += (p >> (8 * k)) & 255;
                            }
                        px[(size_t)oy * ow + ox] = (jint)((sum[3] / n) << 24 | (sum[0] / n) << 16 | (sum[1] / n) << 8 | sum[2] / n);
                    }
                if (px) { (*env)->SetIntArrayRegion(env, out, 0, ow * oh, px); inf[0] = 0; free(px); }
            }
            if (r) _TIFFfree(r);
        }
        TIFFClose(t);
    }
    (*env)->SetIntArrayRegion(env, info, 0, 6, inf);
    return inf[0] == 0 ? out : NULL;
}

/* Writes one directory from packed pixels (abgr: libtiff RGBA order, else Java ARGB). CCITT
 * schemes (2, 3, 4) give a bilevel min-is-white page where luminance over white below 128 is black;
 * other schemes give 8-bit RGB. pages > 0 also sets PAGENUMBER (page, pages). */
static int writePage(TIFF* t, const uint32_t* px, int abgr, uint32_t w, uint32_t h, int comp,
                     float xr, float yr, int unit, int page, int pages) {
    int bw = comp == COMPRESSION_CCITTRLE || comp == COMPRESSION_CCITTFAX3 || comp == COMPRESSION_CCITTFAX4;
    TIFFSetField(t, TIFFTAG_SUBFILETYPE, FILETYPE_PAGE);
    TIFFSetField(t, TIFFTAG_IMAGEWIDTH, w);
    TIFFSetField(t, TIFFTAG_IMAGELENGTH, h);
    TIFFSetField(t, TIFFTAG_BITSPERSAMPLE, bw ? 1 : 8);
    TIFFSetField(t, TIFFTAG_SAMPLESPERPIXEL, bw ? 1 : 3);
    TIFFSetField(t, TIFFTAG_PHOTOMETRIC, bw ? PHOTOMETRIC_MINISWHITE : PHOTOMETRIC_RGB);
    TIFFSetField(t, TIFFTAG_PLANARCONFIG, PLANARCONFIG_CONTIG);
    TIFFSetField(t, TIFFTAG_ORIENTATION, ORIENTATION_TOPLEFT);
    TIFFSetField(t, TIFFTAG_FILLORDER, FILLORDER_MSB2LSB);
    if (!TIFFSetField(t, TIFFTAG_COMPRESSION, comp)) return 0;
    TIFFSetField(t, TIFFTAG_XRESOLUTION, xr);
    TIFFSetField(t, TIFFTAG_YRESOLUTION, yr);
    TIFFSetField(t, TIFFTAG_RESOLUTIONUNIT, unit);
    TIFFSetField(t, TIFFTAG_ROWSPERSTRIP, h);
    if (pages > 0) TIFFSetField(t, TIFFTAG_PAGENUMBER, (uint16_t)page, (uint16_t)pages);
    size_t n = bw ? (w + 7) / 8 : (size_t)w * 3;
    unsigned char* row = (unsigned char*)malloc(n);
    int ok = row != NULL;
    for (uint32_t y = 0; ok && y < h; y++) {
        memset(row, 0, n);
        for (uint32_t x = 0; x < w; x++) {
            uint32_t p = px[(size_t)y * w + x], a = p >> 24, g = (p >> 8) & 255;
            uint32_t r = abgr ? p & 255 : (p >> 16) & 255, b = abgr ? (p >> 16) & 255 : p & 255;
            if (bw) {
                uint32_t l = (r * 299 + g * 587 + b * 114) / 1000;
                if ((l * a + 255 * (255 - a)) / 255 < 128) row[x >> 3] |= 0x80 >> (x & 7);
            } else {
                row[3 * x] = r; row[3 * x + 1] = g; row[3 * x + 2] = b;
            }
        }
        ok = TIFFWriteScanline(t, row, y, 0) >= 0;
    }
    free(row);
    return ok && TIFFWriteDirectory(t);
}

/* Writes (or, with append, adds) one page to path from w*h ARGB pixels. */
J(jboolean, TiffSaver, nativeSave)(JNIEnv* env, jclass c, jstring path, jintArray argb, jint w, jint h,
                                    jint comp, jfloat xr, jfloat yr, jint unit, jboolean append) {
    if (!argb || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, argb) < w * h) return JNI_FALSE;
    TIFF* t = openPath(env, path, append ? "a" : "w");
    if (!t) return JNI_FALSE;
    jint* px = (*env)->GetIntArrayElements(env, argb, NULL);
    int ok = px && writePage(t, (const uint32_t*)px, 0, w, h, comp, xr, yr, unit, 0, 0);
    if (px) (*env)->ReleaseIntArrayElements(env, argb, px, JNI_ABORT);
    TIFFClose(t);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* Every directory of every source, in order, becomes a bilevel page of dest: CCITT G3 when the
 * source page is G3, else G4; resolution copied (204x196 dpi when absent). Fails (and removes dest)
 * when a source cannot be read or there is no page. */
J(jboolean, TiffSaver, nativeMerge)(JNIEnv* env, jclass c, jstring dest, jobjectArray srcs) {
    int n = srcs ? (*env)->GetArrayLength(env, srcs) : 0, pages = 0, page = 0, ok = 1;
    for (int i = 0; ok && i < n; i++) {
        TIFF* s = openAt(env, srcs, i);
        if (s) { pages += TIFFNumberOfDirectories(s); TIFFClose(s); } else ok = 0;
    }
    if (!ok || !pages) return JNI_FALSE;
    TIFF* t = openPath(env, dest, "w");
    if (!t) return JNI_FALSE;
    for (int i = 0; ok && i < n; i++) {
        TIFF* s = openAt(env, srcs, i);
        if (!s) { ok = 0; break; }
        do {
            uint32_t w, h;
            float xr = 0, yr = 0;
            uint16_t unit = RESUNIT_INCH, comp = COMPRESSION_NONE;
            TIFFGetFieldDefaulted(s, TIFFTAG_COMPRESSION, &comp);
            if (!TIFFGetField(s, TIFFTAG_XRESOLUTION, &xr) || !TIFFGetField(s, TIFFTAG_YRESOLUTION, &yr) || xr <= 0 || yr <= 0) xr = 204, yr = 196;
            else TIFFGetFieldDefaulted(s, TIFFTAG_RESOLUTIONUNIT, &unit);
            uint32_t* r = readRGBA(s, &w, &h);
            ok = r && writePage(t, r, 1, w, h, comp == COMPRESSION_CCITTFAX3 ? comp : COMPRESSION_CCITTFAX4, xr, yr, unit, page++, pages);
            if (r) _TIFFfree(r);
        } while (ok && TIFFReadDirectory(s));
        TIFFClose(s);
    }
    TIFFClose(t);
    if (!ok) {
        const char* p = (*env)->GetStringUTFChars(env, dest, NULL);
        if (p) { unlink(p); (*env)->ReleaseStringUTFChars(env, dest, p); }
    }
    return ok ? JNI_TRUE : JNI_FALSE;
}
