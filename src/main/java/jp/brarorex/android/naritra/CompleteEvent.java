/*
 * Event carrying a TaskContainerData with its source, returned unchanged by GetContainerData.
 */
package jp.brarorex.android.naritra;

import java.util.EventObject;

public class CompleteEvent extends EventObject
{
	private static final long serialVersionUID = 1L;
	TaskContainerData mData;
	
	public CompleteEvent(Object Source, TaskContainerData Data)
	{
		super(Source);
		mData = Data;
	}
	
	public TaskContainerData GetContainerData()
	{
		return mData;
	}

}
