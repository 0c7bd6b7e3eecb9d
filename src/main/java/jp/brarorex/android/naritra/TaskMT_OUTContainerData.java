/*
 * Carries a machine-translation result: the task code is MT_OUT from construction, and mMT_OUT
 * comes either from a copy added to the STML document or from parsed XML.
 */
package jp.brarorex.android.naritra;

import jp.go.cydetia.stml.xml.types.MT_OUTType;

public class TaskMT_OUTContainerData extends TaskContainerData {
	
	private MT_OUTType mMT_OUT;
	
	public TaskMT_OUTContainerData(){
		super();
		setTaskMT_OUT();
	}

	public void setMT_OUT(MT_OUTType MT_OUT){
		mMT_OUT = new MT_OUTType(MT_OUT);
		
		//STMLに追加
		mSTML.addMT_OUT(mMT_OUT);
		
	}
	
	public MT_OUTType getMT_OUT(){
		return mMT_OUT;
	}
	
	public void setMT_OUTXMLString(String sXML){
		this.setXMLString(sXML);
		try{
		mMT_OUT = this.mSTML.getMT_OUT();
		}
		catch(Exception E){
			E.printStackTrace();
		}
	}
	
}
