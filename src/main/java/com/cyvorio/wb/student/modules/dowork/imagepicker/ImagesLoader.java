/*
 * Background loader that queries the media store for external images, sorted by id, and returns
 * them as unselected ImageBeans with the highest id first. The last result is kept and redelivered
 * on restart. Any list that is replaced, cancelled or reset is cleared, so a consumer must not
 * keep using a delivered list once a newer one arrives.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collections;

public class ImagesLoader extends AsyncTaskLoader
{

	private ArrayList results = null;

	public ImagesLoader(Context context)
	{
		super(context);
	}

	private void setResult(ArrayList data)
	{
		// Data that arrives after a reset is emptied and dropped.
		if (isReset())
		{
			if (data != null)
			{
				data.clear();
			}
			return;
		}
		
		ArrayList oldData = results;
		results = data;
		if (isStarted())
		{
			super.deliverResult(data);
		}
		// The old list is cleared only after the new one is delivered, and never when the same
		// list is delivered again, as onStartLoading does.
		if (oldData != null && oldData != results)
		{
			oldData.clear();
		}
	}

	@Override
	public void deliverResult(Object data)
	{
		setResult((ArrayList)data);
	}

	@Override
	public Object loadInBackground()
	{
		final ArrayList files = new ArrayList();
		ContentResolver cr = getContext().getContentResolver();
		Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, new String[] { Media.DATA, Media._ID }, null, null, Media._ID);
		if (cursor != null && cursor.getCount() > 0)
		{
			while (cursor.moveToNext())
			{
				files.add(new ImageBean(cursor.getString(cursor.getColumnIndex(Media.DATA)), false));
			}
		}
		
		if (cursor != null)
		{
			cursor.close();
		}
		
		// The query sorts ascending by _ID, so reversing puts the highest id first.
		Collections.reverse(files); 
		
		return files;
	}

	@Override
	public void onCanceled(Object data)
	{
		ArrayList oldData = (ArrayList)data;
		if (oldData != null)
		{
			oldData.clear();
		}
	}

	@Override
	protected void onReset()
	{
		super.onReset();
		// Any running load is cancelled before the cached list is dropped.
		onStopLoading();
		if (results != null)
		{
			results.clear();
			results = null;
		}
	}

	@Override
	protected void onStartLoading()
	{
		// A non-empty cached list is delivered at once. A new load runs only when content changed
		// or nothing is cached, so an empty cached list is not redelivered and does not trigger a
		// reload.
		if (results != null && results.size() > 0)
		{
			setResult(results);
		}
		if (takeContentChanged() || results == null)
		{
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading()
	{
		cancelLoad();
	}
}
