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
	ImageView arrowImage;

	LinearLayout firstRow;// 第一行布局
	TextView firstLabel;// 第一行标题
	TextView firstValue;// 第一行数据
	TextView firstExtra;// 第一行数据

	LinearLayout typeRow;// 第二行布局
	TextView typeLabel;// 第二行标题
	TextView typeValue;// 第二行数据

	LinearLayout contactRow;// 第三行布局
	TextView contactLabel;// 第三行标题
	TextView contactValue;// 第三行数据
	TextView phoneText;// 第三行数据

	LinearLayout thirdRow;// 第四行布局
	TextView thirdLabel;// 第四行标题
	TextView thirdValue;// 第四行数据

	LinearLayout fourthRow;// 第五行布局
	TextView fourthLabel;// 第五行标题
	TextView fourthValue;// 第五行数据

	LinearLayout fifthRow;// 第六行布局
	TextView fifthLabel;// 第六行标题
	TextView fifthValue;// 第六行数据

	LinearLayout sixthRow;// 第七行布局
	TextView sixthLabel;// 第七行标题
	TextView sixthValue;// 第七行数据

	LinearLayout seventhRow;// 第八行布局
	TextView seventhLabel;// 第八行标题
	TextView seventhValue;// 第八行数据

	LinearLayout eighthRow;// 第九行布局
	TextView eighthLabel;// 第九行标题
	TextView eighthValue;// 第九行数据

}
