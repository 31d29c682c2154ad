/*
 * Draws an image cell with decorations layered over the bitmap: an optional caption band with one
 * or two text lines, a top-right overlay, corner icons, a centred pattern, left or right state
 * badges and a selection tint. The constructor reads sizes, drawables and colours from two styled
 * attribute sets and prepares paints, a reusable text layout and a pre-rendered pattern bitmap.
 * Setters only change a bit in decorationFlags or a field, then invalidate; onDraw reads that
 * state on each pass and places corner pieces through computeDrawableBounds. The ItemStatusView
 * and indicator methods map a grid cell's status onto those same setters.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.minonia.pcloud.android.syncdrive.R;

import decoration.DecoratedView;

public class DecoratedRecyclingImageView extends RecyclingImageView implements DecoratedView, app.itemview.ItemStatusView {

    /**
     * Layout flags for decorator elements.
     */
    protected static final int TOP_LEFT_DRAWABLE = 1 << 0;
    /**
     * Bits in decorationFlags: 1 top-left drawable, 2 top-right overlay, 4 bottom-left drawable, 8
     * caption band, 0x20 set by setExtraDecorationVisible, 0x40 left state, 0x80 right state. The
     * field starts at 63, and the constructor reduces it to 8 (63 & ~0xF7), or to 0 when the text
     * attributes are absent.
     */
    protected static final int BOTTOM_LEFT_DRAWABLE = 1 << 2;
    protected static final int LEFT_HALF_STATE_DRAWABLE = 1 << 6;
    protected static final int RIGHT_HALF_STATE_DRAWABLE = 1 << 7;


    protected CharSequence primaryText;
    protected CharSequence secondaryText;

    /**
     * The flags for the decoration drawable show/hide states.
     */
    protected int decorationFlags = 63;




    private Drawable topLeftDrawable;

    private int topLeftGravity;
    private float topLeftMargin;
    private float topInset;
    private float topOffset;





    private Drawable selectedDrawable;
    private Drawable patternDrawable;

    private float secondaryTextSize;
    protected Typeface secondaryTypeface = Typeface.DEFAULT;

    private int primaryTextColor;
    private int textBackgroundColor;
    private float primaryTextSize;

    private float textBaselineOffset;
    private float bottomPadding;

    private int secondaryTextColor;

    /**
     * One metrics object is shared by every isBoring and layout call, so its values reflect the
     * last text measured.
     */
    private BoringLayout.Metrics textMetrics = new BoringLayout.Metrics();
    private TextPaint textPaint;
    /**
     * The height of one primary line, set by computeTextAreaHeight and used to place the secondary
     * line beneath it.
     */
    private int lineHeight;
    private Drawable overlayDrawable;
    protected Drawable overlayBackground;
    protected Drawable leftStateDrawable;
    protected Drawable rightStateDrawable;
    protected float stateMargin;
    protected float stateWidth;

    protected Typeface primaryTypeface;
    protected float stateHeight;
    protected int stateGravity;
    private float primaryTextPadding;
    /**
     * The height of the caption band at the bottom of the cell. It is measured in the constructor
     * and again in onDraw when the band is drawn, and the icon and text positions derive from it.
     */
    private int textAreaHeight;
    private int selectionColor;
    Paint fillPaint;
    Rect drawableBounds;
    Rect clipBounds;
    protected boolean patterned;
    private Paint patternPaint;
    private Bitmap patternBitmap;
    private float overlayMargin;

    protected boolean compactLayout;
    protected boolean showFavourite;
    boolean showThumbnailIcon;
    protected boolean showCornerIcon;
    Drawable bottomCornerDrawable;
    private Drawable bottomLeftDrawable;
    private float bottomMargin;
    private float bottomInset;
    private float bottomOffsetX;
    private int bottomGravity;
    Drawable favouriteIcon;
    Drawable facebookIcon;
    /**
     * Stays null when the text attribute set is empty, which keeps onDraw from drawing any text.
     */
    private BoringLayout textLayout;

    @SuppressLint({"UseCompatLoadingForDrawables", "CustomViewStyleable"})
    public DecoratedRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute values are read by index from the first styleable set. An absent attribute
        // yields the given default, such as gravity 1 for the top-left drawable and 10 for the
        // state badges.
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.compose.foundation.text.b_2.c);

        topLeftDrawable = a.getDrawable(8);
        selectedDrawable = a.getDrawable(16);
        topInset = a.getDimension(7, 0.0f);
        topOffset = a.getDimension(11, 0.0f);
        topLeftMargin = a.getDimension(9, 0.0f);
        topLeftGravity = a.getInt(10, 1);
        bottomLeftDrawable = a.getDrawable(6);
        bottomCornerDrawable = a.getDrawable(2);
        bottomMargin = a.getDimension(1, 0.0f);
        bottomInset = a.getDimension(3, 0.0f);
        bottomOffsetX = a.getDimension(5, 0.0f);
        bottomGravity = a.getInt(4, 1);
        overlayDrawable = a.getDrawable(12);
        overlayBackground = a.getDrawable(13);
        patternDrawable = a.getDrawable(15);
        overlayMargin = a.getDimension(14, 0);
        selectionColor = a.getColor(17, Color.TRANSPARENT);

        leftStateDrawable = a.getDrawable(0);
        rightStateDrawable = a.getDrawable(19);
        stateMargin = a.getDimension(18, 0.0f);
        stateHeight = a.getDimension(22, 0.0f);
        stateWidth = a.getDimension(20, 0.0f);
        stateGravity = a.getInt(21, 10);

        a.recycle();

        a = context.obtainStyledAttributes(attrs, androidx.compose.foundation.text.b_2.d);

        // getIndexCount is zero when none of the text attributes are given. In that case the
        // paints, icons and seed layout stay null and the caption band bit is cleared.
        if (a.getIndexCount() > 0) {
            primaryTextColor = a.getColor(7, 0);
            int typeFace = a.getInt(6, Typeface.NORMAL);
            int typeStyle = a.getInt(9, 0);

            // Values 0 to 3 pick the default, sans-serif, serif or monospace family with the style
            // read above; any other value leaves primaryTypeface null.
            switch (typeFace) {
                case 1:
                    primaryTypeface = Typeface.create(Typeface.SANS_SERIF, typeStyle);
                    break;
                case 2:
                    primaryTypeface = Typeface.create(Typeface.SERIF, typeStyle);
                    break;
                case 3:
                    primaryTypeface = Typeface.create(Typeface.MONOSPACE, typeStyle);
                    break;
                case 0:
                    primaryTypeface = Typeface.create(Typeface.DEFAULT, typeStyle);
                    break;
            }

            primaryTextSize = a.getDimension(8, 0.0f);
            primaryTextPadding = a.getDimension(3, 0.0f);

            textBackgroundColor = a.getColor(2, Color.TRANSPARENT);

            textBaselineOffset = a.getDimension(5, 0.0f);
            bottomPadding = a.getDimension(4, 0.0f);

            secondaryTextSize = a.getDimension(1, 0.0f);
            secondaryTextColor = a.getColor(0, 0);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            textPaint.setStyle(Paint.Style.FILL);

            // Needs textPaint and both text sizes set first, because it measures both lines with
            // that paint.
            textAreaHeight = computeTextAreaHeight();

            favouriteIcon = getContext().getResources().getDrawable(R.drawable.asset_favourite_icon);
            facebookIcon = getContext().getResources().getDrawable(R.drawable.asset_thumbnail_facebook);

            favouriteIcon.setColorFilter(getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.MULTIPLY);

            // A seed layout over sample text; onDraw reuses it through replaceOrMake for each real
            // line instead of building new layouts.
            textLayout = BoringLayout.make(
                    "Py",
                    textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 0, 0, textMetrics, false);

        } else {
            // Clearing bit 8 keeps onDraw from drawing the caption band, whose height depends on
            // the text paint that is never created on this path.
            decorationFlags &= ~8;
        }

        a.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(selectionColor);
        fillPaint.setStyle(Paint.Style.FILL);

        // Scratch rectangles reused on every draw so onDraw allocates none; each
        // computeDrawableBounds call overwrites drawableBounds.
        drawableBounds = new Rect();
        clipBounds = new Rect();

        // only the text background flag survives construction
        decorationFlags = (decorationFlags & ~0xF7);

        // The pattern is rendered once into a bitmap at its intrinsic size so onDraw only copies
        // it; createBitmap needs that width and height to be positive.
        if (null != patternDrawable) {
            int patternWidth = patternDrawable.getIntrinsicWidth();
            int patternHeight = patternDrawable.getIntrinsicHeight();

            Bitmap bitmap = Bitmap.createBitmap(patternWidth, patternHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);

            patternDrawable.setBounds(0, 0, patternWidth, patternHeight);
            patternDrawable.draw(c);

            this.patternBitmap = bitmap;
        }

        patternPaint = new Paint();
    }

    /**
     * Draws a drawable upside down in the lower half: the bounds cover the upper half, then the
     * canvas turns 180 degrees. Example: bounds 0,0,100,100 give pivot 50,50 and drawable bounds
     * 0,0,100,50, which land on 0,50 to 100,100. The pivot is computed from width and height
     * alone, so it is the centre only when left and top are 0.
     */
    private void drawFlipped(Canvas canvas, int left, int top, int right, int bottom, Drawable drawable) {
        canvas.save();

        float pivotX = (right - left) / 2;
        float pivotY = (bottom - top) / 2;

        canvas.rotate(180, pivotX, pivotY);
        drawable.setBounds(left, top, right, (int) (bottom - pivotY));
        drawable.draw(canvas);

        canvas.restore();
    }

    /**
     * Measures a sample line in the primary style to set lineHeight, then in the secondary style,
     * and adds bottomPadding. Example: lines of 20 and 16 pixels with padding 4 give 40; with
     * compactLayout on and neither the favourite nor the corner icon shown, the result is 40 -
     * 40/3 = 27. It leaves textPaint in the secondary style, so callers restyle the paint before
     * drawing primary text.
     */
    private int computeTextAreaHeight() {
        TextPaint p = textPaint;
        p.setTypeface(primaryTypeface);
        p.setTextSize(primaryTextSize);
        p.setColor(primaryTextColor);

        BoringLayout.Metrics m = BoringLayout.isBoring("Py", p, textMetrics);
        lineHeight = Math.abs(m.bottom - m.top);

        p = textPaint;
        p.setTypeface(secondaryTypeface);
        p.setTextSize(secondaryTextSize);
        p.setColor(secondaryTextColor);

        m = BoringLayout.isBoring("Py", p, textMetrics);

        int height = (int) (Math.abs(m.bottom - m.top) + lineHeight + bottomPadding);
        return  compactLayout && !showFavourite && !showCornerIcon ? height - (height / 3) : height;
    }

    @Override
    public final void setSecondaryText(CharSequence text) {
        this.secondaryText = text;
        invalidate();
    }

    @Override
    public final void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
        invalidate();
    }

    @Override
    public final void setPrimaryTypeface(Typeface typeface) {
        primaryTypeface = typeface;
        invalidate();
    }

    @Override
    public final void setRightStateVisible(boolean showStrips) {
        // Setting a bit ORs it in and clearing it ANDs with its complement, so the other
        // decoration bits keep their values.
        decorationFlags = showStrips ? decorationFlags | RIGHT_HALF_STATE_DRAWABLE : decorationFlags & ~RIGHT_HALF_STATE_DRAWABLE;
        invalidate();
    }

    @Override
    public final void setBottomLeftVisible(boolean inset) {
        decorationFlags = inset ? decorationFlags | BOTTOM_LEFT_DRAWABLE : decorationFlags &~ (BOTTOM_LEFT_DRAWABLE);
        invalidate();
    }

    @Override
    public final void setLeftStateVisible(boolean showLeftStrip) {
        decorationFlags = showLeftStrip ? decorationFlags |LEFT_HALF_STATE_DRAWABLE : decorationFlags & ~LEFT_HALF_STATE_DRAWABLE;
        invalidate();
    }

    @Override
    public final void setPatterned(boolean patterned) {
        this.patterned = patterned;
        this.invalidate();
    }

    @Override
    public final void setPrimaryText(CharSequence text) {
        this.primaryText = text;
        invalidate();
    }

    @Override
    public final void setOverlayVisible(boolean visible) {
        decorationFlags = visible ? decorationFlags | 2 : decorationFlags & ~2;
        invalidate();
    }

    /**
     * Compute the drawable area for a decoration drawable.
     * Gravity bits: 1 left, 2 right, 4 top, 8 bottom.
     *
     * @return false if the gravity matches no supported position and no drawing will occur, true otherwise
     */
    final boolean computeDrawableBounds(int boundsLeft, int boundsTop, int boundsRight, int boundsBottom, int gravity, float width, float height, float offset, Rect drawableBounds) {
        // Left gravity with top, or bare gravity 1, anchors at the top-left corner. Top is checked
        // before bottom, so 13 (left, top and bottom) also lands top-left. Example: bounds
        // 0,0,100,100 with offset 4, width 24 and height 24 give 4,4 to 28,28.
        if (1 == (gravity & 1)) {
            if ((4 == (gravity & 4)) || (1 == gravity)) {
                int marginOffset = (int) offset;

                drawableBounds.left = marginOffset + boundsLeft;
                drawableBounds.right = (int) (boundsLeft + offset + width);
                drawableBounds.top = marginOffset + boundsTop;
                drawableBounds.bottom = (int) (boundsTop + offset + height);

                return true;
            } else if (8 == (gravity & 8)) {
                drawableBounds.left = (int) offset + boundsLeft;
                drawableBounds.right = (int) (boundsLeft + offset + width);
                drawableBounds.top = (int) (boundsBottom - offset - height);
                drawableBounds.bottom = (int) (boundsBottom - offset);

                return true;
            }
        } else if (2 == (gravity & 2)) {
            if ((4 == (gravity & 4)) ||
                    (4 == gravity)) {
                drawableBounds.left = (int) (boundsRight - offset - width);
                drawableBounds.right = (int) (boundsRight - offset);
                drawableBounds.top = (int) offset + boundsTop;
                drawableBounds.bottom = (int) (boundsTop + offset + height);

                return true;
            } else if (8 == (gravity & 8)) {
                drawableBounds.left = (int) (boundsRight - offset - width);
                drawableBounds.right = (int) (boundsRight - offset);
                drawableBounds.top = (int) (boundsBottom - offset - height);
                drawableBounds.bottom = (int) (boundsBottom - offset);

                return true;
            }
        }

        return false;
    }

    @Override
    public final void onDraw(Canvas c) {
        // The image is drawn first, and every decoration below paints over it in order, so later
        // pieces such as the selection tint cover earlier ones.
        super.onDraw(c);

        // All positions derive from the canvas clip rectangle rather than from the view's own
        // size.
        c.getClipBounds(clipBounds);
        int boundsLeft = clipBounds.left;
        int boundsTop = clipBounds.top;
        int boundsRight = clipBounds.right;
        int boundsBottom = clipBounds.bottom;

        if (8 == (decorationFlags & 8) && !TextUtils.isEmpty(primaryText)) {
            // The band height is remeasured here so that typeface and layout changes made through
            // the setters take effect.
            textAreaHeight = computeTextAreaHeight();

            drawableBounds.left = 0;
            drawableBounds.right = clipBounds.width();
            drawableBounds.top = 0;
            drawableBounds.bottom = clipBounds.height() - textAreaHeight;

            final int textBackgroundAlpha = Color.alpha(textBackgroundColor);

            // An opaque band spans the full clip width; a translucent band is inset by the left,
            // right and bottom padding.
            if (0xFF == textBackgroundAlpha) {
                fillPaint.setColor(textBackgroundColor);
                c.drawRect(boundsLeft, boundsBottom - textAreaHeight, boundsRight, boundsBottom, fillPaint);
            } else {
                drawableBounds.left = getPaddingLeft();
                drawableBounds.right = clipBounds.width() - getPaddingRight();
                drawableBounds.top = clipBounds.height() - textAreaHeight;
                drawableBounds.bottom = clipBounds.height() - getPaddingBottom();

                fillPaint.setColor(textBackgroundColor);
                fillPaint.setStyle(Paint.Style.FILL);
                c.drawRect(drawableBounds, fillPaint);
            }
        }

        if (2 == (decorationFlags & 2)) {
            // top right overlay

            if (null != overlayDrawable && -1 != overlayDrawable.getIntrinsicHeight() && -1 != overlayDrawable.getIntrinsicWidth()) {
                // The overlay sits at the top right, overlayMargin in from both edges; with
                // boundsRight 200, width 24 and margin 8 it spans x 168 to 192. Its background
                // covers the upper half of the cell behind it.
                int overlayBoundsRight = boundsRight - overlayDrawable.getIntrinsicWidth() - (int)overlayMargin;
                int overlayBoundsTop = boundsTop + (int)overlayMargin;
                int overlayBoundsLeft = overlayBoundsRight;
                overlayBoundsRight += overlayDrawable.getIntrinsicWidth();
                int overlayBoundsBottom = overlayBoundsTop + overlayDrawable.getIntrinsicHeight();

                overlayDrawable.setBounds(overlayBoundsLeft, overlayBoundsTop, overlayBoundsRight, overlayBoundsBottom);
                overlayBackground.setBounds(
                        boundsLeft,
                        boundsTop,
                        boundsRight,
                        boundsBottom - ((boundsBottom - boundsTop) / 2));
                overlayBackground.draw(c);
                overlayDrawable.draw(c);

            }
        }


        if ((decorationFlags & TOP_LEFT_DRAWABLE) != 0) {
            if (topLeftDrawable != null) {
                // The top-left drawable uses topOffset as the width, topLeftMargin as the height
                // and topInset as the margin from the corner.
                if (computeDrawableBounds(boundsLeft, boundsTop, boundsRight, boundsBottom, topLeftGravity, topOffset, topLeftMargin, topInset, drawableBounds)) {
                    topLeftDrawable.setBounds(drawableBounds);
                    topLeftDrawable.draw(c);

                }
            }
        }

        // Only one of the favourite, thumbnail and corner icons is drawn, in that priority, and
        // the bottom-left drawable is drawn only inside the favourite branch.
        if (showFavourite) {
            // Example: boundsBottom 200, textAreaHeight 40, overlayMargin 4, bottomOffsetX 6 and
            // bottomInset 30 give favourite bounds from 166,2 to 191,34.
            int left = (boundsBottom - textAreaHeight) + (int)overlayMargin;
            int top = (int) bottomOffsetX;
            int right = (textAreaHeight / 2) + left + ((int)bottomOffsetX / 2) + (int)overlayMargin;
            int bottom = (int) bottomInset + (int)overlayMargin;

            favouriteIcon.setBounds(
                    top + left - (int)overlayMargin,
                    top - (int)overlayMargin,
                    right,
                    bottom);
            favouriteIcon.draw(c);

            if (BOTTOM_LEFT_DRAWABLE == (decorationFlags & BOTTOM_LEFT_DRAWABLE)) {
                if (bottomLeftDrawable != null) {
                    if (computeDrawableBounds(boundsLeft, boundsTop, boundsRight, boundsBottom, bottomGravity, bottomOffsetX, bottomInset, bottomMargin, drawableBounds)) {
                        bottomLeftDrawable.setBounds(drawableBounds);
                        bottomLeftDrawable.draw(c);

                    }
                }
            }
        } else if (showThumbnailIcon) {
            // The icon spans x from bottomOffsetX to bottomInset and starts overlayMargin below
            // the band top; its height is half the band minus half its intrinsic width.
            int top = (boundsBottom - textAreaHeight) + (int) overlayMargin;
            int mySize = facebookIcon.getIntrinsicWidth();
            facebookIcon.setBounds(
                    (int) bottomOffsetX,
                    top,
                    (int) bottomInset,
                    top + (textAreaHeight / 2) - (mySize / 2));
            facebookIcon.draw(c);
        } else if (showCornerIcon && bottomCornerDrawable != null) {
            int top = (boundsBottom - textAreaHeight) + (int)overlayMargin;
            int offsetX = (int) bottomOffsetX;
            bottomCornerDrawable.setBounds(
                    offsetX,
                    top,
                    (int)bottomInset,
                    top + (textAreaHeight / 2) - (offsetX / 2));
            bottomCornerDrawable.draw(c);
        }

        // The pattern bitmap is centred: a 48-pixel bitmap on a 200-pixel canvas is placed at 76.
        if (patterned && null != patternDrawable) {
            c.drawBitmap(patternBitmap,
                    (c.getWidth() - patternBitmap.getWidth())/2,
                    (c.getHeight() - patternBitmap.getHeight())/2,
                    patternPaint);
        }

        // textLayout is null only when no text attributes were given, so in that case all text is
        // skipped.
        if (null != textLayout) {
            if (!TextUtils.isEmpty(primaryText)) {

                CharSequence text = primaryText;
                TextPaint p = textPaint;
                p.setTypeface(primaryTypeface);
                p.setTextSize(primaryTextSize);
                p.setColor(primaryTextColor);

                // isBoring returns null for text that a single-line BoringLayout cannot show, and
                // such text is skipped rather than drawn.
                if (null != BoringLayout.isBoring(text, p, textMetrics)) {
                    float textStartX = primaryTextPadding;
                    // The start shifts to clear a badge in the band: padding 8 becomes 20 beside a
                    // favourite or corner icon and 17.6 beside the thumbnail icon.
                    if (showFavourite || showCornerIcon) {
                        textStartX *= 2.5;
                    } else if (showThumbnailIcon) {
                        textStartX *= 2.2;
                    }
                    // replaceOrMake reuses the layout object, ellipsizing at the end to the clip
                    // width less the padding on both sides; the secondary line reuses it again.
                    textLayout = textLayout.replaceOrMake(
                            primaryText,
                            textPaint,
                            0,
                            Layout.Alignment.ALIGN_NORMAL,
                            0f,
                            0f,
                            textMetrics,
                            false,
                            TextUtils.TruncateAt.END,
                            (int) (clipBounds.width() - primaryTextPadding * 2));
                    // Translates down to the band top plus padding and baseline offset, then
                    // undoes the move exactly so later drawing keeps the original origin.
                    c.translate(textStartX, (boundsBottom - textAreaHeight) + bottomPadding + textBaselineOffset);
                    textLayout.draw(c, null, null, 0);
                    c.translate(-textStartX, -((boundsBottom - textAreaHeight) + bottomPadding + textBaselineOffset));
                }
            }

            if (!TextUtils.isEmpty(secondaryText)) {

                CharSequence text = secondaryText;
                TextPaint p = textPaint;
                p.setTypeface(secondaryTypeface);
                p.setTextSize(secondaryTextSize);
                p.setColor(secondaryTextColor);

                if (null != BoringLayout.isBoring(text, p, textMetrics)) {
                    textLayout = textLayout.replaceOrMake(
                            secondaryText,
                            textPaint,
                            0,
                            Layout.Alignment.ALIGN_NORMAL,
                            0f,
                            0f,
                            textMetrics,
                            false,
                            TextUtils.TruncateAt.END,
                            (int) (clipBounds.width() - primaryTextPadding * 2));
                    // The secondary line sits one primary lineHeight below the band top and always
                    // starts at the unscaled padding.
                    c.translate(primaryTextPadding, (boundsBottom - (textAreaHeight - lineHeight)) + bottomPadding);
                    textLayout.draw(c, null, null, 0);
                    c.translate(-primaryTextPadding, -((boundsBottom - (textAreaHeight - lineHeight)) + bottomPadding));
                }
            }
        }

        // The left state badge takes precedence, and the right badge draws only when the left one
        // is hidden or absent. Each first paints overlayBackground flipped into the lower half
        // behind it. stateHeight is passed as the width and stateWidth as the height.
        if ((decorationFlags & LEFT_HALF_STATE_DRAWABLE) == LEFT_HALF_STATE_DRAWABLE && leftStateDrawable != null) {
            if (computeDrawableBounds(boundsLeft, boundsTop, boundsRight, boundsBottom, stateGravity, stateHeight, stateWidth, stateMargin, drawableBounds)) {
                drawFlipped(c, boundsLeft, boundsTop, boundsRight, boundsBottom, overlayBackground);
                leftStateDrawable.setBounds(drawableBounds);
                leftStateDrawable.draw(c);
            }
        } else if ((decorationFlags & RIGHT_HALF_STATE_DRAWABLE) == RIGHT_HALF_STATE_DRAWABLE && rightStateDrawable != null
                && computeDrawableBounds(boundsLeft, boundsTop, boundsRight, boundsBottom, stateGravity, stateHeight, stateWidth, stateMargin, drawableBounds)) {
            drawFlipped(c, boundsLeft, boundsTop, boundsRight, boundsBottom, overlayBackground);
            rightStateDrawable.setBounds(drawableBounds);
            rightStateDrawable.draw(c);
        }

        // Selection tints the whole clip with selectionColor over everything drawn so far, then
        // places the selected drawable overlayMargin from the top-left corner on both axes.
        if (isSelected()) {
            fillPaint.setColor(selectionColor);
            c.drawPaint(fillPaint);
            if (selectedDrawable != null) {
                int selLeft = (int) overlayMargin;
                int selRight = selectedDrawable.getIntrinsicWidth() + selLeft;
                int selTop = (int) overlayMargin;

                selectedDrawable.setBounds(selLeft, selLeft,
                        selRight, selectedDrawable.getIntrinsicHeight() + selTop);
                selectedDrawable.draw(c);
            }

        }
    }

    public final void setShowCornerIcon(boolean b) {
        // The corner icon flag also decides in computeTextAreaHeight whether a compact band
        // shrinks, so it changes the text layout too.
        this.showCornerIcon = b;
        invalidate();
    }

    public final void setSecondaryTypeface(Typeface typeface) {
        this.secondaryTypeface = typeface;
        invalidate();
    }

    public final void setExtraDecorationVisible(boolean b) {
        decorationFlags = b ? decorationFlags | 0x20 : decorationFlags & ~0x20;
        invalidate();
    }

    public final void setShowThumbnailIcon(boolean b) {
        this.showThumbnailIcon = b;
        this.invalidate();
    }

    public final void setShowFavourite(boolean b) {
        // Like the corner icon, the favourite flag keeps a compact band at full height in
        // computeTextAreaHeight.
        this.showFavourite = b;
        invalidate();
    }

    /**
     * Favourite badge of a grid cell: the favourite icon in the text band.
     */
    public final void setFavoriteIndicatorVisible(boolean visible) {
        setShowFavourite(visible);
    }

    /**
     * Collection badge of a grid cell: the bottom corner icon.
     */
    public final void setCollectionIndicatorVisible(boolean visible) {
        setShowCornerIcon(visible);
    }

    /**
     * Highlight of a grid cell: the top right overlay.
     */
    public final void setHighlightVisible(boolean visible) {
        setOverlayVisible(visible);
    }

    /**
     * Highlight badge of a grid cell: the extra decoration bit.
     */
    public final void setHighlightBadgeVisible(boolean visible) {
        setExtraDecorationVisible(visible);
    }

    // A grid cell's view holder points every status part at this one view (the badge, sync,
    // offline, overlay, label and caption slots), so each part is one of its decorations: none
    // of them hides the cell.

    @Override
    public final void setOverlayEnabled(boolean enabled) {
        // The status overlay maps to the centred pattern bitmap, not to the top-right overlay.
        setPatterned(enabled);
    }

    @Override
    public final void setStatusVisible(boolean visible) {
        setShowFavourite(visible);
    }

    @Override
    public final void setLabelText(String text) {
        setPrimaryText(text);
    }

    @Override
    public final void setOfflineVisible(boolean visible) {
        // Offline status shows the left state badge, which also wins over the sync badge when both
        // are set.
        setLeftStateVisible(visible);
    }

    @Override
    public final void setSyncVisible(boolean visible) {
        setRightStateVisible(visible);
    }

    /** An active caption shows both text lines; otherwise the band is compact. */
    @Override
    public final void setCaptionActive(boolean active) {
        setCompactLayout(!active);
    }

    @Override
    public final void setCaptionText(String text) {
        setSecondaryText(text);
    }

    @Override
    public final void setCaptionTypeface(Typeface typeface) {
        setSecondaryTypeface(typeface);
    }

    @Override
    protected final void onMeasure(int desiredWidth, int desiredHeight) {
        // The width spec is passed for both dimensions, so the height is measured under the
        // width's constraint and the incoming height spec is ignored.
        super.onMeasure(desiredWidth, desiredWidth);
    }
}
