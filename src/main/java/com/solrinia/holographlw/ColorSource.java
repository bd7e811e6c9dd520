/*
 * Where a color slot takes its color from.
 */
package com.solrinia.holographlw;

enum ColorSource {
	Single, Battery, Plugged;
}
