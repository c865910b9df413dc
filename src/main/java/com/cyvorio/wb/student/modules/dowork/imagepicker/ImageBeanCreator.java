/*
 * Rebuilds an ImageBean by reading the path string and then an int, where only 1 counts as
 * selected.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageBeanCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new ImageBean(source.readString(), source.readInt() == 1);
	}

	@Override
	public final Object[] newArray(int length)
	{
		return new ImageBean[length];
	}

}
