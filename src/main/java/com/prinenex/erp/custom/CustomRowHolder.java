package com.prinenex.erp.custom;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a four-row variant: a photo plus rows 1 to 4. Rows 1 and 2 carry an extra text.
 */
final class CustomRowHolder {
	 final CustomMainAdapter owner;
	CustomRowHolder(CustomMainAdapter f ) {
       this.owner =f;  
   }
	ImageView arrowImage;
	
	LinearLayout firstRow;// 第一行布局
	TextView firstLabel;// 第一行标题
	TextView firstValue;// 第一行数据
	TextView firstExtra;// 第一行数据
	
	LinearLayout contactRow;// 第二行布局
	TextView contactLabel;// 第二行标题
	TextView contactValue;// 第二行数据
	TextView phoneText;// 第二行数据
	
	LinearLayout thirdRow;// 第三行布局
	TextView thirdLabel;// 第三行标题
	TextView thirdValue;// 第三行数据
	
	LinearLayout fourthRow;// 第四行布局
	TextView fourthLabel;// 第四行标题
	TextView fourthValue;// 第四行数据
	
}
