package app.save;

import b.l.a;

/**
 * Width and height both start at 100 until a caller overwrites them.
 */
public class ImageSize extends a {
    public int width = 100;
    public int height = 100;
}
