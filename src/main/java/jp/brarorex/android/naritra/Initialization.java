/*
 * Rebuilds two SQLite tables, SettingServerRegist and SettingServer, in the database file at path,
 * using whitespace-separated text files. For each table it drops the table, then reads the file
 * from the external storage Config folder if it exists, or else the asset of the same name, and
 * inserts one row per usable line. The first insert creates the table, so a file with no usable
 * lines leaves the table absent. The db field is shared by every writer and is closed after each
 * statement, so each insert reopens the database.
 */
package jp.brarorex.android.naritra;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

// DBのサーバ設定およびServerListの更新に用いるクラス

public class Initialization {
	String bufString;
	BufferedReader br;
	Context con;
	SQLiteDatabase db;

	/**
	 * Absolute path of the database file; every open in this class passes it to
	 * openOrCreateDatabase, so the file is created if it is missing.
	 */
	String path = "/data/data/jp.brarorex.android.naritra/VoiceTraDB.db";

	/**
	 * Computed once when the class loads, from the external storage root at that moment.
	 */
	private static final String CONFIGFILEDIR = Environment.getExternalStorageDirectory().getPath() + "/VoiceTra/Config/";

	private final File serverSettingsFile = new File(CONFIGFILEDIR+"serverSettings.txt");
	private final File serverListFile = new File(CONFIGFILEDIR+"serverList.txt");

    public Initialization(Context context) {
        this.con = context;
    }
    
    /**
     * Settings are loaded before the list; each step drops and refills only its own table, so
     * either can also be called on its own.
     */
    public void initial(){
    	loadServerSettings();
    	loadServerList();
    }
    
    public void loadServerSettings(){
    	// SettingServerRegistテーブルを消去
    	removeAllRows("SettingServerRegist");
    	// The external storage copy takes precedence over the packaged asset, so an edited file
    	// there replaces the default contents.
    	if(serverSettingsFile.exists()){
    		// SDカードのファイルが存在する場合
    		loadAndSetFromServerSettingsFileOnSD();
    	}else{
    		// SDカードのファイルが存在しない場合
    		loadAndSetFromServerSettingsFileOnAssets();
    	}
    }
    
    public void loadServerList(){
    	// SettingServerテーブルを消去
    	removeAllRows("SettingServer");
    	if(serverListFile.exists()){
    		// SDカードのファイルが存在する場合
    		loadAndSetFromServerListFileOnSD();
    	}else{
    		// SDカードのファイルが存在しない場合
    		loadAndSetFromServerListFileOnAssets();
    	}
    }
    
    private void loadAndSetFromServerSettingsFileOnSD(){
		// SDカードのファイルが存在する場合
		try {
			// An IOException from opening or reading ends the load without notice; rows inserted
			// before the failure remain, and the table stays dropped if none were inserted.
			br = new BufferedReader(new FileReader(serverSettingsFile));
			// ServerSettingFileからServerSettings DBに保存し直す
            setServerSettingsFileToDB(br);
            br.close();
		} catch (IOException e) {
		}
    }
    
    private void loadAndSetFromServerSettingsFileOnAssets(){
		try {
			// Reads through the assets of VoiceTra.currentActivity rather than the con field, so
			// that activity must be non-null when this runs.
			InputStream input = VoiceTra.currentActivity.getAssets().open("serverSettings.txt");
			br = new BufferedReader(new InputStreamReader(input));
			// ServerSettingFileからServerSettings DBに保存し直す
            setServerSettingsFileToDB(br);
            br.close();
		} catch (IOException e) {
		}
    }
    
    private void loadAndSetFromServerListFileOnSD(){
		// SDカードのファイルが存在する場合
		try {
			br = new BufferedReader(new FileReader(serverListFile));
			// ServerListFileからSettingServer DBに保存し直す
            setServerListFileToDB(br);
            br.close();
		} catch (IOException e) {
		}
    }
    
    private void loadAndSetFromServerListFileOnAssets(){
		try {
			InputStream input = VoiceTra.currentActivity.getAssets().open("serverList.txt");
			br = new BufferedReader(new InputStreamReader(input));
			// ServerListFileからSettingServer DBに保存し直す
            setServerListFileToDB(br);
            br.close();
		} catch (IOException e) {
		}
    }
    
