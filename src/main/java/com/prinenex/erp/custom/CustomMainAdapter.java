/*
 * Binds a table of string records to list rows, using one of two row layouts chosen by a flag
 * fixed at construction. Each record is an array of cells, and titles holds one header per cell
 * position; the activity's menu* fields (compact layout) or code* fields (full layout) are column
 * indexes that pick which cell feeds each widget. A header ending in "_hidden" hides its widget;
 * otherwise the header becomes the label and the cell the value. Inflated rows keep their holder
 * in the view tag, so widget lookups happen only when a row is first created. Clicks open a detail
 * screen, start a phone action or show a toast, depending on cell contents.
 */
package com.prinenex.erp.custom;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.contact.ContactDetailActivity;
import com.prinenex.erp.global.listener.PhoneClickListener;
import com.prinenex.erp.global.listener.ToDetailByIdClickListener;
import com.prinenex.erp.global.utils.StringsUtil;

final class CustomMainAdapter extends BaseAdapter {
    private Context context;
    /**
     * One record per list position, read by getCount, getItem, getItemId and getView; cell 0 is
     * also the item id.
     */
    private String[][] rows;
    /**
     * Indexed by the same column positions as each record's cells, so titles[i] labels rows[p][i].
     */
    private String[] titles;
    final CustomMainActivity activity;
    /**
     * Reassigned on every full-layout getView call to the holder of the row being bound; no state
     * carries from one row to the next.
     */
    private CustomViewHolder holderB;
    private CustomRowHolder holderA;
    /**
     * Set only in the constructor, so every row this adapter creates uses the same layout, which
     * the holder casts on recycled views rely on.
     */
    private boolean useCompactLayout;

    public CustomMainAdapter(CustomMainActivity customMainActivity,
                             String[][] rows, String[] titles, Context context,boolean useCompactLayout) {
        this.activity = customMainActivity;
        this.rows = rows;
        this.titles = titles;
        this.context = context;
        this.useCompactLayout=useCompactLayout;
    }

    @Override
    public final int getCount() {
        return rows.length;
    }

    @Override
    public final Object getItem(int i) {
        return rows[i];
    }

