/*
 * Stand-in for libtestPaper, the native recognition engine behind com.raldeVo.RecogEngineEng,
 * which cannot be had. Built by the Maven build (gcc, the JDK's JNI headers) into
 * target/native/libtestPaper.so and found through java.library.path. Everything it answers is
 * read from the grey pixels it is given.
 *
 * The answer sheet it reads (after turning the recognition rectangle by nType degrees clockwise):
 * a card with a dark outer border, divided into 16 columns and 1 + N rows of equal units, where
 * N = ceil(cells / 16) for the cell table set by resetEnglishDigitCell. Row 0 holds the student
 * number, one digit per unit (blank units are skipped). Rows 1..N hold the answers: unit
 * (row r, column c) is cell (r - 1) * 16 + c of the table, whose value says what the unit may hold
 * (0 unused, bit 0 a letter A-G, bit 1 a digit). A question is a run of used units; a dark
 * vertical line on a unit's left edge starts a new question. Each unit holds one character drawn
 * as a seven-segment glyph in its glyph box (the middle half of the unit's width, 20%..80% of its
 * height); a unit with no segment is blank and reads as 'K'. Segments are sampled at the glyph
 * box's top middle (a), right upper (b), right lower (c), bottom middle (d), left lower (e),
 * left upper (f) and centre (g); a character is the allowed glyph nearest to the segments seen.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define COLS 16
#define MAX_CELLS 1024
#define SLOT 10

static int cellTable[MAX_CELLS];
static int cellCount = 0;
static unsigned char *norImg = NULL;
static int norW = 0, norH = 0;

/* Seven-segment codes, bit 0 = a ... bit 6 = g. */
static const char DIGITS[] = "0123456789";
static const int DIGIT_SEGS[] = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
static const char LETTERS[] = "ABCDEFG";
static const int LETTER_SEGS[] = { 0x77, 0x7C, 0x39, 0x5E, 0x79, 0x71, 0x3D };
static const float SEG_X[] = { 0.5f, 1.0f, 1.0f, 0.5f, 0.0f, 0.0f, 0.5f };
static const float SEG_Y[] = { 0.0f, 0.25f, 0.75f, 1.0f, 0.75f, 0.25f, 0.5f };

static int threshold;

static int dark(int x, int y) {
    if (x < 0 || y < 0 || x >= norW || y >= norH) return 0;
    return norImg[y * norW + x] < threshold;
}

/* Share of dark pixels in the box [x0,x1] x [y0,y1], in percent. */
static int darkShare(int x0, int y0, int x1, int y1) {
    int n = 0, d = 0;
    for (int y = y0; y <= y1; y++)
        for (int x = x0; x <= x1; x++) {
            n++;
            d += dark(x, y);
        }
    return n == 0 ? 0 : d * 100 / n;
}

static int bits(int v) {
    int n = 0;
    for (; v; v >>= 1) n += v & 1;
    return n;
}

/* Reads the glyph of one unit: returns the character, 'K' when blank, 0 when mask allows none. */
static char readUnit(float ux, float uy, float uw, float uh, int mask, int rc[4]) {
    float gx = ux + 0.25f * uw, gw = 0.5f * uw, gy = uy + 0.2f * uh, gh = 0.6f * uh;
    int dx = (int) (gw * 0.06f), dy = (int) (gh * 0.06f);
    int segs = 0;
    if (dx < 1) dx = 1;
    if (dy < 1) dy = 1;
    rc[0] = (int) gx;
    rc[1] = (int) gy;
    rc[2] = (int) (gx + gw);
    rc[3] = (int) (gy + gh);
    for (int s = 0; s < 7; s++) {
        int cx = (int) (gx + SEG_X[s] * gw), cy = (int) (gy + SEG_Y[s] * gh);
        if (darkShare(cx - dx, cy - dy, cx + dx, cy + dy) > 50) segs |= 1 << s;
    }
    if (segs == 0) return 'K';
    char best = 0;
    int bestDist = 8;
    if (mask & 1)
        for (int i = 0; i < 7; i++)
            if (bits(segs ^ LETTER_SEGS[i]) < bestDist) {
                bestDist = bits(segs ^ LETTER_SEGS[i]);
                best = LETTERS[i];
            }
    if (mask & 2)
        for (int i = 0; i < 10; i++)
            if (bits(segs ^ DIGIT_SEGS[i]) < bestDist) {
                bestDist = bits(segs ^ DIGIT_SEGS[i]);
                best = DIGITS[i];
            }
    return best;
}

