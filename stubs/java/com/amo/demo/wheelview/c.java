// Stands in for the wheel-picker library com.amo.demo.wheelview (bundled with the app under
// obfuscated names); written from the app's calls. Interface c: listener for wheel changes.
package com.amo.demo.wheelview;

public interface c {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
