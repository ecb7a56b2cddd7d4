/*
 * Supplies rows for AreaSelectActivity's tree list: each TreeNode's text in tree_node_item,
 * indented by its level. The adapter keeps the list reference it was given, so edits to that list
 * appear after notifyDataSetChanged.
 */
package com.prinenex.erp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.global.bean.client.TreeNode;
import com.prinenex.erp.global.system.AppContext;

import java.util.List;

final class AreaSelectAdapter extends BaseAdapter {
	
	final AreaSelectActivity activity;
	private Context context;
	private List<TreeNode> nodes;

	/**
	 * The raw List is stored as List<TreeNode>, and its elements are cast when read, so a
	 * non-TreeNode element fails in getView.
	 */
	public AreaSelectAdapter(AreaSelectActivity activity, List nodes, Context context) {
		this.activity = activity;
		this.context = context;
		this.nodes = nodes;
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
		// Position doubles as the ID, so IDs move when rows are added or removed earlier in the
		// list.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		AreaSelectViewHolder holder = null;
		// A row is inflated and tagged with a new holder only when there is no view to reuse; a
		// reused view gives back its holder from the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.tree_node_item, null);
			holder = new AreaSelectViewHolder(this);

			holder.textView = (TextView) view
					.findViewById(R.id.textViewTreeName);
			view.setTag(holder);
		} else {
			holder = (AreaSelectViewHolder) view.getTag();
		}

		TreeNode item = nodes.get(position);
		int level = item.getLevel();
		
		holder.textView.setText(item.getText());
		// One seventh of the screen width, integer-divided, per level: with screenWidth 1080 each
		// level adds 154 px, so level 3 is padded 462 px.
		int margin = level * (AppContext.screenWidth / 7);
		holder.textView.setPadding(margin, holder.textView.getPaddingTop(),
				holder.textView.getPaddingRight(),
				holder.textView.getPaddingBottom());

		return view;
	}
}
