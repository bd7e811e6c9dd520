package com.solrinia.holographlw;

/**
 * How many points each segment of the figure is drawn with.
 */
final class RenderQuality {
	static final int level0 = 2, level1 = 4, level2 = 8;

	static int current = level1;
}
