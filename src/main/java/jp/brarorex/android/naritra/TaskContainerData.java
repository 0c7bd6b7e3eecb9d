/*
 * Holds one STML message as an in-memory document and tracks the kind of task it carries as an
 * integer code. The constructor builds a document with an STML root, a user with a default ID and
 * version 1.0. Callers then add a URL and an utterance ID and serialize the document with
 * getXMLString. setXMLString goes the other way: it parses XML into a fresh document, rebinds the
 * user and sets the task code from the first section type found. Subclasses add their own section
 * to the shared mSTML.
 */
package jp.brarorex.android.naritra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import jp.go.cydetia.stml.xml.types.STMLDoc;
import jp.go.cydetia.stml.xml.types.STMLType;
import jp.go.cydetia.stml.xml.types.UserInformationType;

public class TaskContainerData {
	
	/**
	 * Task codes held in miTask: inputs are 1–3, outputs 11–13, inquiries 100–101 and ERROR is
	 * 1000. Each isTask… method compares miTask with exactly one of them.
	 */
	public static int TASK_SR_IN=1;
	public static int TASK_MT_IN=2;
	public static int TASK_SS_IN=3;
	
	public static int TASK_SR_OUT=11;
	public static int TASK_MT_OUT=12;
	public static int TASK_SS_OUT=13;
	
	public static int TASK_INQUIRY=100;
	public static int TASK_INQUIRY_RESPONSE=101;

		
	
	public static int ERROR=1000;
	
	public static String DEFAULT_USERID="User-ID";	
	
	protected static boolean FlagUseSetXML=false;
	protected static Object lock = new Object();
	
	/**
	 * -1 equals none of the task codes, so every isTask… method and isError return false until a
	 * task is set.
	 */
	protected int miTask=-1;
	
	boolean mFlagLastTask=false;


	/**
	 * Serializer and parser for mSTML; setXMLString replaces it with a new instance on each parse.
	 */
	private STMLDoc doc = new STMLDoc();
	protected STMLType mSTML=new STMLType();
	protected UserInformationType mUser=new UserInformationType();
	protected String msURL=null;
	
	byte[] mBinaryData=null;
	
	private long mlUtreranceTime=0;//音声区間
	private long mlExecuteTime=0;//処理時間
	private double mdRTF=0.0;//RTFリアルタイムファクター
	private long mlSoundConvertTime=0;//音声変換時間
	
	public void setUtteranceTime(long lUtteranceTime){
		this.mlUtreranceTime = lUtteranceTime;
	}
	
	public void setExecuteTime(long lExecuteTime){
		this.mlExecuteTime = lExecuteTime;
	}
	
	public void setRTF(double dRTF){
		this.mdRTF = dRTF;
	}
	
	public void setSoundConvertTime(long lSoundConvertTime){
		this.mlSoundConvertTime = lSoundConvertTime;
	}
	
	public long getUtteranceTime(){
		return mlUtreranceTime;
	}
	
	public long getExecuteTime(){
		return mlExecuteTime;
	}
	
	public double getRTF(){
		return mdRTF;
	}
	
	public long getSouncConvertTime(){
		return mlSoundConvertTime;
	}
	
	
	public String getURL(){
		return msURL;
	}
	
	public void setURL(String sURL){
		msURL = sURL;
	}
	
	public STMLType getSTML(){
		return mSTML;
	}
	
	/**
	 * Stores a copy made by the STMLType copy constructor, then points mUser at that copy's user
	 * section. If reading the user throws, the trace is printed and mUser keeps its previous
	 * object.
	 */
	public void setSTML(STMLType STML){
		this.mSTML = new STMLType(STML);
		try{
			mUser = mSTML.getUser();
		}
		catch(Exception E){
			E.printStackTrace();
		}
	}
	
	
	public TaskContainerData(){
		//STMLデータの設定
		doc.setRootElement("", "STML", mSTML);
		doc.setSchemaLocation("STML.xsd");
	
		//ユーザ
		mSTML.addUser(mUser);
		// Gives the new user the DEFAULT_USERID value, so the user-ID check in
		// isCommonValueComplete passes from the start.
		setUserID(DEFAULT_USERID);

		try {			
			mSTML.addVersion("1.0");
		}
		catch(Exception E){
			E.printStackTrace();
		}
		
	}
	
