/*
 * Lets the user choose a print command set (esc or cpcl), a paper width (58mm or 80mm) and a copy
 * count from 1 to 99, and stores them in the app preferences under print_type, page_type and
 * print_copy_nums. initView looks up the views. initData then loads the saved values, shows a
 * check mark beside each chosen option and registers the click and text listeners. onClick updates
 * printType, printPageType and nums as the user taps. The copy count lives both in et_print_nums
 * and in nums, and the text watcher and the plus and minus buttons keep the two in step. Nothing
 * is written until onRightIconRightClick accepts the count, saves all three values and closes the
 * screen.
 */
package com.prinenex.erp.bluetoothprinter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.prinenex.widget.NavBarView;
import com.prinenex.work.base.BaseActivity;

import prefs.AppPreferences;

public class PrintSettingActivity extends BaseActivity {


    /**
     * Check-mark icons for the type and width rows; within each pair at most one is made visible.
     */
    private ImageButton esc_small_ensure,cpcl_small_ensure,ib_58_small_ensure,ib_80_small_ensure,zebra_small_ensure;
    private EditText et_print_nums;
    private RelativeLayout rl_minus,rl_plus,rl_58mm,rl_80mm,rlayout_zebra,rlayout_esc,rlayout_cpcl;

    /**
     * Working copy count mirrored from et_print_nums; for up to 500 ms it can hold an out-of-range
     * typed value before the delayed check resets it.
     */
    private int nums;
    /**
     * Current selections, seeded from the stored values and changed only in onClick; both are
     * written back on save.
     */
    public  String printType,printPageType;

    private NavBarView nv_Bar;

