/*
 * Carries a speech-synthesis result: the task code is SS_OUT from construction, mSS_OUT comes from
 * a copy or from parsed XML, and audio bytes are kept outside the XML.
 */
package jp.brarorex.android.naritra;

import jp.go.cydetia.stml.xml.types.SS_OUTType;

public class TaskSS_OUTContainerData extends TaskContainerData {
	
	private SS_OUTType mSS_OUT;
	private byte[] mSoundData;
	
	public TaskSS_OUTContainerData(){
		super();
		setTaskSS_OUT();
	}

	public void setSS_OUT(SS_OUTType SS_OUT){
		mSS_OUT = new SS_OUTType(SS_OUT);
		
		//STMLに追加
		mSTML.addSS_OUT(mSS_OUT);
		
	}
	
	public SS_OUTType getSS_OUT(){
		return mSS_OUT;
	}
	
	/**
	 * Stores its own copy of the array, so later writes to the caller's array do not reach it;
	 * null clears it.
	 */
	public void setSoundData(byte[] SoundData){
		
		if(SoundData==null){
			mSoundData=null;
		}
		else{
		
			mSoundData = new byte[SoundData.length];
			System.arraycopy(SoundData,0,mSoundData,0,SoundData.length);
		}
	}
	
	public byte[] getSoundData(){
		return mSoundData;
	}
	
	public void setSS_OUTXMLString(String sXML){
		this.setXMLString(sXML);
		try{
			mSS_OUT = this.mSTML.getSS_OUT();
		}
		catch(Exception E){
			
		}
	}
	
}
