/*
 * Checks the printer search screen using Robolectric's Bluetooth shadows. The test sends the
 * discovery, found and bond-state broadcasts itself and idles the main looper after each, so the
 * screen's receivers have run before the asserts. Tapping a bonded device connects it through the
 * shared PrinterConnector and saves it in BluetoothPreferences. Tapping an unbonded one waits on
 * bonding until the bond-state broadcast arrives. tearDown disconnects, clears the singleton's
 * connection and resets the device shadows, because that state outlives a single test.
 */
package com.prinenex.erp.printe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.prinenex.erp.R;
import com.prinenex.erp.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import bluetooth.BluetoothPreferences;
import printer.PrinterConnector;
import printerservice.PrinterConnection;

/**
 * Job 2: the printer search as the preview starts it. The host's Bluetooth shadows stand in for the
 * radio: the test delivers the broadcasts of discovery and bonding.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPrinterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		PrinterConnector.getInstance(app).disconnect();
		PrinterConnector.getInstance(app).connection = null;
		ShadowBluetoothDevice.reset();
	}

	private BluetoothDevice device(String address, String name, int bondState) {
		// The adapter hands back a device for any address. The shadow's bond state is what puts it
		// in the bonded list or the new-device list.
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setBondState(bondState);
		return device;
	}

	private void broadcast(String action, BluetoothDevice device) {
		app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		// Broadcasts are queued on the main looper, and idling it runs the receivers before the
		// method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void waitConnected(BluetoothDevice device) throws InterruptedException {
		Screens.waitFor(() -> {
			PrinterConnection c = PrinterConnector.getInstance(app).connection;
			// The connection must be up and must belong to this very device, because an earlier
			// connection to another printer may still be the singleton's.
			return c != null && c.getState() == PrinterConnection.STATE_CONNECTED && device.equals(c.getDevice());
		});
	}

	@Test
	public void bondedDeviceConnectsUnbondedOneBondsFirstAndTheTappedNameReturns() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		BluetoothDevice bonded = device("00:11:22:33:44:01", "XP-58", BluetoothDevice.BOND_BONDED);
		BluetoothDevice fresh = device("00:11:22:33:44:02", "QR-380", BluetoothDevice.BOND_NONE);
		SearchBluetoothActivity search = Robolectric.buildActivity(SearchBluetoothActivity.class,
				new Intent(app, SearchBluetoothActivity.class)).setup().get();

		// discovery fills the bonded list and the new-device list
		broadcast(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null);
		assertEquals("正在搜索蓝牙设备…", search.statusText.getText().toString());
		broadcast(BluetoothDevice.ACTION_FOUND, bonded);
		broadcast(BluetoothDevice.ACTION_FOUND, fresh);
		broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
		assertEquals("搜索完成", search.statusText.getText().toString());
		// Discovery splits the found devices by bond state, one in each list here.
		assertEquals(1, search.matchedAdapter.getCount());
		assertEquals("XP-58", search.matchedAdapter.getItem(0).getName());
		assertEquals(1, search.unmatchedAdapter.getCount());
		assertEquals("QR-380", search.unmatchedAdapter.getItem(0).getName());

		// a bonded device connects and is saved
		search.matchedListView.performItemClick(null, 0, 0);
		waitConnected(bonded);
		assertEquals("00:11:22:33:44:01", BluetoothPreferences.getSavedAddress(app));

		// a new one bonds first; once bonded it moves to the bonded list and connects (and stays connected)
		search.unmatchedListView.performItemClick(null, 0, 0);
		// Tapping the unbonded device leaves the lists as they are until the bond-state broadcast
		// comes.
		assertEquals(1, search.unmatchedAdapter.getCount());
		shadowOf(fresh).setBondState(BluetoothDevice.BOND_BONDED);
		// The device shadows are reset before the broadcast, as tearDown does, so the connection
		// that follows starts from fresh device state.
		ShadowBluetoothDevice.reset();
		broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, fresh);
		assertEquals(2, search.matchedAdapter.getCount());
		assertEquals(0, search.unmatchedAdapter.getCount());
		waitConnected(fresh);
		// The short pause gives a late disconnect time to show, so the next check proves the
		// connection stays up and not only that it came up.
		Thread.sleep(100);
		assertEquals(PrinterConnection.STATE_CONNECTED, PrinterConnector.getInstance(app).connection.getState());
		// The saved name follows the last connected device and replaces the first printer's.
		assertEquals("QR-380", BluetoothPreferences.getSavedName(app));

		// the status text returns the device tapped last, not the first of the list
		search.statusText.performClick();
		// Tapping the status text finishes the screen with an OK result and the name of the device
		// tapped last.
		assertTrue(search.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		assertEquals("QR-380", shadowOf(search).getResultIntent().getStringExtra("name"));
	}
}
