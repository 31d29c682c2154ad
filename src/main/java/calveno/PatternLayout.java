/*
 * Reads a tile layout from an XML resource into a list of Tile rectangles plus an overall width
 * and height in grid units. A pattern element sets the starting size. Each tile element adds one
 * tile, and each grid element expands into rows times columns tiles in row-major order. The size
 * then grows to cover every tile. The constructor loads without a configuration;
 * updateConfiguration reloads with one, so grids can be limited to three columns when the screen
 * is narrower than 500dp. getTile wraps positions, so the layout repeats.
 */
package calveno;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PatternLayout {
    /**
     * Largest row count declared by any grid element; reset to 0 at the start of every load.
     */
    private int gridRows;
    private boolean loaded;
    private Resources resources;
    private int resId;
    private int width;
    private int height;
    /**
     * Replaced as a whole only after a parse completes.
     */
    private ArrayList<Tile> tiles = new ArrayList();

    public PatternLayout(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
        load(resources, resId, null);
    }

    /**
     * Wraps the position: with 7 tiles, position 9 gives tile 2. A negative position gives a
     * negative remainder and so returns null. An empty list makes the modulo throw
     * ArithmeticException.
     */
    public final Tile getTile(int position) {
        int index = position % tiles.size();
        return index >= 0 && index < tiles.size() ? tiles.get(index) : null;
    }

    /**
     * Parses into a local list and assigns tiles, height and width only at the end, so a parse
     * failure leaves the earlier layout in place. The failure is rethrown as a RuntimeException,
     * and the parser is closed in every case.
     */
    protected final void load(Resources resources, int resId, Configuration configuration) {
        XmlResourceParser parser = null;
        try {
            ArrayList<Tile> list = new ArrayList<>();
            gridRows = 0;
            loaded = false;
            parser = resources.getXml(resId);
            int eventType = parser.getEventType();
            int totalHeight = 0;
            int totalWidth = 0;
            for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "pattern": {
                            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                                    androidx.compose.foundation.text.b_2.h_3);
                            // The pattern values only seed the totals; later tiles and grids can
                            // make them larger but never smaller.
                            totalWidth = array.getInt(2, 0);
                            totalHeight = array.getInt(0, 0);
                            array.recycle();
                            break;
                        }
                        case "tile": {
                            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                                    androidx.compose.foundation.text.b_2.i);
                            int top = array.getInt(2, 0);
                            int left = array.getInt(0, 0);
                            // Tile size defaults to 1 by 1 when not given; its position defaults
                            // to 0.
                            int tileHeight = array.getInt(3, 1);
                            int tileWidth = array.getInt(1, 1);
                            list.add(new Tile(top, left, tileHeight, tileWidth));
                            array.recycle();
                            // A tile with top 2 and height 3 makes the layout at least 5 high.
                            totalHeight = Math.max(totalHeight, top + tileHeight);
                            totalWidth = Math.max(totalWidth, left + tileWidth);
                            break;
                        }
                        case "grid": {
                            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                                    androidx.compose.foundation.text.b_2.g);
                            int top = array.getInt(5, 0);
                            int left = array.getInt(0, 0);
                            int columns = array.getInt(3, 0);
                            // narrow screens show at most three columns
                            if (columns > 3 && configuration != null && configuration.screenWidthDp < 500) {
                                columns = 3;
                            }
                            int rows = array.getInt(4, 0);
                            int tileWidth = array.getInt(2, 1);
                            int tileHeight = array.getInt(1, 1);
                            // For example, left 1, three columns of width 2 give a width of at
                            // least 7.
                            totalWidth = Math.max(totalWidth, left + columns * tileWidth);
                            array.recycle();
                            // Fills in row-major order: with 3 columns, height 2 and top 0, index
                            // 4 lies at top 2 and left 1 × tileWidth + left. With 0 columns or 0
                            // rows the loop does not run, so no division by zero happens.
                            for (int index = 0; index < columns * rows; index++) {
                                int tileTop = index / columns * tileHeight + top;
                                int tileLeft = index % columns * tileWidth + left;
                                list.add(new Tile(tileTop, tileLeft, tileHeight, tileWidth));
                                totalHeight = Math.max(totalHeight, tileTop + tileHeight);
                            }
                            gridRows = Math.max(gridRows, rows);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            tiles = list;
            height = totalHeight;
            width = totalWidth;
        } catch (IOException | XmlPullParserException e) {
            throw new RuntimeException("failed to load pattern", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getTileCount() {
        return tiles.size();
    }

    public final void updateConfiguration(Configuration configuration) {
        load(resources, resId, configuration);
    }
}
