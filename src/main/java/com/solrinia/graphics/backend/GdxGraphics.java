package com.solrinia.graphics.backend;

import com.badlogic.gdx.Graphics;

/**
 * The Graphics that Gdx.graphics holds while LWPDebugApplication runs.
 */
public class GdxGraphics implements Graphics {
}
