/*
 * Handles taps in AreaSelectActivity's tree. A leaf returns its value and text. A collapsed node
 * requests its children at its position and level + 1. An expanded node drops the deeper rows that
 * follow it. The launch flag flips after either of these, except when an expanded node has nothing
 * below it and is reloaded instead.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.TreeNode;

final class AreaSelectItemClickListener implements AdapterView.OnItemClickListener {
	
	final AreaSelectActivity activity;

	AreaSelectItemClickListener(AreaSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// For non-leaf nodes getValue() goes through Integer.parseInt, so it has to be numeric.
		TreeNode treeNode = (TreeNode) activity.areaNodes.get(position);
		if (treeNode.getChildsCount() <= 0) { // 叶子节点，直接返回结果
			AreaSelectActivity.returnSelectedArea(activity, treeNode.getValue(), treeNode.getText());
		} else {
			if (treeNode.isLaunch()) {
				// 已经展开，则收缩
				// 查找所有子节点，都会删除，而不保留当前状态
				int index = position + 1;
				// Stops at the first row whose level is not deeper than the tapped node, or at the
				// end. For example, a level 0 node at position 0 followed by two level 1 rows and
				// a level 0 row stops at 3.
				for (; index < activity.areaNodes.size(); index++) {
					TreeNode item = (TreeNode) activity.areaNodes.get(index);
					if (item.getLevel() <= treeNode.getLevel()) {
						break;
					}
				}
				// Returning here keeps the node marked as expanded while its children are fetched
				// again.
				if (index == position + 1) {
					// No child rows arrived for this expanded node, so load them again.
					AreaSelectActivity.requestAreaTree(activity,
							Integer.parseInt(treeNode.getValue()), position,
							treeNode.getLevel() + 1, activity.srId);
					return;
				}
				// Each removal at position + 1 pulls the next row into that slot, so index -
				// position - 1 rows go. For index 3 and position 0 that is two.
				int removedIndex = position + 1;
				for (; removedIndex < index; removedIndex++) {
					activity.areaNodes.remove(position + 1);
				}

				// 更新数据
				activity.adapter.notifyDataSetChanged();
			} else {
				// 没有展开，则展开；
				AreaSelectActivity.requestAreaTree(activity,
						Integer.parseInt(treeNode.getValue()), position,
						treeNode.getLevel() + 1, activity.srId);
			}

			// Flipped right away, before any requested children arrive.
			treeNode.setLaunch(!treeNode.isLaunch());
		}
	}
}
