/*
 * Maps string state codes to enum constants; get scans values() in declaration order and returns
 * InvalidServiceState when no code matches.
 */
package com.dramebex.wallet.service.spservice.type;

public enum SpServiceState {
	
	DefaultAppInstallRequired("18010"),
	InstallRequested("18020"),
	Installed("18030"),
	UninstallRequested("18040"),
	Uninstalled("18050"),
	LockInProgress("18060"),
	Locked("18070"),
	UnlockInProgress("18080"),	
	
	InvalidServiceState("");
	
	private final String value;
	
	private SpServiceState(String stateCode){
		value = stateCode;
	}
	
	public final String getValue(){
		return value;
	}
	
	/**
	 * Matching ignores case; a null stateCode throws NullPointerException from
	 * compareToIgnoreCase.
	 */
	public static SpServiceState get(String stateCode){
		for(SpServiceState serviceState: SpServiceState.values()){
			if(serviceState.value.compareToIgnoreCase(stateCode) == 0){
				return serviceState;
			}
		}
		return InvalidServiceState;
	}
}