	/**
	 * Serializes mSTML through doc into a UTF-8 string; any failure is printed and null is
	 * returned.
	 */
	public String getXMLString(){
		ByteArrayOutputStream MessageStream = new ByteArrayOutputStream();
		String sXMLString=null;
		try {
			doc.save(MessageStream, mSTML);
			sXMLString = MessageStream.toString("UTF-8");
		} catch (UnsupportedEncodingException UEE) {
			UEE.printStackTrace();
		} catch (Exception E){
			E.printStackTrace();
		}
		
		return sXMLString;
		
	}

	/**
	 * Parses sXML and makes it this container's content: doc and mSTML are replaced, mUser may be
	 * replaced and miTask is recomputed. An empty string changes nothing.
	 */
	public synchronized void setXMLString(String sXML){
	
		ByteArrayInputStream MessageStream =null;
		
		if(sXML.length()>0){
				
			try {
				MessageStream =new ByteArrayInputStream(sXML.getBytes("UTF-8"));				
				
			}
			catch (UnsupportedEncodingException UEE) {
				UEE.printStackTrace();
			}
			
			// FlagUseSetXML and lock are static, so the parse below runs for one caller at a time
			// across all instances. The finishing caller notifies one waiter.
			synchronized(lock){
				//最後の処理が終わるまで待機させる
				if(FlagUseSetXML){
					try{
						lock.wait();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				
				FlagUseSetXML=true;	
			
				//新しいSTMLパーサーを作成
				doc = new STMLDoc();
				mSTML= new STMLType(doc.load(MessageStream));
				FlagUseSetXML=false;
				
				//終わったことを他に伝達
				try{
					lock.notify();
				}catch(Exception ex){
					ex.printStackTrace();
				}
	
			}
			 
				
			

			
			try {
				// mUser is rebound only when the parsed document has a user; otherwise it keeps
				// the object it held before the parse.
				if ( mSTML.getUserCount()>0){
					mUser = mSTML.getUser();		
				}
			
			} catch (Exception E){
				E.printStackTrace();
			}
			
			// Checked in a fixed order, and the first non-empty section wins: a document holding
			// both Error and MT_OUT becomes ERROR. If no section matches, miTask keeps its
			// previous value.
			if(mSTML.getErrorCount()>0){
				setError();
			}
			else if(mSTML.getSR_INCount()>0){
				setTaskSR_IN();
			}
			else if(mSTML.getSR_OUTCount()>0){
				setTaskSR_OUT();					
			}
			else if(mSTML.getMT_INCount()>0){
				setTaskMT_IN();					
			}
			else if(mSTML.getMT_OUTCount()>0){
				setTaskMT_OUT();					
			}
			else if(mSTML.getSS_INCount()>0){
				setTaskSS_IN();					
			}
			else if(mSTML.getSS_OUTCount()>0){
				setTaskSS_OUT();					
			}
			else if(mSTML.getInquiryCount()>0){
				setTaskInquiry();					
			}
			else if(mSTML.getInquiry_ResponseCount()>0){
				setTaskInquiryResponse();					
			}
			
		}
		
	}
	
	public void setLastTaskFlag(){
		mFlagLastTask=true;
	}
	
	public boolean isLastTask(){
		return mFlagLastTask;
	}
	
	protected void setTask(int iTask){
		miTask = iTask;
	}
	
	protected int getTask(){
		return miTask;
	}
	
	//タスクの設定
	public void setTaskSR_IN(){
		setTask(TASK_SR_IN);
	}
	
	public void setTaskMT_IN(){
		setTask(TASK_MT_IN);
	}
	
	public void setTaskSS_IN(){
		setTask(TASK_SS_IN);
	}
	
	public void setTaskInquiry(){
		setTask(TASK_INQUIRY);
	}
	
	public void setTaskInquiryResponse(){
		setTask(TASK_INQUIRY_RESPONSE);
	}
		
	//タスクの取得
	public boolean isTaskSR_IN(){
		boolean RetVal=false;
		if(miTask==TASK_SR_IN){
			RetVal=true;
		}
		return RetVal;
	}
	
	public boolean isTaskMT_IN(){
		boolean RetVal=false;
		if(miTask==TASK_MT_IN){
			RetVal=true;
		}
		return RetVal;
	}
	
	public boolean isTaskSS_IN(){
		boolean RetVal=false;
		if(miTask==TASK_SS_IN){
			RetVal=true;
		}
		return RetVal;
	}
		
	//タスクの設定
	public void setTaskSR_OUT(){
		setTask(TASK_SR_OUT);
	}
	
	public void setTaskMT_OUT(){
		setTask(TASK_MT_OUT);
	}
	
	public void setTaskSS_OUT(){
		setTask(TASK_SS_OUT);
	}
	
	//タスクの取得
	public boolean isTaskSR_OUT(){
		boolean RetVal=false;
		if(miTask==TASK_SR_OUT){
			RetVal=true;
		}
		return RetVal;
	}
	
	public boolean isTaskMT_OUT(){
		boolean RetVal=false;
		if(miTask==TASK_MT_OUT){
			RetVal=true;
		}
		return RetVal;
	}
	
	public boolean isTaskSS_OUT(){
		boolean RetVal=false;
		if(miTask==TASK_SS_OUT){
			RetVal=true;
		}
		return RetVal;
	}
	
	//タスクの取得
	public boolean isTaskInquiry(){
		boolean RetVal=false;
		if(miTask==TASK_INQUIRY){
			RetVal=true;
		}
		return RetVal;
	}
	
	//タスクの取得
	public boolean isTaskInquiryResponse(){
		boolean RetVal=false;
		if(miTask==TASK_INQUIRY_RESPONSE){
			RetVal=true;
		}
		return RetVal;
	}
	
	//エラー
	public void setError(){
		setTask(ERROR);
	}
	
	public boolean isError(){
		boolean RetVal=false;
		if(miTask==ERROR){
			RetVal=true;
		}
		return RetVal;
	}
	
	//ユーザIDの設定/取得
	public void setUserID(String sUserID){
		try{
			mUser.addID(sUserID)	;	
		}
		catch(Exception E){
			E.printStackTrace();
		}
	}
	
	/**
	 * Returns null if reading the ID throws.
	 */
	public String getUserID(){
		String sRetVal=null;
		
		try{
			sRetVal=this.mUser.getID().toString();			
		}
		catch(Exception E){
			E.printStackTrace();
		}
		
		return sRetVal;
	}
	
	//発話ID
	public void setUtteranceID(int iUtteranceID){
		try {
			mSTML.addUtteranceID(Integer.toString(iUtteranceID));
			
		} catch (Exception E) {
			E.printStackTrace();
		}	
	}
	
	/**
	 * Returns -1 when the utterance ID cannot be read, so getUtteranceIDString then yields "-1".
	 */
	public int getUtteranceID(){
		int iRetVal=-1;
		try {
			iRetVal=mSTML.getUtteranceID().intValue();
			
		} catch (Exception E) {
			E.printStackTrace();
		}	
		
		return iRetVal;
	}
	
	public String getUtteranceIDString(){
		return Integer.toString(getUtteranceID());
	}
	
	/**
	 * True only when a URL, a user ID, a version and an utterance ID are all present. The
	 * constructor supplies the user ID and the version, so callers still need setURL and
	 * setUtteranceID.
	 */
	protected boolean isCommonValueComplete(){
		return (
			msURL!=null &&
			mUser.getIDCount()!=0 && 
			mSTML.getVersionCount()!=0 &&
			mSTML.getUtteranceIDCount()!=0
			);
	
	}
	
	

}
