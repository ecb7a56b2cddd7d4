/*
 * Drives the code generator screen and the scanner screen under Robolectric with native graphics,
 * so the bitmaps the generator draws have real pixels that can be measured, saved and decoded. The
 * generator test checks the size and centre pixel of the image in ivBits after each generate
 * button. The round-trip test renders a QR code with the generator, writes it as a PNG to the
 * app's files directory, and hands that path to the scanner as the image picker's result,
 * expecting the scanner to finish with the encoded text. The last test hands over a plain white
 * picture and expects a failure toast, with the scanner left open.
 */
package com.prinenex.erp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.ui.activity.GenerateCodeActivity;
import com.prinenex.erp.ui.activity.ZxScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** Jobs 6 and 7: the code generator (zxing) and the scanner's picture decode (zxing through the ZXingView stand-in). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeTest {
	/**
	 * The text every generated code carries; the round-trip test compares the scanner's result
	 * extra with it, so it must survive encoding and decoding unchanged.
	 */
	private static final String CODE = "SO-20261216-001";
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads the bitmap currently shown in ivBits; the casts expect a BitmapDrawable there, so it
	 * is only called after a generate that produced an image.
	 */
	private static Bitmap shown(Activity screen) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivBits)).getDrawable()).getBitmap();
	}

	@Test
	public void generatorDrawsQrCodesAndBarcodes() {
		GenerateCodeActivity screen = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
		// With the content field still empty, generating only shows a toast and draws nothing.
		screen.findViewById(R.id.tvGenerateCode).performClick();
		assertEquals("请输入要生成的内容", ShadowToast.getTextOfLatestToast());

		// The expected QR side length is 200 dp converted to pixels for this screen's density, so
		// the check holds at any density.
		int size = AndroidUtil.dip2px(screen, 200f);
		((EditText) screen.findViewById(R.id.etContent)).setText(CODE);
		screen.findViewById(R.id.tvGenerateCode).performClick();
		assertEquals(size, shown(screen).getWidth());
		screen.findViewById(R.id.tvGenerateCodeLogo).performClick();
		// With the logo variant, the pixel at (size/2, size/2) must be the opaque colour
		// 0xff1976d2, which shows something is drawn over the middle of the code.
		assertEquals(0xff1976d2, shown(screen).getPixel(size / 2, size / 2));
		screen.findViewById(R.id.tvTXCode).performClick();
		// The barcode is half the QR size in height; for example, if size were 400 px the barcode
		// would be 200 px tall.
		assertEquals(size / 2, shown(screen).getHeight());
		screen.findViewById(R.id.tvTXCodeWords).performClick();
		// The barcode with its text gains 40 px of height, so with size 400 it would be 240 px
		// tall.
		assertEquals(size / 2 + 40, shown(screen).getHeight());
	}

	@Test
	public void pictureFromTheGeneratorDecodesBackAndDarkTipAndFlashlight() throws Exception {
		// a QR code of the generator, saved as the picture the user picks
		GenerateCodeActivity generator = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
		((EditText) generator.findViewById(R.id.etContent)).setText(CODE);
		generator.findViewById(R.id.tvGenerateCode).performClick();
		File picture = new File(app.getFilesDir(), "qr.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// PNG is lossless and ignores the quality argument, so every module of the code
			// reaches the file exactly as drawn.
			shown(generator).compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// The storage permissions are granted on the application shadow before the scanner is
		// built, so the screen starts with them already held.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ZxScanActivity scan = Robolectric.buildActivity(ZxScanActivity.class).setup().get();
		ZXingView view = scan.findViewById(R.id.mZXingView);
		TextView flashlight = scan.findViewById(R.id.tvFlashlight);

		// dark: the tip and the light; bright again: the tip goes; the button toggles the light
		String tip = view.getScanBoxView().getTipText();
		// The original tip was captured first, so the dark case can be checked as that tip plus
		// one added line and the bright case as an exact restoration.
		scan.onCameraAmbientBrightnessChanged(true);
		assertEquals(tip + "\n环境过暗，请打开闪光灯", view.getScanBoxView().getTipText());
		assertEquals("关闭闪光灯", flashlight.getText().toString());
		scan.onCameraAmbientBrightnessChanged(false);
		assertEquals(tip, view.getScanBoxView().getTipText());
		flashlight.performClick();
		assertEquals("打开闪光灯", flashlight.getText().toString());
		flashlight.performClick();
		assertEquals("关闭闪光灯", flashlight.getText().toString());

		// from picture: the picker, then the decode task (the small picture is upscaled first)
		scan.findViewById(R.id.tvPicCode).performClick();
		// The picker must be started for a result; receiveResult below answers that same intent,
		// so the scanner sees request code 666 again.
		ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
		assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(666, pick.requestCode);
		ArrayList<String> chosen = new ArrayList<>();
		chosen.add(picture.getAbsolutePath());
		// Confirms the saved picture is under 300 px wide, so the decode goes through the
		// small-picture path rather than decoding the file as it is.
		assertTrue(shown(generator).getWidth() < 300);
		// The chosen paths come back as a string ArrayList under select_result, the extra the
		// image selector returns.
		shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
		// Decoding runs as a task rather than inside the click, so the test waits until the screen
		// reports finishing before checking the result.
		Screens.waitFor(scan::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
		assertEquals(CODE, shadowOf(scan).getResultIntent().getStringExtra("scanResult"));
	}

	@Test
	public void pictureWithoutACodeKeepsScanning() throws Exception {
		// A 400x400 all-white picture holds no code and is wider than the 300 px bound checked in
		// the round-trip test.
		Bitmap blank = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		File picture = new File(app.getFilesDir(), "blank.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			blank.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ZxScanActivity scan = Robolectric.buildActivity(ZxScanActivity.class).setup().get();
		scan.findViewById(R.id.tvPicCode).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
		ArrayList<String> chosen = new ArrayList<>();
		chosen.add(picture.getAbsolutePath());
		shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
		// The failure only surfaces as a toast after the decode task ends, so the test waits for
		// that text rather than asserting at once.
		Screens.waitFor(() -> "识别失败,请重新识别".equals(ShadowToast.getTextOfLatestToast()));
		// A failed decode leaves the scanner open for another try and sets no result.
		assertFalse(scan.isFinishing());
	}
}
