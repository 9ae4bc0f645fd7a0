/*
 * Keeps a debug-only test host in a properties file at PathConstants.PATH_ADDRESS_TEST_FILE. The
 * singleton loads the file once when it is built. setTestHost writes the new host through
 * writeProperties and then replaces the singleton, so the next getInstance sees the fresh value.
 * References that callers already hold keep the old one.
 */
package com.obraren.vipgift.business.net;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.PathConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 网络测试配置文件
 */
public class TestNetProperties{
	
	private static final String HOST_KEY = "host";
	
	private static volatile TestNetProperties instance;
	
	private Properties properties;
	
	/**
	 * Any load failure, such as a missing file, is printed and leaves properties empty, so
	 * getTestNetAddress then returns an empty string.
	 */
	private TestNetProperties() {
		properties = new Properties();
		try {
			try (FileInputStream is = new FileInputStream(PathConstants.PATH_ADDRESS_TEST_FILE)) {
				properties.load(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static TestNetProperties getInstance() {
		if (instance == null) {
			synchronized (TestNetProperties.class) {		
				if(instance == null) {
					instance = new TestNetProperties();
				}
			}
		}
		return instance;
	}
	
	
	//==========================================
	//========= Begin Getter and Setter ========
	//==========================================
	
	/**
	 * 获取测试网络域名地址
	 */
	public String getTestNetAddress() {
		if(properties != null) {
			return properties.getProperty(HOST_KEY, "");
		}
		
		return "";
	}

	/**
	 * 调试模式下保存测试域名并重新加载配置
	 */
	public void setTestHost(String host) {
		// Returns silently outside debug builds or without write-storage permission, so nothing is
		// saved in those cases.
		if (!DebugConfig.isDebug()) {
			return;
		}
		
		boolean isGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (!isGranted) {
			return;
		}

		File mainFloder = new File(PathConstants.PATH_MAIN);
		// mkdir creates only this one folder level. The file below is created empty so that
		// writeProperties can open it for reading.
		if (!mainFloder.exists()) {
			mainFloder.mkdir();
		}

		File file = new File(PathConstants.PATH_ADDRESS_TEST_FILE);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		saveProperty(HOST_KEY, host);

		// Rebuilding rereads the file, so the new instance reflects what was actually stored.
		instance = new TestNetProperties();
	}
	
	private static void saveProperty(String key, String value) {
		writeProperties(PathConstants.PATH_ADDRESS_TEST_FILE, key, value);
	}
	//==========================================
	//========= End Getter and Setter ==========
	//==========================================
	
	
	/**
	 * 更新properties文件的键值对
	 * 如果该主键已经存在，更新该主键的值；
	 * 如果该主键不存在，则插件一对键值。
	 * 
	 * @param filePath 文件路径
	 * @param pKey 主键
	 * @param pValue 值
	 */
	public static void writeProperties(String filePath, String pKey, String pValue) {
		Properties properties = new Properties();
		InputStream inputFile = null;
		OutputStream outputFile = null;
		
		try {
			// All existing keys are loaded first, because opening the output stream below
			// truncates the file. store then writes every key back, with pKey added or replaced.
			inputFile = new FileInputStream(filePath);
			properties.load(inputFile);
			
			outputFile = new FileOutputStream(filePath);
            properties.setProperty(pKey, pValue);
            properties.store(outputFile, "Update '" + pKey + "' value");
        } catch(IOException e) {
        	// A failed read or write is only logged; on a read failure the output is never opened,
        	// so the file is left unchanged.
        	com.orhanobut.logger.e.e("BaseNetProperties", "Visit " + filePath + " for updating "+pKey + " value error");
        } finally {
        	try {
        		if (inputFile != null) {
        			inputFile.close();
        		}
        		if (outputFile != null) {
        			outputFile.close();
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }

    }

}
