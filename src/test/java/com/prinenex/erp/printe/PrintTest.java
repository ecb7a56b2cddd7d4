package com.prinenex.erp.printe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.bluetoothprinter.PrintOrderDataMaker;
import com.prinenex.erp.bluetoothprinter.PrintSettingActivity;
import com.prinenex.erp.bluetoothprinter.PrinterDataBean;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import binder.DataBinder;
import bluetooth.BluetoothPreferences;
import prefs.AppPreferences;
import printer.PrinterConnector;
import printer.PrinterConstants;

/**
 * Job 1 (print preview and print) and job 3 (print settings): the preview as the web shell's print
 * starts it (a DataBinder under "data"), the printer a Bluetooth device of the host's shadows whose
 * socket the test reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTest {
	private static final String PRINTER = "00:11:22:33:44:55";
	private final Application app = RuntimeEnvironment.getApplication();
	private String data;

	@Before
	public void setUp() {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		PrinterConnector.getInstance(app).connection = null;
		Bitmap logo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.BLACK);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		logo.compress(Bitmap.CompressFormat.PNG, 100, png);
		String image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
		// two groups: a title and a table; a logo and a total
		data = "[[{\"DataType\":\"string\",\"Data\":\"销售出库单\",\"FontBlod\":true,\"FontSize\":\"31\"},"
				+ "{\"DataType\":\"array\",\"Data\":\"[{\\\"Cell\\\":\\\"商品\\\"},{\\\"Cell\\\":\\\"数量\\\"},{\\\"Cell\\\":\\\"金额\\\"}]\"}],"
				+ "[{\"DataType\":\"byte\",\"Data\":\"" + image + "\"},"
				+ "{\"DataType\":\"string\",\"Data\":\"合计: 100.00\",\"FontBlod\":false,\"FontSize\":\"24\"}]]";
	}

	@After
	public void tearDown() {
		PrinterConnector.getInstance(app).disconnect();
		PrinterConnector.getInstance(app).connection = null;
		ShadowBluetoothDevice.reset(); // the host's device keeps one socket: a new one for the next connection
	}

	private BluetoothShowActivity preview() {
		Bundle bundle = new Bundle();
		bundle.putBinder("data", new DataBinder(data));
		Intent intent = new Intent(app, BluetoothShowActivity.class).putExtras(bundle);
		return Robolectric.buildActivity(BluetoothShowActivity.class, intent).setup().get();
	}

	private void savePrinter() {
		BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER);
		shadowOf(printer).setName("XP-58");
		BluetoothPreferences.saveAddress(app, PRINTER);
		BluetoothPreferences.saveName(app, "XP-58");
	}

	/** The bytes the maker builds for the preview's groups. */
	private byte[] expected(String type, int width, int copies) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		JSONArray groups = new JSONArray(data);
		for (int g = 0; g < groups.length(); g++) {
			ArrayList<PrinterDataBean> group = new Gson().fromJson(groups.getString(g), new TypeToken<ArrayList<PrinterDataBean>>() {}.getType());
			PrintOrderDataMaker maker = new PrintOrderDataMaker(group);
			List<byte[]> bytes = type.equals("cpcl") ? maker.getCPCLPrintData(width, copies, "XP-58") : maker.getPrintData(width, copies);
			assertEquals(copies, bytes.size());
			for (byte[] b : bytes) {
				out.write(b);
			}
		}
		return out.toByteArray();
	}

	/** Taps print on the preview and reads what the printer's socket (a new connection) receives. */
	private byte[] print(BluetoothShowActivity show, int length) throws Exception {
		tearDown();
		show.findViewById(R.id.iv_to_right).performClick();
		Screens.waitFor(() -> PrinterConnector.getInstance(app).connection != null
				&& PrinterConnector.getInstance(app).connection.socket != null);
		InputStream sink = shadowOf(PrinterConnector.getInstance(app).connection.socket).getOutputStreamSink();
		byte[] received = new byte[length];
		new DataInputStream(sink).readFully(received);
		Screens.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, sink.available());
		return received;
	}

	private static int count(byte[] bytes, String text) {
		String all = new String(bytes, Charset.forName("ISO-8859-1"));
		return all.split(java.util.regex.Pattern.quote(new String(text.getBytes(Charset.forName("GBK")), Charset.forName("ISO-8859-1"))), -1).length - 1;
	}

	@Test
	public void previewShowsGroupsOpensSearchAndSettingsAndEnablesBluetooth() {
		BluetoothShowActivity show = preview();
		LinearLayout rows = show.findViewById(R.id.ll_printer_preview_root);
		assertEquals(4, rows.getChildCount());
		assertEquals("销售出库单", ((TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(0)).getText().toString());
		LinearLayout table = (LinearLayout) rows.getChildAt(1);
		assertEquals(3, table.getChildCount());
		assertEquals("金额", ((TextView) table.getChildAt(2)).getText().toString());
		ImageView image = (ImageView) ((LinearLayout) rows.getChildAt(2)).getChildAt(0);
		assertEquals(40, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals("合计: 100.00", ((TextView) ((LinearLayout) rows.getChildAt(3)).getChildAt(0)).getText().toString());
		assertEquals("无配对打印机", ((TextView) show.findViewById(R.id.tv_bluetooth_name)).getText().toString());

		show.findViewById(R.id.bt_search_bluetooth).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(show).getNextStartedActivityForResult();
		assertEquals(SearchBluetoothActivity.class.getName(), search.intent.getComponent().getClassName());
		assertEquals(1002, search.requestCode);
		shadowOf(show).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("name", "XP-58"));
		assertEquals("XP-58", ((TextView) show.findViewById(R.id.tv_bluetooth_name)).getText().toString());

		show.findViewById(R.id.iv_to_left).performClick();
		assertEquals(PrintSettingActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());

		// print with Bluetooth off turns it on, and prints nothing
		savePrinter();
		show = preview();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		show.findViewById(R.id.iv_to_right).performClick();
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(null, PrinterConnector.getInstance(app).connection);
	}

	@Test
	public void settingsScreenChoicesApplyToThePrint() throws Exception {
		savePrinter();
		PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
		EditText copies = settings.findViewById(R.id.et_print_nums);
		assertEquals("1", copies.getText().toString());
		settings.findViewById(R.id.rlayout_cpcl).performClick();
		settings.findViewById(R.id.rl_80mm).performClick();
		settings.findViewById(R.id.rl_plus).performClick();
		settings.findViewById(R.id.rl_plus).performClick();
		settings.findViewById(R.id.rl_minus).performClick();
		assertEquals("2", copies.getText().toString());
		copies.setText("3");
		settings.findViewById(R.id.iv_to_right).performClick();
		assertTrue(settings.isFinishing());
		assertEquals("cpcl", AppPreferences.getPreferences(app).getString("print_type", ""));

		BluetoothShowActivity show = preview();
		byte[] expected = expected("cpcl", 80, 3);
		byte[] sent = print(show, expected.length);
		assertArrayEquals(expected, sent);
		assertEquals(6, count(sent, "! 0 200 200 "));
		assertEquals(6, count(sent, "PAGE-WIDTH 576\r\n"));
		assertEquals(3, count(sent, "TEXT 24 0 0 0 销售出库单\r\n"));
	}

	@Test
	public void eachTypeAndWidthSendsTheMakersBytesCopiesTimes() throws Exception {
		savePrinter();
		String[][] settings = {{"esc", "58mm", "2"}, {"esc", "80mm", "1"}, {"cpcl", "58mm", "2"}};
		BluetoothShowActivity show = preview();
		for (String[] s : settings) {
			AppPreferences.getPreferences(app).edit().putString("print_type", s[0]).putString("page_type", s[1])
					.putInt("print_copy_nums", Integer.parseInt(s[2])).commit();
			show = Robolectric.buildActivity(BluetoothShowActivity.class, show.getIntent()).setup().get();
			int copies = Integer.parseInt(s[2]);
			byte[] expected = expected(s[0], s[1].equals("58mm") ? 58 : 80, copies);
			byte[] sent = print(show, expected.length);
			assertArrayEquals(s[0] + " " + s[1], expected, sent);
			if (s[0].equals("esc")) {
				// one initialise per copy and one more after each title; one cut per copy of each group
				assertEquals(2 * copies, count(sent, "\u001dV\u0001"));
				assertEquals(copies, count(sent, "销售出库单"));
				assertNotNull(sent);
			} else {
				assertEquals(2 * copies, count(sent, "PAGE-WIDTH 384\r\n"));
			}
		}
		assertEquals(PRINTER, PrinterConstants.deviceAddress);
	}
}
