/*
 * Lets the user choose the paper width (58mm or 80mm) and a copy count from 1 to 99, and stores
 * both in shared preferences. onCreate loads the saved values, with defaults "58mm" and 1, and
 * initView wires the views. A text watcher and onClick then keep the copies field and nums within
 * range. Choices live only in printType and nums until the save button writes them and closes the
 * screen; the return button closes without saving.
 */
package com.prinenex.plus.bluetoothprinter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.plus.activity.BaseActivity;
import com.prinenex.plus.printe.util.ToastUtil;
import com.prinenex.plus.util.SPUtil;

public class PrintSettingActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_title;
	private ImageButton bt_return;
	private ImageButton bt_printsetting_save;
	private RelativeLayout rl_58mm;
	private RelativeLayout rl_80mm;
	private ImageButton ib_80_small_ensure;
	private ImageButton ib_58_small_ensure;
	private RelativeLayout rl_plus;
	private RelativeLayout rl_minus;
	private EditText et_print_nums;
	/**
	 * Mirrors the copies field. The text watcher, the minus and plus buttons and save all update
	 * it.
	 */
	private int nums;
	/**
	 * Only "58mm" or "80mm" are set by taps, but the stored value is loaded as it is.
	 */
	String printType;

	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_setting);
		setStatusBarColor(PrintSettingActivity.this, getResources().getColor(R.color.colorPrimary));
		printType = SPUtil.getSP(this).getString(SPUtil.PRINT_TYPE, "58mm");
		nums = SPUtil.getSP(this).getInt(SPUtil.PRINT_COPY_NUMS, 1);
		initView();
	}

	private void initView() {
		initHeader();
		//返回
		bt_return = (ImageButton) findViewById(R.id.bt_return);
		//保存设置
		bt_printsetting_save = (ImageButton) findViewById(R.id.bt_printsetting_save);
		//标题
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("打印设置");

		rl_minus = (RelativeLayout) findViewById(R.id.rl_minus);
		rl_plus = (RelativeLayout) findViewById(R.id.rl_plus);
		et_print_nums = (EditText) findViewById(R.id.et_print_nums);

		ib_58_small_ensure = (ImageButton) findViewById(R.id.ib_58_small_ensure);
		ib_80_small_ensure = (ImageButton) findViewById(R.id.ib_80_small_ensure);
		rl_58mm = (RelativeLayout) findViewById(R.id.rl_58mm);
		rl_80mm = (RelativeLayout) findViewById(R.id.rl_80mm);
		//赋值
		if (printType.equals("58mm")) {
			ib_58_small_ensure.setVisibility(View.VISIBLE);
			ib_80_small_ensure.setVisibility(View.GONE);
		} else {
			ib_80_small_ensure.setVisibility(View.VISIBLE);
			ib_58_small_ensure.setVisibility(View.GONE);
		}
		et_print_nums.setText(Integer.toString(nums));
		// Puts the cursor after the last digit.
		et_print_nums.setSelection(et_print_nums.getText().toString().length());

		//点击事件
		bt_return.setOnClickListener(this);
		bt_printsetting_save.setOnClickListener(this);
		rl_minus.setOnClickListener(this);
		rl_plus.setOnClickListener(this);
		rl_58mm.setOnClickListener(this);
		rl_80mm.setOnClickListener(this);
		//文本内容进行监听
		et_print_nums.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty or zero field is reset to "1" right away. That setText runs this watcher again,
				// this time with non-empty text.
				if (et_print_nums.getText().toString().length() != 0 && Integer.parseInt(et_print_nums.getText().toString()) >= 1) {
					// Each valid edit posts a check that reads the field half a second later.
					// Typing "150" sets nums to 150 at once; the delayed check then resets the
					// field to "1" and nums to 1. That setText runs this watcher again with "1".
					new Handler().postDelayed(
							new Runnable() {
								@Override
								public void run() {
									//如果设置的值大于最大值，就重置为1
									if (Integer.parseInt(et_print_nums.getText().toString()) > 99) {
										ToastUtil.showToast(PrintSettingActivity.this, "最大打印份数不能超过99");
										et_print_nums.setText("1");
										et_print_nums.setSelection(et_print_nums.getText().toString().length());
										nums = 1;
									}
								}
							}, 500);
					nums = Integer.parseInt(et_print_nums.getText().toString());
				} else {
					// This setText runs the watcher again with "1", which takes the valid branch
					// and sets nums to 1.
					et_print_nums.setText("1");
					et_print_nums.setSelection(et_print_nums.getText().toString().length());
					ToastUtil.showToast(PrintSettingActivity.this, "最小打印份数不能小于1");
				}

			}
		});
	}

	//头部
	private void initHeader() {
		//返回
		bt_return = (ImageButton) findViewById(R.id.bt_return);
		//保存设置
		bt_printsetting_save = (ImageButton) findViewById(R.id.bt_printsetting_save);
		//标题
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("打印设置");

		//点击事件
		bt_return.setOnClickListener(this);
		bt_printsetting_save.setOnClickListener(this);
	}

	/**
	 * Convenience launcher, so callers need no intent of their own.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, PrintSettingActivity.class);
		context.startActivity(intent);
	}

	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_return:
				finish();
				break;
			case R.id.bt_printsetting_save:
				//保存设置,默认最小值为1
				if (et_print_nums.getText().toString().length() == 0) {
					et_print_nums.setText("1");
					et_print_nums.setSelection(et_print_nums.getText().toString().length());
					nums = 1;
				} else {
					nums = Integer.parseInt(et_print_nums.getText().toString());
					if (nums > 99) {
						ToastUtil.showToast(PrintSettingActivity.this, "最大打印份数不能超过99");
						// Breaking here shows the toast but leaves the screen open, and neither
						// value is stored.
						break;
					}
				}

				// Each key uses its own editor and apply call.
				SPUtil.getSP(this).edit().putString(SPUtil.PRINT_TYPE, printType).apply();
				SPUtil.getSP(this).edit().putInt(SPUtil.PRINT_COPY_NUMS, nums).apply();
				ToastUtil.showToast(PrintSettingActivity.this, "设置成功");
				finish();
				break;
			case R.id.rl_58mm:
				// Width taps change only the pending choice and the check marks; nothing is stored
				// until save.
				printType = "58mm";
				ib_58_small_ensure.setVisibility(View.VISIBLE);
				ib_80_small_ensure.setVisibility(View.GONE);
				break;
			case R.id.rl_80mm:
				printType = "80mm";
				ib_80_small_ensure.setVisibility(View.VISIBLE);
				ib_58_small_ensure.setVisibility(View.GONE);
				break;
			case R.id.rl_minus:
				// At 1 the count stays 1 and a toast is shown, so 2 becomes 1 and 1 stays 1. The
				// setText below also triggers the text watcher.
				nums = Integer.parseInt(et_print_nums.getText().toString());
				if (nums > 1) {
					nums--;
				} else {
					ToastUtil.showToast(PrintSettingActivity.this, "最小打印份数不能小于1");
				}
				et_print_nums.setText(Integer.toString(nums));
				et_print_nums.setSelection(et_print_nums.getText().toString().length());
				break;
			case R.id.rl_plus:
				nums = Integer.parseInt(et_print_nums.getText().toString());
				// At 99 the count stays 99 with a toast, so 98 becomes 99 and 99 stays 99.
				if (nums < 99) {
					nums++;
				} else {
					ToastUtil.showToast(PrintSettingActivity.this, "最大打印份数不能超过99");
				}
				et_print_nums.setText(Integer.toString(nums));
				et_print_nums.setSelection(et_print_nums.getText().toString().length());
				break;
			default:
				break;
		}
	}

}
