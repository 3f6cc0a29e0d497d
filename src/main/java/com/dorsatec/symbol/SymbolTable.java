/*
 * Mirrors a symbol table on the script side through DSBridge: the constructor calls the handler
 * create_SymbolTable with this object's id, and load sends that id with a path; both calls ignore
 * any returned value.
 */
package com.dorsatec.symbol;

import com.dorsatec.core.EGISObject;

import wendu.dsbridge.OnReturnValue;

/**
 * 符号显示表
 *
 */
public class SymbolTable extends EGISObject {
	
	public SymbolTable ()
	{
		dWebView.callHandler("create_SymbolTable", new Object[]{getId()}, new OnReturnValue<Object>() {

			@Override
			public void onValue(Object retValue) {
			}
		});
		
	}
	
	/**
	 * 通过给定的路径加载一个Symbol文件
	 */
	public void load (String path)
	{
		dWebView.callHandler("SymbolTable_load", new Object[]{getId(),path}, new OnReturnValue<Object>() {

			@Override
			public void onValue(Object retValue) {
			}
		});
	}

}
