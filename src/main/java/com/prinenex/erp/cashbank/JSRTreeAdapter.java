/*
 * Shows tree data as a flat checkbox list; expanding a node inserts its children right after it,
 * indented by level. Root nodes take their checked state from the shared AppConstants.ZXRSAVE_MAP,
 * keyed by node text, and each toggle writes back there, so state carries over to a new adapter.
 * Row checkbox clicks and list item taps both call toggleNode and then notifyDataSetChanged.
 * getCheckedNodes collects the checked leaves as comma-joined texts and values.
 */
package com.prinenex.erp.cashbank;

import com.prinenex.erp.R;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.prinenex.erp.global.bean.client.Nodes;
import com.prinenex.erp.global.bean.client.TreeData;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.AndroidUtil;

import java.util.LinkedList;
import java.util.List;

//树形节点列表的数据适配器
final class JSRTreeAdapter extends BaseAdapter {
	final JSRActivity activity;
	
    /**
     * The flat display order: list positions index straight into it, so each insertion shifts the
     * positions of all later rows.
     */
    private List<JSRTreeNode> nodes = new LinkedList<JSRTreeNode>();
    private Context context;
    private LayoutInflater inflater;
    
	public JSRTreeAdapter(JSRActivity activity0, Context context0, TreeData treeData) {
		super();
		activity = activity0;
        context = context0;
		for (int i = 0; i < treeData.getNodes().length; i++) {
			JSRTreeNode node = new JSRTreeNode(this);
			Log.i("test", "---------------" + treeData.getNodes()[i].getText());
			// Only root nodes restore their state from the map, and a text with no entry starts
			// unchecked; nodes sharing a text share one entry.
			if (AppConstants.ZXRSAVE_MAP.get(treeData.getNodes()[i].getText()) != null) {
				node.checked = AppConstants.ZXRSAVE_MAP.get(treeData
						.getNodes()[i].getText());
			} else {
				node.checked = false;
			}
			node.text = treeData.getNodes()[i].getText();
			node.value = treeData.getNodes()[i].getValue();
			node.children = treeData.getNodes()[i].getNodes();
			// Roots start at level 1, so they are indented one 15 dp step.
			node.level = 1;
			node.expanded = false;
			nodes.add(node);
		}
		
	    inflater = LayoutInflater.from(context);
	}

	/**
	 * The first toggle of a node with children flips its check, marks it expanded and inserts its
	 * children after it. Every later toggle, and every toggle of a leaf, only flips the check;
	 * nodes are never collapsed or removed.
	 */
	public void toggleNode(int position) {
        Nodes [] childNodes = nodes.get(position).children;//先获得列表项对应的TreeData的所有子节点
        if (childNodes != null && childNodes.length != 0 && !nodes.get(position).expanded) // 有子节点且尚未展开时生成子节点
        {
        		boolean b = nodes.get(position).checked;
	        	nodes.get(position).checked = !b;
	        	nodes.get(position).expanded = true;
	        	// b? false:true stores the new checked value, the same as !b.
	        	AppConstants.ZXRSAVE_MAP.put(nodes.get(position).text,b? false:true);
	            // Children sit one level deeper; for a node at position 2 with three children,
	            // they land at 3, 4 and 5 and later rows move down.
	            int level = nodes.get(position).level + 1;
	            for (int i = 0; i < childNodes.length; i++) {//循环生成该列表项的每个子节点
	                JSRTreeNode node = new JSRTreeNode(this);            // 生成节点对象
	                // Children always start unchecked and are not looked up in the map, though
	                // their own later toggles are written to it.
	                node.checked = false;
	                node.text = childNodes[i].getText();
	    			node.value = childNodes[i].getValue();
	                node.level = level;
	                node.children = childNodes[i].getNodes();
	                node.expanded = false;
	                nodes.add(position + i + 1, node);
	            }
        } else {
        	boolean b = nodes.get(position).checked;
        	nodes.get(position).checked = !b;
        	AppConstants.ZXRSAVE_MAP.put(nodes.get(position).text,!b ? true : false);
        }
	}	
   
	/**
	 * result[0] holds the texts and result[1] the values of checked nodes without children, each
	 * comma-joined; with none checked, both stay null. Children of unexpanded nodes are not in
	 * nodes, so they are never counted.
	 */
	public String[] getCheckedNodes() {
		String[] result = new String[2];
		StringBuffer sb = new StringBuffer();
		StringBuffer ids = new StringBuffer();
		for(int i = 0; i < nodes.size(); i++) {
			if(nodes.get(i).checked && (nodes.get(i).children == null || nodes.get(i).children.length <= 0)) {
				sb.append(nodes.get(i).text).append(",");
				ids.append(nodes.get(i).value).append(",");
			}
		}
				
		// Strips the trailing comma: for checked leaves A and B, sb is "A,B," and result[0] is
		// "A,B".
		if(sb.length() > 1) {
			result[0] = sb.substring(0, sb.length() - 1);
			result[1] = ids.substring(0, ids.length() - 1);
		}
		return result;
	}
	
	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSRTreeViewHolder holder = null;
		if(convertView == null) {
			holder = new JSRTreeViewHolder(this);
			convertView = inflater.inflate(R.layout.tree_person_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbPerson);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.person_relative);
			convertView.setTag(holder);
		} else {
			holder = (JSRTreeViewHolder) convertView.getTag();
		}
		holder.checkBox.setText(nodes.get(position).text);
		// Nodes with children are drawn bold to mark them as expandable.
		if(nodes.get(position).children != null && nodes.get(position).children.length > 0) {
			holder.checkBox.getPaint().setFakeBoldText(true);
		} else {
			holder.checkBox.getPaint().setFakeBoldText(false);
		}
		int level = nodes.get(position).level;
		holder.checkBox.setChecked(nodes.get(position).checked);
		// Left padding is 15 dp times level, so level 2 indents 30 dp; the other padding is kept.
		holder.layout.setPadding(AndroidUtil.dip2px(context, 15.0F) * level, holder.layout.getPaddingTop(), holder.layout.getPaddingRight(), holder.layout.getPaddingBottom());
		// A fresh listener bound to this position is set on every bind, replacing the one left
		// from the recycled view's earlier row.
		holder.checkBox.setOnClickListener(new JSRTreeItemClickListener(this, position));
		return convertView;
	}
	

}