    /**
     * Lines are split on runs of whitespace: 3 fields mean org, type, name with LangCodeTra stored
     * as ""; 4 fields mean org, tra, type, name; any other count is skipped. Leading whitespace
     * is dropped first, so " a b c" gives the same 3 fields as "a b c".
     */
    private void setServerSettingsFileToDB(BufferedReader br) throws IOException{
    	String readLine;
        while((readLine = br.readLine()) != null){
        	String splitedLine[] = null;
        	String langCodeOrg = null;
        	String langCodeTra = null;
        	String serverType = null;
        	String serverName = null;
        	splitedLine = readLine.trim().split("\\s+");	// 空白文字(スペースやタブ文字)を検知して文字を区切る
        	// A blank line splits to a single empty field, so it falls to the skip branch.
        	if(splitedLine.length == 3){
        		// 区切り後の要素が3つの場合
        		langCodeOrg = splitedLine[0];
        		// Stored as an empty string rather than null, so 3-field lines still fill the
        		// column.
        		langCodeTra = "";
            	serverType = splitedLine[1];
            	serverName = splitedLine[2];
  			}else if(splitedLine.length == 4){
  				// 区切り後の要素が4つの場合
  				langCodeOrg = splitedLine[0];
  				langCodeTra = splitedLine[1];
              	serverType = splitedLine[2];
              	serverName = splitedLine[3];
  			}else{
  				// 要素数が3つでも4つでもない行は読み飛ばす
  				continue;
  			}
  			// サーバ設定データをDB保存
  			addServerSettings(langCodeOrg,langCodeTra,serverType,serverName);
        }
    }
    
    /**
     * Each line is address, name and an optional third field; for example "a b asynch" stores
     * address a, name b and Synchronized 1, while "a b" or "a b other" stores 0 because the flag
     * starts at 0 and only asynch changes it. Fields after the third are ignored.
     */
    private void setServerListFileToDB(BufferedReader br) throws IOException{
    	String readLine;
        while((readLine = br.readLine()) != null){
        	String splitedLine[] = null;
			String ServerName = null;
			String ServerAddress = null;
			Integer Synchronized = 0;
        	splitedLine = readLine.trim().split("\\s+");	// 空白文字(スペースやタブ文字)を検知して文字を区切る
        	if(splitedLine.length >= 2){
        		// The first field is the address and the second the name.
        		ServerAddress = splitedLine[0];
        		ServerName = splitedLine[1];
               	if(splitedLine.length >= 3){
               		String syn = splitedLine[2];
               		if(syn.equals("synch")){
               			Synchronized = 0;
               		}else if(syn.equals("asynch")){
               			Synchronized = 1;
               		}
               	}
            }else{
  				// 要素が2つ未満の行は読み飛ばす
  				continue;
  			}
  			// サーバ設定データをDB保存
  			addServerList(ServerAddress,ServerName,Synchronized);
        }
    }
    
	private void addServerList(String ServerAddress , String ServerName , Integer Synchronized){
        // db is closed at the end of every call, so during a load each line reopens the database;
        // the check also covers the first call, when db is still null.
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.openOrCreateDatabase(this.path, null);
        }
        
    	// "Create table”文をテキスト型で用意します。
        String sql = "CREATE TABLE IF NOT EXISTS SettingServer(" +
              "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
              "ServerName TEXT, " +
              "ServerAddress TEXT, " +
              "Synchronized INTEGER)";

        // execSQLメソッドでsql文を実行します。
        db.execSQL(sql);
        
        // The CREATE TABLE above runs before every insert; because removeAllRows drops the table,
        // the first row of a load recreates it and later rows find it already present.
        ContentValues cv = new ContentValues(); 
        cv.put("ServerName", ServerName); 
        cv.put("ServerAddress", ServerAddress);
        cv.put("Synchronized", Synchronized);
        
        //insertメソッドにそれぞれ引数を指定して呼び出し、DataBaseに保存します。
        db.insert("SettingServer", null, cv);
        
    	db.close();
	}
	
	private void addServerSettings(String LangCodeOrg , String LangCodeTra , String ServerType , String ServerName){
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.openOrCreateDatabase(this.path, null);
        }
        
    	// "Create table”文をテキスト型で用意します。
        String sql = "CREATE TABLE IF NOT EXISTS SettingServerRegist(" +
              "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
              "ServerType TEXT, " +
              "LangCodeOrg TEXT, " +
              "LangCodeTra TEXT, " +
              "ServerName TEXT, " +
              "DispName TEXT)";

        // execSQLメソッドでsql文を実行します。
        db.execSQL(sql);
        
        ContentValues cv = new ContentValues(); 
        cv.put("ServerType", ServerType); 
        cv.put("LangCodeOrg", LangCodeOrg);
        cv.put("LangCodeTra", LangCodeTra);
        cv.put("ServerName", ServerName);
        // DispName is written empty for every row.
        cv.put("DispName", "");
        
        //insertメソッドにそれぞれ引数を指定して呼び出し、DataBaseに保存します。
        db.insert("SettingServerRegist", null, cv);
        
    	db.close();
	}
	
	/**
	 * Drops the table itself, not just its rows; the add methods recreate it on the first insert.
	 * TableName is concatenated into the SQL, so it must be a plain table name, and only the two
	 * fixed names are passed here.
	 */
	private void removeAllRows(String TableName){
    	if (this.db == null || !this.db.isOpen()) {
    		this.db = SQLiteDatabase.openOrCreateDatabase(this.path, null);
        }
    	
        String sql = "DROP TABLE IF EXISTS " + TableName;

        db.execSQL(sql);
        db.close();
    }
	
}
