/*
 * Binds each MessageHistory's text to a row of the given layout and tracks selected rows by list
 * position in a SparseBooleanArray, redrawing the list after each change.
 */
package com.valnodor.app;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the message texts in the given row layout and keeps which positions are selected.
 */
public class ListViewAdapter extends ArrayAdapter<MessageHistory> {

	private final int resourceId;
	private SparseBooleanArray selectedIds = new SparseBooleanArray();

	public ListViewAdapter(Context context, int resourceId, List<MessageHistory> messages) {
		super(context, resourceId, messages);
		this.resourceId = resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
		}
		((TextView) convertView.findViewById(R.id.listText)).setText(getItem(position).getMessage());
		return convertView;
	}

	public void toggleSelection(int position) {
		// An absent key reads as false, so only selected positions are ever stored; toggling
		// position 2 twice leaves the array empty.
		if (selectedIds.get(position)) {
			selectedIds.delete(position);
		} else {
			selectedIds.put(position, true);
		}
		notifyDataSetChanged();
	}

	public SparseBooleanArray getSelectedIds() {
		return selectedIds;
	}

	public void removeSelection() {
		// A new array, not a cleared one, so an array got earlier from getSelectedIds keeps its
		// entries.
		selectedIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}
}
