// Stands in for the wheel-picker library com.amo.demo.wheelview (bundled with the app under
// obfuscated names); written from the app's calls. Class a: the wheel's item adapter.
package com.amo.demo.wheelview;

public class a {

	final String[] items;
	final int length;

	public a(String[] items, int length) {
		this.items = items;
		this.length = length;
	}
}
