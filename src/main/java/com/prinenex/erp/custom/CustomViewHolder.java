package com.prinenex.erp.custom;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 /**
  * Views of one customer list row: a photo and nine title/value rows. Rows 1 and 3 carry an extra
  * text.
  */
 final class CustomViewHolder {
	 final CustomMainAdapter owner;
	CustomViewHolder(CustomMainAdapter f) {
		this.owner = f;    
   }
	ImageView photoImage;

	LinearLayout row1Layout;// 第一行布局
	TextView row1Title;// 第一行标题
	TextView row1Value;// 第一行数据
	TextView row1Extra;// 第一行数据

	LinearLayout row2Layout;// 第二行布局
	TextView row2Title;// 第二行标题
	TextView row2Value;// 第二行数据

	LinearLayout row3Layout;// 第三行布局
	TextView row3Title;// 第三行标题
	TextView row3Value;// 第三行数据
	TextView row3Extra;// 第三行数据

	LinearLayout row4Layout;// 第四行布局
	TextView row4Title;// 第四行标题
	TextView row4Value;// 第四行数据

	LinearLayout row5Layout;// 第五行布局
	TextView row5Title;// 第五行标题
	TextView row5Value;// 第五行数据

	LinearLayout row6Layout;// 第六行布局
	TextView row6Title;// 第六行标题
	TextView row6Value;// 第六行数据

	LinearLayout row7Layout;// 第七行布局
	TextView row7Title;// 第七行标题
	TextView row7Value;// 第七行数据

	LinearLayout row8Layout;// 第八行布局
	TextView row8Title;// 第八行标题
	TextView row8Value;// 第八行数据

	LinearLayout row9Layout;// 第九行布局
	TextView row9Title;// 第九行标题
	TextView row9Value;// 第九行数据

}
