/*
 * A parcelable pair of a file path and a selected flag; the grid, the pager and the check
 * listeners flip the flag on the shared instance. writeToParcel writes the path and then the flag
 * as 1 or 0. ImageBeanCreator reads them back in that same order, so the two must change together.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable
{

	public static final Parcelable.Creator CREATOR = new ImageBeanCreator();
	
	
	private String path = null;
	private boolean selected = false;
	

	public ImageBean()
	{
		
	}
	
	public ImageBean(String path, boolean selected)
	{
		this.path = path;
		this.selected = selected;
	}
	
	public final String getPath()
	{
		return path;
	}
	
	public final void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public final boolean isSelected()
	{
		return selected;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(path);
		dest.writeInt(selected ? 1 : 0);
	}

}