    @Override
    public final long getItemId(int i) {
        // Parses cell 0 as a long, so "42" gives 42L; an empty or non-numeric cell throws
        // NumberFormatException.
        return Long.parseLong(rows[i][0]);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // The compact branch reads the menu* indexes and the full branch reads the code* indexes;
        // the two sets are unrelated.
        if(useCompactLayout){
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent; the ListView attaches the returned view itself.
                view = inflater.inflate(R.layout.custom_list_row, null);
                holderA = new CustomRowHolder(this);

                holderA.firstRow = (LinearLayout) view.findViewById(R.id.summary_view1);
                holderA.firstLabel = (TextView) view.findViewById(R.id.summary_view1_text1);
                holderA.firstValue = (TextView) view.findViewById(R.id.summary_view1_text2);
                holderA.firstExtra = (TextView) view.findViewById(R.id.summary_view1_txt3);
                holderA.contactRow = (LinearLayout) view.findViewById(R.id.summary_view2);
                holderA.contactLabel = (TextView) view.findViewById(R.id.summary_view2_text1);
                holderA.contactValue = (TextView) view.findViewById(R.id.summary_view2_text2);
                holderA.phoneText = (TextView) view.findViewById(R.id.summary_view3);
                holderA.thirdRow = (LinearLayout) view.findViewById(R.id.summary_view3_layout);
                holderA.thirdLabel = (TextView) view.findViewById(R.id.summary_view3_text1);
                holderA.thirdValue = (TextView) view.findViewById(R.id.summary_view3_text2);
                holderA.fourthRow = (LinearLayout) view.findViewById(R.id.summary_view4);
                holderA.fourthLabel = (TextView) view.findViewById(R.id.summary_view4_text1);
                holderA.fourthValue = (TextView) view.findViewById(R.id.summary_view4_text2);
                holderA.arrowImage = (ImageView) view.findViewById(R.id.arrow_pop);

                // The tag lets a recycled view hand back its holder without repeating the
                // findViewById calls.
                view.setTag(holderA);

            } else {
                // A recycled view always comes from this same branch because the layout flag never
                // changes, so the cast matches.
                holderA = (CustomRowHolder) view.getTag();
            }
            // Each widget sets both GONE and VISIBLE because a recycled view may carry the state
            // from an earlier row. For example, a title "Region_hidden" hides the first row, while
            // "Region" shows "Region:" next to the record's cell.
            if (titles[activity.menuOne].endsWith("_hidden")) {
                holderA.firstRow.setVisibility(View.GONE);
            } else {
                holderA.firstRow.setVisibility(View.VISIBLE);
                holderA.firstLabel.setText(titles[activity.menuOne] + ":");
                holderA.firstValue.setText(rows[position][activity.menuOne]);
            }
            if (titles[activity.menuTwo].endsWith("_hidden")) {
                holderA.firstExtra.setVisibility(View.GONE);
            } else {
                holderA.firstExtra.setVisibility(View.VISIBLE);
                holderA.firstExtra.setText(rows[position][activity.menuTwo]);
            }
            if (titles[activity.menuThree].endsWith("_hidden")) {
                holderA.contactRow.setVisibility(View.GONE);
            } else {
                holderA.contactRow.setVisibility(View.VISIBLE);
                holderA.contactLabel.setText(titles[activity.menuThree] + ":");
                // The cell is parsed as HTML, so markup in the data is rendered and not shown as
                // raw tags.
                holderA.contactValue.setText(Html.fromHtml(rows[position][activity.menuThree]));
                // The underline is cleared before the branches below so that a recycled view
                // underlined for a linked contact does not keep it.
                holderA.contactValue.setPaintFlags(holderA.contactValue.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                // The empty check comes first, so a row with no contact never parses the menuEight
                // flag. Otherwise, only a flag of exactly 1 links to the detail screen, any other
                // number shows the no-permission toast, and a non-numeric flag throws
                // NumberFormatException.
                if ("".equals(rows[position][activity.menuThree])) {
                    holderA.contactValue.setOnClickListener(new NoContactClickListener(this));
                } else if (Integer.parseInt(rows[position][activity.menuEight]) == 1 && !"".equals(rows[position][activity.menuThree])) {
                    // Underline is added to the existing paint flags, which are otherwise kept.
                    holderA.contactValue.setPaintFlags(holderA.contactValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // The menuNine cell, not the displayed menuThree cell, is passed as the
                    // "detailId" extra for ContactDetailActivity.
                    holderA.contactValue.setOnClickListener(new ToDetailByIdClickListener(rows[position][activity.menuNine], "detailId", activity, ContactDetailActivity.class));
                } else {
                    // Every branch sets a listener, so a recycled view never keeps the listener
                    // from the row it showed before.
                    holderA.contactValue.setOnClickListener(new NoDetailPermissionClickListener(this));
                }
            }
            if (titles[activity.menuFour].endsWith("_hidden")) {
                holderA.phoneText.setVisibility(View.GONE);
            } else {

                holderA.phoneText.setVisibility(View.VISIBLE);
                // A phone listener is attached only when StringsUtil.hasText accepts the trimmed
                // cell; the untrimmed cell is what gets displayed and passed on.
                if (StringsUtil.hasText(rows[position][activity.menuFour].trim())) {
                    Log.i("test","----"+rows[position][activity.menuFour].trim());
                    holderA.phoneText.setText(Html.fromHtml(rows[position][activity.menuFour]));
                    holderA.phoneText.setPaintFlags(holderA.phoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holderA.phoneText.setClickable(true);
                    // The raw cell, including any surrounding whitespace, is what
                    // PhoneClickListener receives.
                    holderA.phoneText.setOnClickListener(new PhoneClickListener(rows[position][activity.menuFour], activity));
                } else {
                    // With clicks turned off, a listener attached during an earlier binding of
                    // this recycled view does not fire. The text is still underlined in both
                    // branches.
                    holderA.phoneText.setClickable(false);
                    holderA.phoneText.setText(Html.fromHtml(rows[position][activity.menuFour]));
                    holderA.phoneText.setPaintFlags(holderA.phoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }
            if (titles[activity.menuFive].endsWith("_hidden")) {
                holderA.thirdRow.setVisibility(View.GONE);
            } else {
                holderA.thirdRow.setVisibility(View.VISIBLE);
                holderA.thirdLabel.setText(titles[activity.menuFive] + ":");
                // Only this value and the contact and phone values go through Html.fromHtml; the
                // other values are set as plain text.
                holderA.thirdValue.setText(Html.fromHtml(rows[position][activity.menuFive]));
            }
            if (titles[activity.menuSix].endsWith("_hidden")) {
                holderA.fourthRow.setVisibility(View.GONE);
            } else {
                holderA.fourthRow.setVisibility(View.VISIBLE);
                holderA.fourthLabel.setText(titles[activity.menuSix] + ":");
                holderA.fourthValue.setText(rows[position][activity.menuSix]);
            }
            // Only the exact string "1" shows the arrow with the dis drawable and passes true to
            // the row listener. Any other value, for example " 1" or "0", hides the arrow and
            // passes false.
            if (rows[position][activity.menuSeven].equals("1")) {
                holderA.arrowImage.setVisibility(View.VISIBLE);
                holderA.arrowImage.setBackgroundResource(R.drawable.dis);
                // The menuZero cell goes to CustomDetailClickListener as the record key, together
                // with the arrow flag.
                view.setOnClickListener(new CustomDetailClickListener(this, rows[position][activity.menuZero], true));
            } else {
                holderA.arrowImage.setVisibility(View.GONE);
                holderA.arrowImage.setBackgroundResource(R.drawable.arrows);
                view.setOnClickListener(new CustomDetailClickListener(this, rows[position][activity.menuZero], false));
            }
        }else {
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // The full layout has more label/value rows than the compact one, so its holder
                // fills more widgets.
                view = inflater.inflate(R.layout.custom_list_row1, null);
                holderB = new CustomViewHolder(this);

                holderB.firstRow = (LinearLayout) view.findViewById(R.id.summary_view1);
                holderB.firstLabel = (TextView) view.findViewById(R.id.summary_view1_text1);
                holderB.firstValue = (TextView) view.findViewById(R.id.summary_view1_text2);
                holderB.firstExtra = (TextView) view.findViewById(R.id.summary_view1_txt3);
                holderB.typeRow = (LinearLayout) view.findViewById(R.id.summary_ctype);
                holderB.typeLabel = (TextView) view.findViewById(R.id.summary_ctype_text1);
                holderB.typeValue = (TextView) view.findViewById(R.id.summary_ctype_text2);
                holderB.contactRow = (LinearLayout) view.findViewById(R.id.summary_view2);
                holderB.contactLabel = (TextView) view.findViewById(R.id.summary_view2_text1);
                holderB.contactValue = (TextView) view.findViewById(R.id.summary_view2_text2);
                holderB.phoneText = (TextView) view.findViewById(R.id.summary_view3);
                holderB.seventhRow = (LinearLayout) view.findViewById(R.id.summary_view7);
                holderB.seventhLabel = (TextView) view.findViewById(R.id.summary_view7_text1);
                holderB.seventhValue = (TextView) view.findViewById(R.id.summary_view7_text2);
                holderB.eighthRow = (LinearLayout) view.findViewById(R.id.summary_view8);
                holderB.eighthLabel = (TextView) view.findViewById(R.id.summary_view8_text1);
                holderB.eighthValue = (TextView) view.findViewById(R.id.summary_view8_text2);
                holderB.sixthRow = (LinearLayout) view.findViewById(R.id.summary_view6);
                holderB.sixthLabel = (TextView) view.findViewById(R.id.summary_view6_text1);
                holderB.sixthValue = (TextView) view.findViewById(R.id.summary_view6_text2);
                holderB.thirdRow = (LinearLayout) view.findViewById(R.id.summary_view3_layout);
                holderB.thirdLabel = (TextView) view.findViewById(R.id.summary_view3_text1);
                holderB.thirdValue = (TextView) view.findViewById(R.id.summary_view3_text2);
                holderB.fourthRow = (LinearLayout) view.findViewById(R.id.summary_view4);
                holderB.fourthLabel = (TextView) view.findViewById(R.id.summary_view4_text1);
                holderB.fourthValue = (TextView) view.findViewById(R.id.summary_view4_text2);
                holderB.fifthRow = (LinearLayout) view.findViewById(R.id.summary_view5);
                holderB.fifthLabel = (TextView) view.findViewById(R.id.summary_view5_text1);
                holderB.fifthValue = (TextView) view.findViewById(R.id.summary_view5_text2);
                holderB.arrowImage = (ImageView) view.findViewById(R.id.arrow_pop);

                view.setTag(holderB);

            } else {
                holderB = (CustomViewHolder) view.getTag();
            }
            // The codeZero cell is the record key here, and the codeFourteen cell plays the role
            // that menuSeven plays in the compact branch.
            if (rows[position][activity.codeFourteen].equals("1")) {
                holderB.arrowImage.setVisibility(View.VISIBLE);
                holderB.arrowImage.setBackgroundResource(R.drawable.dis);
                view.setOnClickListener(new CustomDetailClickListener(this, rows[position][activity.codeZero], true));
            } else {
                holderB.arrowImage.setVisibility(View.GONE);
                holderB.arrowImage.setBackgroundResource(R.drawable.arrows);
                view.setOnClickListener(new CustomDetailClickListener(this, rows[position][activity.codeZero], false));
            }
            if (titles[activity.codeOne].endsWith("_hidden")) {
                holderB.firstRow.setVisibility(View.GONE);
            } else {
                holderB.firstRow.setVisibility(View.VISIBLE);
                holderB.firstLabel.setText(titles[activity.codeOne] + ":");
                holderB.firstValue.setText(rows[position][activity.codeOne]);
            }
            if (titles[activity.codeTen].endsWith("_hidden")) {
                // Widgets are filled in a different order from the compact branch; order does not
                // matter because each widget depends only on its own title and cell.
                holderB.sixthRow.setVisibility(View.GONE);
            } else {
                holderB.sixthRow.setVisibility(View.VISIBLE);
                holderB.sixthLabel.setText(titles[activity.codeTen] + ":");
                holderB.sixthValue.setText(rows[position][activity.codeTen]);
            }
            if (titles[activity.codeTwo].endsWith("_hidden")) {
                holderB.typeRow.setVisibility(View.GONE);
            } else {
                holderB.typeRow.setVisibility(View.VISIBLE);
                holderB.typeLabel.setText(titles[activity.codeTwo] + ":");
                // Joins two cells with "--", so "Retail" and "North" give "Retail--North". Only
                // the codeTwo title decides visibility; the codeThree title is never read.
                holderB.typeValue.setText(rows[position][activity.codeTwo] + "--" + rows[position][activity.codeThree]);
            }
            if (titles[activity.codeEight].endsWith("_hidden")) {
                holderB.seventhRow.setVisibility(View.GONE);
            } else {
                holderB.seventhRow.setVisibility(View.VISIBLE);
                holderB.seventhLabel.setText(titles[activity.codeEight] + ":");
                holderB.seventhValue.setText(rows[position][activity.codeEight]);
            }
            if (titles[activity.codeNine].endsWith("_hidden")) {
                holderB.eighthRow.setVisibility(View.GONE);
            } else {
                holderB.eighthRow.setVisibility(View.VISIBLE);
                holderB.eighthLabel.setText(titles[activity.codeNine] + ":");
                holderB.eighthValue.setText(rows[position][activity.codeNine]);
            }
            if (titles[activity.codeFour].endsWith("_hidden")) {
                holderB.firstExtra.setVisibility(View.GONE);
            } else {
                holderB.firstExtra.setVisibility(View.VISIBLE);
                // The extra text beside the first value uses the codeFour column here, where the
                // compact branch uses menuTwo.
                holderB.firstExtra.setText(rows[position][activity.codeFour]);
            }
            if (titles[activity.codeSix].endsWith("_hidden")) {
                holderB.contactRow.setVisibility(View.GONE);
            } else {
                holderB.contactRow.setVisibility(View.VISIBLE);
                holderB.contactLabel.setText(titles[activity.codeSix] + ":");
                holderB.contactValue.setText(Html.fromHtml(rows[position][activity.codeSix]));
                holderB.contactValue.setPaintFlags(holderB.contactValue.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                // Unlike the compact branch there is no empty-contact check, so the codeFifteen
                // flag is always parsed: 1 links to the contact detail, any other number shows the
                // no-permission toast, and a non-numeric flag throws NumberFormatException.
                if (Integer.parseInt(rows[position][activity.codeFifteen])==1) {
                    holderB.contactValue.setPaintFlags(holderB.contactValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // The codeFive cell is the id sent as the "detailId" extra, separate from the
                    // codeSix text being shown.
                    holderB.contactValue.setOnClickListener(new ToDetailByIdClickListener(rows[position][activity.codeFive],"detailId",activity,ContactDetailActivity.class));
                } else {
                    holderB.contactValue.setOnClickListener(new ContactNoPermissionListener(this));
                }

            }
            if (titles[activity.codeSeven].endsWith("_hidden")) {
                holderB.phoneText.setVisibility(View.GONE);
            } else {
                holderB.phoneText.setVisibility(View.VISIBLE);
                // Same rule as the compact branch: a phone listener is attached only when
                // hasText is true for the trimmed cell.
                if (StringsUtil.hasText(rows[position][activity.codeSeven].trim())) {
                    Log.i("test","----"+rows[position][activity.codeSeven].trim());
                    holderB.phoneText.setText(Html.fromHtml(rows[position][activity.codeSeven]));
                    holderB.phoneText.setPaintFlags(holderB.phoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holderB.phoneText.setClickable(true);
                    holderB.phoneText.setOnClickListener(new PhoneClickListener(rows[position][activity.codeSeven], activity));
                } else {
                    holderB.phoneText.setClickable(false);
                    holderB.phoneText.setText(Html.fromHtml(rows[position][activity.codeSeven]));
                    holderB.phoneText.setPaintFlags(holderB.phoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }
            if (titles[activity.codeEleven].endsWith("_hidden")) {
                holderB.thirdRow.setVisibility(View.GONE);
            } else {
                holderB.thirdRow.setVisibility(View.VISIBLE);
                holderB.thirdLabel.setText(titles[activity.codeEleven] + ":");
                // The codeEleven cell is rendered as HTML, while the codeTwelve and codeThirteen
                // cells below are shown as plain text.
                holderB.thirdValue.setText(Html.fromHtml(rows[position][activity.codeEleven]));
            }
            if (titles[activity.codeTwelve].endsWith("_hidden")) {
                holderB.fourthRow.setVisibility(View.GONE);
            } else {
                holderB.fourthRow.setVisibility(View.VISIBLE);
                holderB.fourthLabel.setText(titles[activity.codeTwelve] + ":");
                holderB.fourthValue.setText(rows[position][activity.codeTwelve]);
            }
            if (titles[activity.codeThirteen].endsWith("_hidden")) {
                holderB.fifthRow.setVisibility(View.GONE);
            } else {
                holderB.fifthRow.setVisibility(View.VISIBLE);
                holderB.fifthLabel.setText(titles[activity.codeThirteen] + ":");
                holderB.fifthValue.setText(rows[position][activity.codeThirteen]);
            }
            // Runs the same arrow and row-click binding with the same inputs as the block at the
            // top of this branch, so the end state of the arrow and the row listener is the same.
            if (rows[position][activity.codeFourteen].equals("1")) {
                holderB.arrowImage.setVisibility(View.VISIBLE);
                holderB.arrowImage.setBackgroundResource(R.drawable.dis);
                view.setOnClickListener(new CustomDetailClickListener(this, rows[position][activity.codeZero], true));
            } else {
                holderB.arrowImage.setVisibility(View.GONE);
                holderB.arrowImage.setBackgroundResource(R.drawable.arrows);
                view.setOnClickListener(new CustomDetailClickListener(this, rows[position][activity.codeZero], false));
            }
        }

        // The returned view is either the recycled one or the newly inflated one, with its tag
        // holding the matching holder.
        return view;
    }
}