/* A dark vertical line on the unit's left edge (checked over the middle half of its height). */
static int separatorAt(float ux, float uy, float uh) {
    int x = (int) (ux + 0.5f), best = 0;
    for (int cx = x - 1; cx <= x + 1; cx++) {
        int s = darkShare(cx, (int) (uy + 0.25f * uh), cx, (int) (uy + 0.75f * uh));
        if (s > best) best = s;
    }
    return best > 60;
}

static void put(int *out, int cap, int *idx, int v) {
    if (*idx < cap) out[*idx] = v;
    (*idx)++;
}

static void putChar(int *out, int cap, int *idx, int ch, const int rc[4], int offset) {
    put(out, cap, idx, ch);
    for (int i = 0; i < 4; i++) put(out, cap, idx, rc[i]);
    put(out, cap, idx, offset);
}

JNIEXPORT jint JNICALL Java_com_raldeVo_RecogEngineEng_loadDiction(JNIEnv *env, jobject self,
        jbyteArray content, jint len, jint pos, jobject context) {
    return content == NULL ? 0 : len;
}

JNIEXPORT void JNICALL Java_com_raldeVo_RecogEngineEng_StartEngine(JNIEnv *env, jobject self,
        jobject context) {
}

JNIEXPORT void JNICALL Java_com_raldeVo_RecogEngineEng_resetEnglishDigitCell(JNIEnv *env,
        jobject self, jintArray table, jint len) {
    jsize n = (*env)->GetArrayLength(env, table);
    if (len < n) n = len;
    if (n > MAX_CELLS) n = MAX_CELLS;
    (*env)->GetIntArrayRegion(env, table, 0, n, cellTable);
    cellCount = n;
}

