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
	ImageView photoImage;
	
	LinearLayout row1Layout;// 第一行布局
	TextView row1Title;// 第一行标题
	TextView row1Value;// 第一行数据
	TextView row1Extra;// 第一行数据
	
	LinearLayout row2Layout;// 第二行布局
	TextView row2Title;// 第二行标题
	TextView row2Value;// 第二行数据
	TextView row2Extra;// 第二行数据
	
	LinearLayout row3Layout;// 第三行布局
	TextView row3Title;// 第三行标题
	TextView row3Value;// 第三行数据
	
	LinearLayout row4Layout;// 第四行布局
	TextView row4Title;// 第四行标题
	TextView row4Value;// 第四行数据
	
}
