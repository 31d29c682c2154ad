/*
 * Returns f_2.e() for VESDK; b_2.c() compares this flag with its other sources.
 */
package ly.img.android;

public final class e_2 {
    public static boolean a() {
        return f_2.e(i_2.VESDK);
    }
}
