/*
 * Shows a contact tree as a flat, checkable list: top-level nodes become rows at level 1, and a
 * parent's children are inserted right below it the first time it is toggled. Each toggle writes
 * the new checked state to AppConstants.ZXRSAVE_MAP keyed by node text, and top-level rows read
 * their initial state from it when the adapter is built. Click listeners call toggleNode and then
 * notifyDataSetChanged; getCheckedNodes collects checked leaves.
 */
package com.prinenex.erp.schedule;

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

import com.prinenex.erp.R;

/**
 * <p>树形结构</p>
 * 主要功能：选择联系人<br>
 */
final class PersonSelectAdapter extends BaseAdapter{
	final PersonSelectActivity activity;
	
    private LayoutInflater inflater = null;
    /**
     * Rows in display order; positions given to toggleNode and getView index this list, and
     * children are spliced in after their parent.
     */
    private List<PersonSelectNode> items = new LinkedList<PersonSelectNode>();
	private Context context;
    
    public PersonSelectAdapter(PersonSelectActivity activity,Context ctxt, TreeData treeData) {
        super();
        this.activity = activity;
    	context = ctxt;

        for (int i = 0; i < treeData.getNodes().length; i++) {
        	PersonSelectNode node = new PersonSelectNode(this);
        	Log.i("test","---------------"+treeData.getNodes()[i].getText());
        	// Nodes with no saved entry start unchecked; since entries are keyed by text, nodes
        	// sharing a text share one state.
        	if(AppConstants.ZXRSAVE_MAP.get(treeData.getNodes()[i].getText())!=null){
        		node.checked = AppConstants.ZXRSAVE_MAP.get(treeData.getNodes()[i].getText());
        	}else{
        		node.checked = false;
        	}
			node.text = treeData.getNodes()[i].getText();
			node.value = treeData.getNodes()[i].getValue();
			node.children = treeData.getNodes()[i].getNodes();
			node.level = 1;
			node.expanded = false;
			items.add(node);
		}

        inflater = LayoutInflater.from(context);
    }

    public void toggleNode(int position) {//切换选中状态，首次点击时展开子节点
    	PersonSelectNode node = items.get(position);
        // Expansion happens only once: later toggles of the same parent only flip its checkbox,
        // and the inserted children stay listed.
        if(node.children!=null&&node.children.length!=0
        		&&node.expanded==false){
        	boolean checked = items.get(position).checked;
        	
        	items.get(position).checked = !checked;
        	items.get(position).expanded = true;
        	AppConstants.ZXRSAVE_MAP.put(items.get(position).text, !checked?true:false);
        	
        	// Children go to position+1, position+2 and so on, one level deeper and unchecked
        	// whatever the map holds; e.g. a level-1 parent at row 3 with two children puts them
        	// at rows 4 and 5 at level 2, pushing later rows down two.
        	int level = items.get(position).level + 1;
        	for (int i = 0; i < node.children.length; i++) {
            	PersonSelectNode temNode = new PersonSelectNode(this);
            	temNode.checked = false;
            	temNode.text = node.children[i].getText();
            	temNode.value = node.children[i].getValue();
            	temNode.level = level;
            	temNode.children = node.children[i].getNodes();
            	temNode.expanded = false;
    			items.add(position+i+1, temNode);
    		}
        }else{
        	boolean checked = items.get(position).checked;
        	items.get(position).checked = !checked;
        	AppConstants.ZXRSAVE_MAP.put(items.get(position).text, !checked?true:false);
        }
        
      }
    
    public String[] getCheckedNodes() {//获取所有选中叶子节点的名称和值
    	StringBuffer text = new StringBuffer();
    	StringBuffer value = new StringBuffer();
    	String[] result = new String[2];
    	
		// Only checked rows without children count, so a checked parent adds nothing itself.
		for (int index = 0; index < items.size(); index++) {
			if(items.get(index).checked!=false&&
					(items.get(index).children==null||
					items.get(index).children.length<=0)){
				text.append(items.get(index).text).append(",");
				value.append(items.get(index).value).append(",");
			}
		}

		// With nothing selected both entries stay null; otherwise the trailing comma is cut, e.g.
		// leaves A (value 1) and B (value 2) give {"A,B", "1,2"}.
		if(text.length()>1){
			result[0] = text.substring(0,text.length()-1);
			result[1] = value.substring(0,value.length()-1);
		}
        
        return result;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PersonSelectViewHolder holder;

        if (convertView == null) {
            holder = new PersonSelectViewHolder(this);
            convertView = inflater.inflate(R.layout.layout_message_menu_person_select, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (PersonSelectViewHolder) convertView.getTag();
        }
        
        holder.checkBox.setText(items.get(position).text);
        // Rows that have children are bold whether or not they have been expanded.
        if(items.get(position).children!=null && items.get(position).children.length>0){
            holder.checkBox.getPaint().setFakeBoldText(true);
        }else{
            holder.checkBox.getPaint().setFakeBoldText(false);
        }
        int layoutPadding = items.get(position).level;
        holder.checkBox.setChecked(items.get(position).checked);
        
        // Level 2 gives 2 × dip2px(15), so 30dp of left padding; the other paddings keep their
        // layout values.
        holder.layout.setPadding(layoutPadding*AndroidUtil.dip2px(context, 15),
        		holder.layout.getPaddingTop(),
        		holder.layout.getPaddingRight(),
        		holder.layout.getPaddingBottom());//按节点层级缩进
        
		// A new listener is bound on each call so it carries the row's current position; after
		// insertions, notifyDataSetChanged rebinds the visible rows with updated positions.
		holder.checkBox.setOnClickListener(new PersonSelectClickListener(this,position));
        
        return convertView;
    }

}
