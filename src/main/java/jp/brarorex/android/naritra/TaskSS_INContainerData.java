/*
 * Builds a speech-synthesis request around one SS_IN section that is registered in the inherited
 * STML document at construction. The Add… methods write language, voice, audio format, text format
 * and sentences into that section. isSetComplete checks that each required part and the common
 * values exist. The copy constructor rebuilds a request field by field from another container's
 * SS_IN, URL and utterance ID.
 */
package jp.brarorex.android.naritra;

import jp.go.cydetia.stml.xml.types.AudioFormatType;
import jp.go.cydetia.stml.xml.types.SS_INType;
import jp.go.cydetia.stml.xml.types.SentenceType;
import jp.go.cydetia.stml.xml.types.TextFormatType;
import jp.go.cydetia.stml.xml.types.VoiceType;

public class TaskSS_INContainerData extends TaskContainerData {
	
	SS_INType mSS_IN;
	
	
	public TaskSS_INContainerData(){
		super();
		setTaskSS_IN();
		mSS_IN = new SS_INType();
		mSTML.addSS_IN(mSS_IN);
	}
	
	/**
	 * Reads each value out of ORG and writes it again through the Add… methods, so the new
	 * container fills its own SS_IN. If any read throws, the trace is printed and the remaining
	 * steps are skipped.
	 */
	public TaskSS_INContainerData(TaskSS_INContainerData ORG){
		this();
		
		try{
			
			SS_INType SS_IN =ORG.getSS_IN();
			
			
			String sLanguageSymbol = SS_IN.getLanguage().getValue();
			
			this.AddSS_IN(sLanguageSymbol);//多言語合成モデル
			
			String sVoiceModel = SS_IN.getVoice().hasGender() ? SS_IN.getVoice().getGender().getValue() : null;
			int iAge = SS_IN.getVoice().getAge().getValue();
			
			boolean ModeNative=false;
			// Only the exact string "yes" gives true; any other value gives false.
			if(SS_IN.getVoice().getNative().getValue().equals("yes")){
				ModeNative=true;
			}
			
			String sVoiceID=SS_IN.getVoice().hasID() ? SS_IN.getVoice().getID().getValue() : null;
			
			this.AddVoice(sVoiceModel,iAge,ModeNative,sVoiceID);//音声モデル
			
			this.setURL(ORG.getURL());										//URL
			this.setUtteranceID(ORG.getUtteranceID());						//発話ID
						
			String sAudio = SS_IN.getOutputAudioFormat().getAudio().getValue();
			boolean BigEndian =false;			
			
			// Endian matching ignores case, so "BIG" and "big" both give true;
			// AddOutputAudioFormat writes the value back as "Big" or "Little".
			if(SS_IN.getOutputAudioFormat().getEndian().getValue().toLowerCase().equals("big")){
				BigEndian=true;
			}
			
			String sFrequency = SS_IN.getOutputAudioFormat().getSamplingFrequency().getValue();
			
			this.AddOutputAudioFormat(sAudio,BigEndian,sFrequency);			//音声フォーマット				
						
			String sTextFormat = SS_IN.getInputTextFormat().getForm().getValue();
			this.AddgInputTextFormat(sTextFormat);							//文字コード
						
			for(int i=0;i<SS_IN.getsCount();i++){				
				this.AddSentence(SS_IN.getsAt(i).getValue().getValue());		//合成するテキスト			
			}			
		
		}
		catch (Exception E){

			E.printStackTrace();
		}
		
	}
	
	public SS_INType getSS_IN(){
		return mSS_IN;
	}
	
	/**
	 * Changes only mSTML; mSS_IN still refers to the section it held before, and isSetComplete and
	 * the Add… methods keep using it.
	 */
	public void removeSS_IN(){
		mSTML.removeSS_IN();
	}
	
	public void addSS_IN(SS_INType SS_IN){
		mSTML.addSS_IN(SS_IN);
	}
	
	public boolean isSetComplete() throws Exception{
		
		return (isCommonValueComplete() && 	
			mSS_IN.getLanguage()!=null && 
			mSS_IN.getInputTextFormat() != null &&
			mSS_IN.getOutputAudioFormat() != null &&
			mSS_IN.getVoice()!=null &&
			mSS_IN.gets()!=null
			);
	}
	
	public void AddSS_IN(String sLanguage) throws Exception{

		mSS_IN.addLanguage(sLanguage);	
		// Volume and rate default to 1.0, written through Float.toString as "1.0".
		mSS_IN.addVolume(Float.toString((float) 1.0));
		mSS_IN.addRate(Float.toString((float) 1.0));
	}
	
	public void AddgInputTextFormat(String sForm) throws Exception{
		TextFormatType InoputTextFormat = new TextFormatType();
		InoputTextFormat.addForm(sForm);
		mSS_IN.addInputTextFormat(InoputTextFormat);
	}
	
	public void AddOutputAudioFormat(String sAudioType, boolean BigEndian,String sSamplingFrequency) throws Exception{
		AudioFormatType OutputAudioFormat = new AudioFormatType();			
		OutputAudioFormat.addAudio(sAudioType);
		if(BigEndian){
			OutputAudioFormat.addEndian("Big");
		}
		else{
			OutputAudioFormat.addEndian("Little");
		}
		OutputAudioFormat.addSamplingFrequency(sSamplingFrequency);					
		mSS_IN.addOutputAudioFormat(OutputAudioFormat);
		
	}
	
	/**
	 * Forwards segment as the audio type, together with endianness and frequency, to the
	 * three-argument overload.
	 */
	public void AddOutputAudioFormat(boolean ModeADPCM,String segment,boolean BigEndian,String sSamplingFrequency) throws Exception{		
		AddOutputAudioFormat(segment,BigEndian,sSamplingFrequency);
	}
	
	/**
	 * Gender and ID are optional. Age is always written, and Native too, as "yes" or "no".
	 */
	public void AddVoice(String sGender,int iAge, boolean Native,String sID) throws Exception{
		VoiceType Voice = new VoiceType();
		if(sGender!=null){
			Voice.addGender(sGender);
		}
		Voice.addAge(Integer.toString(iAge));
		if(Native){
			Voice.addNative("yes");
		}
		else{
			Voice.addNative("no");
		}
		if(sID!=null){
			Voice.addID(sID);
		}
		mSS_IN.addVoice(Voice);
	}
	
	public void AddSentence(String sSentece){
		SentenceType Sentence= new SentenceType();
		Sentence.setValue(sSentece);
		mSS_IN.adds(Sentence);
		
	}


}
