/*
 * Only invokeNative is overridden; the UnityCallBack check still comes first, from
 * InvokeGameTask.run.
 */
package com.draretro.metaplatform;

import com.draretro.metaads.InvokeGameTask;

/**
 * InvokeGameTask's twin for MetaPlatform: without a UnityCallBack the answer goes to
 * MetaPlatform.invokeGame.
 */
public class PlatformInvokeGameTask extends InvokeGameTask {
	
	public PlatformInvokeGameTask(int command,String param){
		super(command, param);
	}
	
	@Override
	protected void invokeNative(int command,String param){
		MetaPlatform.invokeGame(command, param);
	}
}
