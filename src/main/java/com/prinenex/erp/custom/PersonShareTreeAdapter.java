/*
 * Shows a person tree as a flat, indented checkbox list. Top-level nodes start collapsed at level
 * 1; toggleNode inserts a node's children right after it on first toggle, so list positions match
 * indexes in nodes. Initial checks come from activity.shareIdList; getSelectedItems reports the
 * checked leaves.
 */
package com.prinenex.erp.custom;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.Nodes;
import com.prinenex.erp.global.bean.client.TreeDataForPerson;
import com.prinenex.erp.global.utils.AndroidUtil;

import java.util.LinkedList;
import java.util.List;

final class PersonShareTreeAdapter extends BaseAdapter {
	final PersonShareActivity activity;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Visible rows in display order, held in a LinkedList that inserts children mid-list without
	 * shifting an array.
	 */
	private List<PersonShareTreeNode> nodes = new LinkedList<PersonShareTreeNode>();

	public PersonShareTreeAdapter(PersonShareActivity activity, Context context, TreeDataForPerson treeData) {
		this.activity = activity;
		this.context = context;

		
		// shareIdList is read here without a null check, so it must be set before construction.
		for (int i = 0; i < treeData.getNodes().length; i++) {
			PersonShareTreeNode tmp = new PersonShareTreeNode(this);
			Log.i("test", "---------------"+treeData.getNodes()[i].getText());
					if (activity.shareIdList.contains(treeData.getNodes()[i].getValue())) {
						tmp.checked = true;	
						
					} else {
						tmp.checked = false;
					}
			tmp.text = treeData.getNodes()[i].getText();
			tmp.value = treeData.getNodes()[i].getValue();
			tmp.children = treeData.getNodes()[i].getNodes();
			tmp.level = 1;// 设置缩进
			tmp.expanded = false;// 不展开
			nodes.add(tmp);
		}
		inflater = LayoutInflater.from(context);
	}

	// 展开树节点并切换选中状态
	public final void toggleNode(int position) {

		// Expands only on the first toggle of a collapsed node with children, flipping its check
		// too; every other toggle just flips the check. Nothing ever collapses, and children are
		// checked from shareIdList, not from their parent.
		Nodes[] children = nodes.get(position).children;
		if ((children != null) && (children.length != 0) && (!nodes.get(position).expanded)) {

			boolean checked = nodes.get(position).checked;
			nodes.get(position).checked = !checked;
			nodes.get(position).expanded = true;
			int level = nodes.get(position).level + 1;// 当前深度+1
			for (int i = 0; i < children.length; i++) {
				PersonShareTreeNode tmp = new PersonShareTreeNode(this);
					if (activity.shareIdList != null && activity.shareIdList.contains(children[i].getValue())) {
						tmp.checked = true;	
					} else {
						tmp.checked = false;
					}
				tmp.text = children[i].getText();
				tmp.value=children[i].getValue();
				tmp.level = level;
				tmp.children = children[i].getNodes();
				tmp.expanded = false;
				// Child i goes to position + i + 1; e.g. a parent at 2 with three children fills
				// 3, 4 and 5, pushing former rows 3 onward to 6.
				nodes.add(position + i + 1, tmp);
			}
		} else {
			boolean checked = nodes.get(position).checked;
			nodes.get(position).checked = !checked;
		}

	}
	/**
	 * Returns {texts, values}, each comma-joined in list order from checked nodes without
	 * children; e.g. checked leaves A (v1) and B (v2) give "A,B" and "v1,v2". Children never
	 * expanded are not in nodes and so never count.
	 */
	public final  String[ ] getSelectedItems(){
	    String[  ] selected = new String[2];
	    StringBuffer valueSelectedText = new StringBuffer();
	    StringBuffer valueSelectedValue = new StringBuffer();
	    for (int i=0; i<nodes.size(); i++){ 
	        //只有这个node被选中，并且不是父node 的时候才选中这个node         
	             if ((nodes.get(i).checked == true) && ((nodes.get(i).children == null) || (nodes.get(i).children.length <=0 ))){
	            	 valueSelectedText.append(nodes.get(i).text);  
	                 valueSelectedText.append(",");
	                 valueSelectedValue.append(nodes.get(i).value); 
	                 valueSelectedValue.append(",");
	            } 
	        }
	    // 去掉最后多出的一个","号
	        if (valueSelectedText.length() > 1)			{
	        	selected[0]=valueSelectedText.substring(0, valueSelectedText.length() - 1);
	        	selected[1] = valueSelectedValue.substring(0, valueSelectedValue.length() - 1);
	        }

	    
	    return selected;
	}
	@Override
	public final int getCount() {
		return nodes.size();
	}

	@Override
	public final Object getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TreeItemHolder holder;
		if (convertView == null) {
			holder = new TreeItemHolder(this);
			convertView = inflater.inflate(R.layout.treeview_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.treeview_checkbox);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.treeview_container);
			convertView.setTag(holder);
		} else {
			holder = (TreeItemHolder) convertView.getTag();
		}
		holder.checkBox.setText(nodes.get(position).text);
		
		// Parents are drawn bold, leaves plain; the else resets a recycled view.
		if(nodes.get(position).children != null && nodes.get(position).children.length > 0){
            holder.checkBox.getPaint().setFakeBoldText(true);
        }
        else{
        	holder.checkBox.getPaint().setFakeBoldText(false);
        }
		int level = nodes.get(position).level;
		holder.checkBox.setChecked(nodes.get(position).checked);
		// Indent is level times 15dp in pixels, e.g. 30dp for a child at level 2; the other
		// paddings are kept.
		holder.container.setPadding(level * AndroidUtil.dip2px(context, 15), holder.container.getPaddingTop(), holder.container.getPaddingRight(),
				holder.container.getPaddingBottom());
		// A fresh listener per bind keeps the captured position in step with the row now shown,
		// since insertions shift positions.
		holder.checkBox.setOnClickListener(new TreeItemClickListener(this, position));
		return convertView;
	}

	
	}
