/*
 * Callback that receives four float values for a curve.
 */
package motion;

public interface CurveSetter {
    void setCurve(float f, float f2, float f3, float f4);
}
