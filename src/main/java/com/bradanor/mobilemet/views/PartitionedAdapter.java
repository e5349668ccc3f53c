/*
 * Merges a flat item adapter with partition headers into one list, in which each partition is a
 * header row followed by its items. Every adapter method routes a row through getVirtualItemIndex
 * to headerAdapter or itemAdapter. updatePartitions must be given the section sizes before any
 * items map to positions.
 */
package com.bradanor.mobilemet.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import w1.Partition;

public class PartitionedAdapter extends BaseAdapter
{
	/**
	 * Creates the partitioned adapter. headers is an array of partition titles,
	 * and adapter supplies the items shown below them.
	 */
	public PartitionedAdapter(Context ctx, int headerLayout, Adapter adapter, String[] headers)
	{
		count = headers.length;
		this.partitions = new Partition[count];
		headerAdapter = new ArrayAdapter<String>(ctx, headerLayout);
		itemAdapter = adapter;
		for (String header : headers)
			headerAdapter.add(header);
		// Each partition starts out holding only its header
		for (int i = 0; i < count; i++)
		{
			Partition p = new Partition();
			partitions[i] = p;
			p.itemCount = 0;
			p.start = i;
			p.end = i + 1;
		}
	}

	public boolean areAllItemsSelectable()
	{
		return false;
	}
	
	@Override
	public int getCount()
	{
		return itemAdapter.getCount() + count;
	}

	@Override
	public Object getItem(int virtualIndex)
	{
		int realIndex = getVirtualItemIndex(virtualIndex);
		if (realIndex == -1)
			return null;
		// Header rows come back as -(i + 2) for partition i, and -1 is kept for positions past the
		// last partition.
		if (realIndex < 0)
			return partitions[-realIndex - 2];
		return itemAdapter.getItem(realIndex);
	}

	@Override
	public long getItemId(int virtualIndex)
	{
		int realIndex = getVirtualItemIndex(virtualIndex);
		if (realIndex >= 0)
			return itemAdapter.getItemId(realIndex);
		return realIndex;
	}

	@Override
	public int getItemViewType(int virtualIndex)
	{
		int realIndex = getVirtualItemIndex(virtualIndex);
		if (realIndex == -1)
			return TYPE_INVALID;
		if (realIndex < 0)
			return TYPE_HEADER;
		// Item view types shift up by one because 0 is the header type, and getViewTypeCount adds
		// that one type.
		return itemAdapter.getItemViewType(realIndex) + 1;
	}

	@Override
	public View getView(int virtualIndex, View v, ViewGroup parent)
	{
		int realIndex = getVirtualItemIndex(virtualIndex);
		if (realIndex == -1)
			return null;
		if (realIndex < 0)
		{
			// If the user had referenced realIndex == -1, they would have gotten null
			// in the code above.
			return headerAdapter.getView(-realIndex-2, v, parent);
		}
		return itemAdapter.getView(realIndex, v, parent);
	}

	@Override
	public int getViewTypeCount()
	{
		return itemAdapter.getViewTypeCount() + 1;
	}

	public int getVirtualItemIndex(int position)
	{
		// After updatePartitions({2, 3}), the partitions cover 0..2 and 3..6. Position 3 is header
		// 1 (returns -3), and position 4 is item 4 - 2 = 2, since adapterCount counts the headers
		// passed.
		int adapterCount = 0;
		for (int i = 0; i < count; i++)
		{
			if (position == partitions[i].start)
				return (-1 - i - 1);
			adapterCount++;
			if (position < partitions[i].end)
				return (position - adapterCount);
		}
		return -1;
	}

	public boolean hasStableIds()
	{
		return itemAdapter.hasStableIds();
	}

	public boolean isEnabled(int index)
	{
		return (getItemViewType(index) != TYPE_HEADER);
	}
	
	/**
	 * Partitions are laid end to end, each taking its size plus one header row. sizes must not be
	 * longer than partitions.
	 */
	public void updatePartitions(int[] sizes)
	{
		int start = 0;
		for (int i = 0; i < sizes.length; i++)
		{
			int size = sizes[i];
			Partition p = partitions[i];
			p.start = start;
			p.itemCount = size;
			start += size + 1;
			p.end = start;
		}		
	}

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_INVALID = -1;
	public final Adapter itemAdapter;
	public final ArrayAdapter<String> headerAdapter;
	public final Partition[] partitions;
	public final int count;
}
