/*
 * Builds and carries a machine-translation request. The constructor registers an empty MT_IN
 * section in the inherited STML document, and the Add… methods fill that same section with
 * languages, text formats and sentences; isSetComplete then checks the required parts.
 * setMT_INXMLString parses received XML and rebinds mMT_IN to the parsed section.
 * doMachineTranslation reads an input document's MT_IN, runs Translate and appends a matching
 * MT_OUT to an output document.
 */
package jp.brarorex.android.naritra;

import jp.go.cydetia.stml.xml.types.MT_INType;
import jp.go.cydetia.stml.xml.types.MT_OUTType;
import jp.go.cydetia.stml.xml.types.NBestType;
import jp.go.cydetia.stml.xml.types.STMLType;
import jp.go.cydetia.stml.xml.types.SentenceType;
import jp.go.cydetia.stml.xml.types.TextFormatType;

public class TaskMT_INContainerData extends TaskContainerData {
	
	private boolean mBackTranslation=false;
	
	/**
	 * This is the same object the constructor adds to mSTML, so edits made through the Add…
	 * methods appear in the serialized XML.
	 */
	MT_INType mMT_IN = new MT_INType();
	
	public MT_INType getMT_IN(){
		return mMT_IN;
	}
	
	public TaskMT_INContainerData(){
		super();
		setTaskMT_IN();
		
		//MTINの登録
		mSTML.addMT_IN(mMT_IN);
		
	}
	
	public void setBackTranslation(){
		mBackTranslation=true;
	}
	
	public boolean isBackTranslation(){
		return mBackTranslation;
	}
	
	protected String Translate(String sText, String sSourceLanguage, String sTargetLanguage){		
		//実際に値を返すときはここで値を返す。
		return null;
	}

	/**
	 * Wraps the single Translate result as the only sentence of one NBest, carries over the source
	 * and target languages, and appends the resulting MT_OUT to outputSTML. If any step throws,
	 * the trace is printed and no MT_OUT is appended.
	 */
	protected void doMachineTranslation(STMLType inputSTML ,STMLType outputSTML){
		
		try {
			
			//inputSTMLから値を取得			
			MT_INType MT_IN = inputSTML.getMT_IN();

			String sSentence = MT_IN.gets().getValue().toString();//入力文
			String sSourceLanguage = MT_IN.getSourceLanguage().toString();//入力言語
			String sTargetLanguage = MT_IN.getTargetLanguage().toString();//出力言語
			
			//翻訳結果のデータ
			String sTranslateResult = Translate(sSentence, sSourceLanguage, sTargetLanguage);
			
			//NBest要素に指定したい文字列をセット
			SentenceType Sentence = new SentenceType();
			Sentence.setValue(sTranslateResult);			
			NBestType NBest = new NBestType();
			NBest.adds(Sentence);
			
			//MT_OUT要素に入力
			MT_OUTType MT_OUT = new MT_OUTType();			
			MT_OUT.addSourceLanguage(sSourceLanguage);
			MT_OUT.addTargetLanguage(sTargetLanguage);
			MT_OUT.addNBest(NBest);
			
			outputSTML.addMT_OUT(MT_OUT);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}
	
	
	/**
	 * this() first builds a fresh document; the fields are then pointed at org's objects, so both
	 * containers share the same STML, MT_IN and user objects.
	 */
	public TaskMT_INContainerData(TaskMT_INContainerData org){
		this();
		
		msURL = org.msURL;
		mBinaryData = org.mBinaryData;
		mFlagLastTask=org.mFlagLastTask;
		miTask = org.miTask;
		mMT_IN=org.mMT_IN;
		mSTML=org.mSTML;
		mUser=org.mUser;
		
	}
	
	
	/**
	 * Replaces the MT_IN section in mSTML with a copy of the argument, so mMT_IN and the document
	 * stay in step.
	 */
	public void setMT_IN(MT_INType MT_IN){
		this.mMT_IN = new MT_INType(MT_IN);
		mSTML.removeMT_IN();
		mSTML.addMT_IN(mMT_IN);
	}
	
	
	
	public boolean isSetComplete() throws Exception{
		
		return (isCommonValueComplete() && 	
			mMT_IN.getSourceLanguage()!=null && 
			mMT_IN.getInputTextFormat() != null &&
			mMT_IN.getOutputTextFormat() != null &&
			mMT_IN.gets()!=null
			);
	}

	//MT_IN
	
	public void AddMT_IN(int iMaxNBest, String sSourceLanguage, String sTargetLanguage, String sTask , String sDomain ) throws Exception{
		// MaxNBest is stored as a decimal string, so 5 becomes "5". Task and domain are written
		// only when they are non-null.
		mMT_IN.addMaxNBest(Integer.toString(iMaxNBest));
		mMT_IN.addSourceLanguage(sSourceLanguage);
		mMT_IN.addTargetLanguage(sTargetLanguage);
		
		if(sTask!=null){
			mMT_IN.addTask(sTask);
		}
		
		if(sDomain!=null){
			mMT_IN.addDomain(sDomain);
		}		
	}
	
	public void AddgInputTextFormat(String sForm) throws Exception{
		TextFormatType InoputTextFormat = new TextFormatType();
		InoputTextFormat.addForm(sForm);
		mMT_IN.addInputTextFormat(InoputTextFormat);
	}
	
	public void AddgOutputTextFormat(String sForm) throws Exception{
		TextFormatType OutputTextFormat = new TextFormatType();
		OutputTextFormat.addForm(sForm);
		mMT_IN.addOutputTextFormat(OutputTextFormat);
	}
	
	public void AddSentence(String sSentece){
		SentenceType Sentence= new SentenceType();
		Sentence.setValue(sSentece);
		mMT_IN.adds(Sentence);
		
	}
	
	public void AddSentence(SentenceType Sentence){
		mMT_IN.adds(Sentence);		
	}
	
	public void setMT_INXMLString(String sXML){
		this.setXMLString(sXML);
		try{
			this.mMT_IN = this.mSTML.getMT_IN();
		}
		catch(Exception E){
			E.printStackTrace();
		}
	}

}