JNIEXPORT jint JNICALL Java_com_raldeVo_RecogEngineEng_doRecogGrayImg(JNIEnv *env, jobject self,
        jbyteArray imgData, jint width, jint height, jintArray rectArr, jint nType, jintArray result) {
    int rect[4];
    int cap = (*env)->GetArrayLength(env, result);
    int *out = calloc(cap > 0 ? cap : 1, sizeof(int));
    int idx = 0;
    (*env)->GetIntArrayRegion(env, rectArr, 0, 4, rect);
    if (rect[0] < 0) rect[0] = 0;
    if (rect[1] < 0) rect[1] = 0;
    if (rect[2] > width) rect[2] = width;
    if (rect[3] > height) rect[3] = height;
    int rw = rect[2] - rect[0], rh = rect[3] - rect[1];
    jbyte *img = (*env)->GetByteArrayElements(env, imgData, NULL);

    /* The normalised image: the rectangle turned clockwise by nType (0, 90, 180 or 270). */
    int turns = ((nType / 90) % 4 + 4) % 4;
    free(norImg);
    norW = (turns % 2) ? rh : rw;
    norH = (turns % 2) ? rw : rh;
    norImg = malloc(norW * norH > 0 ? norW * norH : 1);
    for (int y = 0; y < norH; y++)
        for (int x = 0; x < norW; x++) {
            int sx, sy;
            if (turns == 0) { sx = x; sy = y; }
            else if (turns == 1) { sx = y; sy = rh - 1 - x; }
            else if (turns == 2) { sx = rw - 1 - x; sy = rh - 1 - y; }
            else { sx = rw - 1 - y; sy = x; }
            norImg[y * norW + x] = (unsigned char) img[(rect[1] + sy) * width + rect[0] + sx];
        }
    (*env)->ReleaseByteArrayElements(env, imgData, img, JNI_ABORT);

    int lo = 255, hi = 0;
    for (int i = 0; i < norW * norH; i++) {
        if (norImg[i] < lo) lo = norImg[i];
        if (norImg[i] > hi) hi = norImg[i];
    }
    threshold = (lo + hi) / 2;

    /* The card: the outermost rows and columns that are dark over a third of the image. */
    int x0 = -1, x1 = -1, y0 = -1, y1 = -1;
    if (hi - lo >= 40) {
        for (int y = 0; y < norH; y++) {
            int d = 0;
            for (int x = 0; x < norW; x++) d += dark(x, y);
            if (d >= norW / 3) { if (y0 < 0) y0 = y; y1 = y; }
        }
        for (int x = 0; x < norW; x++) {
            int d = 0;
            for (int y = 0; y < norH; y++) d += dark(x, y);
            if (d >= norH / 3) { if (x0 < 0) x0 = x; x1 = x; }
        }
    }
    if (y0 < 0 || x0 < 0 || x1 - x0 < norW / 2 || y1 - y0 < norH / 2) {
        out[0] = -1;
        (*env)->SetIntArrayRegion(env, result, 0, cap, out);
        free(out);
        return -1;
    }

    int answerRows = (cellCount + COLS - 1) / COLS;
    float uw = (x1 - x0 + 1) / (float) COLS, uh = (y1 - y0 + 1) / (float) (answerRows + 1);
    int rc[4];

    put(out, cap, &idx, 0);   /* end index */
    put(out, cap, &idx, 0);   /* pupil name: not on this card */
    put(out, cap, &idx, 0);   /* class number: not on this card */

    /* Student number: the digits of row 0, blanks skipped. */
    int numberAt = idx, digits = 0;
    put(out, cap, &idx, 0);
    for (int c = 0; c < COLS; c++) {
        char ch = readUnit(x0 + c * uw, y0, uw, uh, 2, rc);
        if (ch != 'K') {
            putChar(out, cap, &idx, ch, rc, c);
            digits++;
        }
    }
    if (numberAt < cap) out[numberAt] = digits;

    /* Answers: one slot of SLOT characters per question. */
    int countAt = idx, questions = 0, used = 0;
    char slot[SLOT];
    int slotRc[SLOT][4];
    put(out, cap, &idx, 0);
    for (int t = 0; t <= cellCount; t++) {
        int r = t / COLS + 1, c = t % COLS;
        float ux = x0 + c * uw, uy = y0 + r * uh;
        int mask = t < cellCount ? cellTable[t] & 3 : 0;
        int starts = mask != 0 && (c == 0 || separatorAt(ux, uy, uh));
        if (used > 0 && (mask == 0 || starts)) {
            for (int i = 0; i < SLOT; i++) {
                static const int none[4] = { 0, 0, 0, 0 };
                putChar(out, cap, &idx, i < used ? slot[i] : 0, i < used ? slotRc[i] : none, questions);
            }
            questions++;
            used = 0;
        }
        if (mask != 0 && used < SLOT - 1) {
            slot[used] = readUnit(ux, uy, uw, uh, mask, slotRc[used]);
            used++;
        }
    }
    if (countAt < cap) out[countAt] = questions;

    (*env)->SetIntArrayRegion(env, result, 0, cap, out);
    free(out);
    return 0;
}

JNIEXPORT void JNICALL Java_com_raldeVo_RecogEngineEng_doGetNorImgWidthHeight(JNIEnv *env,
        jobject self, jintArray wh) {
    jint v[2] = { norW, norH };
    (*env)->SetIntArrayRegion(env, wh, 0, 2, v);
}

/* Fills the bitmap (norW x norH) with the normalised grey image through Bitmap.setPixels. */
JNIEXPORT void JNICALL Java_com_raldeVo_RecogEngineEng_doGetNorImg(JNIEnv *env, jobject self,
        jobject bitmap) {
    if (norImg == NULL || norW * norH == 0) return;
    jintArray pixels = (*env)->NewIntArray(env, norW * norH);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (int i = 0; i < norW * norH; i++) p[i] = (jint) (0xff000000u | (norImg[i] * 0x010101u));
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID setPixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, setPixels, pixels, 0, norW, 0, 0, norW, norH);
}