    /**
     * Launches this screen with an explicit intent built from the caller's context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PrintSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_printer_setter;
    }


    @Override
    public void listener() {

    }

    @Override
    public void initData() {

        // On first run nothing is stored, so the defaults give 58mm paper, 1 copy and the esc
        // type.
        printPageType =AppPreferences.getPrefs(this).getString("page_type", "58mm");
        nums =AppPreferences.getPrefs(this).getInt("print_copy_nums", 1);
        printType=AppPreferences.getPrefs(this).getString("print_type", "esc");
        // Any stored page type other than 58mm, not only 80mm, shows the 80mm mark.
        if (printPageType.equals("58mm")){
            ib_58_small_ensure.setVisibility(View.VISIBLE);
            ib_80_small_ensure.setVisibility(View.GONE);
        }else {
            ib_80_small_ensure.setVisibility(View.VISIBLE);
            ib_58_small_ensure.setVisibility(View.GONE);
        }
        // A stored type that is neither esc nor cpcl hides both marks. printType keeps that value
        // and is saved back unchanged unless the user taps a type.
        if (printType.equals("esc")){
            esc_small_ensure.setVisibility(View.VISIBLE);
            cpcl_small_ensure.setVisibility(View.GONE);
        }else   if (printType.equals("cpcl")){
            cpcl_small_ensure.setVisibility(View.VISIBLE);
            esc_small_ensure.setVisibility(View.GONE);
        }else{
            cpcl_small_ensure.setVisibility(View.GONE);
            esc_small_ensure.setVisibility(View.GONE);
        }
        et_print_nums.setText(Integer.toString(nums));
        // Moves the cursor after the last digit so that typing appends to the number.
        et_print_nums.setSelection(et_print_nums.getText().toString().length());

        rl_minus.setOnClickListener(this);
        rl_plus.setOnClickListener(this);
        rl_58mm.setOnClickListener(this);
        rl_80mm.setOnClickListener(this);

        rlayout_esc.setOnClickListener(this);
        rlayout_cpcl.setOnClickListener(this);
        //设置输入打印分数
        et_print_nums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For empty text the else branch writes "1". That setText fires this watcher again
                // with non-empty text, so nums becomes 1 on the re-entry.
                if (et_print_nums.getText().toString().length() != 0) {
                    // Both bounds are checked 500 ms later against the text at that moment.
                    // Until then nums keeps the typed value, e.g. 150.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Writing "1" here re-enters afterTextChanged, which sets nums to 1
                            // and schedules one more check that finds nothing to reset.
                            if (Integer.parseInt(et_print_nums.getText().toString()) > 99) {
                                showToast("最大打印份数不能超过99");
                                et_print_nums.setText("1");
                                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                                nums=1;
                            } else if (Integer.parseInt(et_print_nums.getText().toString()) < 1) {
                                showToast("最小打印份数不能小于1");
                                et_print_nums.setText("1");
                                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                                nums=1;
                            }
                        }
                    }, 500);
                    // Runs at once, before the delayed check, so nums follows every keystroke.
                    nums = Integer.parseInt(et_print_nums.getText().toString());

                } else {
                    et_print_nums.setText("1");
                    et_print_nums.setSelection(et_print_nums.getText().toString().length());
                    showToast("最小打印份数不能小于1");

                }
            }
        });
    }

    @Override
    public void initView() {
        // initData dereferences the views assigned here, so this method must have run before it.
        nv_Bar = findViewById(R.id.nv_Bar);

        nv_Bar.setBarIsDark(true);
        nv_Bar.setIvToRight(R.drawable.ic_checked);

        rlayout_esc = findViewById(R.id.rlayout_esc );
        rlayout_cpcl = findViewById(R.id.rlayout_cpcl );
        esc_small_ensure = findViewById(R.id.esc_small_ensure );
        cpcl_small_ensure = findViewById(R.id.cpcl_small_ensure );
        rl_minus =  findViewById(R.id.rl_minus);
        rl_plus = findViewById(R.id.rl_plus);
        et_print_nums = findViewById(R.id.et_print_nums);
        ib_58_small_ensure = findViewById(R.id.ib_58_small_ensure);
        ib_80_small_ensure = findViewById(R.id.ib_80_small_ensure);
        rl_58mm = findViewById(R.id.rl_58mm);
        rl_80mm = findViewById(R.id.rl_80mm);
    }

    @Override
    public void onRightIconRightClick() {
        // An empty field is saved as 1 copy; otherwise the field text is parsed, and a count
        // outside 1..99 is not saved.
        if (et_print_nums.getText().toString().length() == 0) {
        et_print_nums.setText("1");
        et_print_nums.setSelection(et_print_nums.getText().toString().length());
        nums=1;
    } else {
        // Example: with the text "0", nums becomes 0, the toast shows and the method returns. No
        // preference is written, the screen stays open and nums keeps 0.
        nums = Integer.parseInt(et_print_nums.getText().toString());
        if (nums > 99) {
            showToast("最大打印份数不能超过99");
            return;
        }
        if (nums < 1) {
            showToast("最小打印份数不能小于1");
            return;
        }
    }
        // Three separate edits, each persisted in the background by apply(). All three run
        // together whenever the count is accepted.
        AppPreferences.getPrefs(PrintSettingActivity.this).edit().putString("page_type", printPageType).apply();
        AppPreferences.getPrefs(PrintSettingActivity.this).edit().putInt("print_copy_nums", nums).apply();
        AppPreferences.getPrefs(PrintSettingActivity.this).edit().putString("print_type", printType).apply();

        showToast("设置成功");
        // Closes the screen only after a successful save.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_esc:
                printType = "esc";
                esc_small_ensure.setVisibility(View.VISIBLE);
                cpcl_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.rlayout_cpcl:
                printType = "cpcl";
                cpcl_small_ensure.setVisibility(View.VISIBLE);
                esc_small_ensure.setVisibility(View.GONE);
                break;

            case R.id.rl_58mm:
                printPageType = "58mm";
                ib_58_small_ensure.setVisibility(View.VISIBLE);
                ib_80_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.rl_80mm:
                printPageType = "80mm";
                ib_80_small_ensure.setVisibility(View.VISIBLE);
                ib_58_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.rl_minus:
                // The field is re-read instead of trusting nums, so an unchecked typed value is
                // the starting point. Example: "5" becomes 4, while "1" stays 1 and shows the
                // minimum toast.
                nums = Integer.parseInt(et_print_nums.getText().toString());
                if (nums > 1) {
                    nums = nums - 1;
                } else {

                    showToast( "最小打印份数不能小于1");
                }
                // Writing the text back fires the watcher, which sets nums again and schedules the
                // delayed range check.
                et_print_nums.setText(Integer.toString(nums));

                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                break;
            case R.id.rl_plus:
                nums = Integer.parseInt(et_print_nums.getText().toString());
                // Example: 98 becomes 99; at 99 the count stays and the maximum toast shows.
                if (nums < 99) {
                    nums = nums + 1;
                } else {

                    showToast("最大打印份数不能超过99");
                }

                et_print_nums.setText(Integer.toString(nums));
                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                break;
            default:
                break;
        }
    }

}
