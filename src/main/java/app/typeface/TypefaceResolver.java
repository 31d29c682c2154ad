/*
 * Maps an integer style code to a Typeface from the given CustomTypefaceSpan: codes 1 to 4 load
 * bundled font assets by file name, codes 5 to 11 use the span's typeface getters, and any other
 * code yields null.
 */
package app.typeface;

import android.graphics.Typeface;
import typeface.CustomTypefaceSpan;

public final class TypefaceResolver
{

    public TypefaceResolver()
    {
    }

    public final Typeface getTypeface(CustomTypefaceSpan customTypefaceSpan, int i)
    {
        // Several codes share a result: 6 and 10 both give the secondary typeface, 8 and 9 the
        // accent one; a code such as 0 or 12 reaches default and returns null.
        switch (i)
        {
            default:
            {
                return null;
            }
            case 1:
            {
                return customTypefaceSpan.getAssetTypeface("RobotoRegular.ttf");
            }
            case 2:
            {
                return customTypefaceSpan.getAssetTypeface("RobotoItalic.ttf");
            }
            case 3:
            {
                return customTypefaceSpan.getAssetTypeface("Roboto-Medium.ttf");
            }
            case 4:
            {
                return customTypefaceSpan.getAssetTypeface("RobotoBold.ttf");
            }
            case 5:
            {
                return customTypefaceSpan.getPrimaryTypeface();
            }
            case 6:
            case 10:
            {
                return customTypefaceSpan.getSecondaryTypeface();
            }
            case 7:
            {
                return customTypefaceSpan.getTertiaryTypeface();
            }
            case 8:
            case 9:
            {
                return customTypefaceSpan.getAccentTypeface();
            }
            case 11:
            {
                return customTypefaceSpan.getAlternateTypeface();
            }
        }
    }
}
