/*
 * Binds each MobileItem to a row inflated from the constructor's layout id, putting the number in
 * the title view and its label in the desc view; rows are recycled and their text reset on each
 * call.
 */
package com.valnodor.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the phone rows: the number and its office in the given row layout.
 */
public class CustomMobileListViewAdapter extends ArrayAdapter<MobileItem> {

	private final int resourceId;

	public CustomMobileListViewAdapter(Context context, int resourceId, List<MobileItem> items) {
		super(context, resourceId, items);
		this.resourceId = resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated only when there is no row to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
		}
		MobileItem mobileItem = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(mobileItem.getMobile());
		((TextView) convertView.findViewById(R.id.desc)).setText(mobileItem.getLabel());
		return convertView;
	}
}
